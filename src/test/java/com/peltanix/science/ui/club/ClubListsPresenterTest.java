/*
 * Tests ClubPresenter and MyClubListPresenter directly, using a Clubs.Recorder proxy that
 * implements their view interfaces so the first argument of each view call can be read back by
 * method name. Before each test the stub server is reset, the token cleared and the two staff
 * clubs seeded. Tests then log in where they need to and poll the recorder until the presenter's
 * asynchronous reply lands.
 */
package com.peltanix.science.ui.club;

import static org.junit.Assert.assertEquals;

import com.peltanix.science.Idle;
import com.peltanix.science.bean.ClubActivityListBean;
import com.peltanix.science.bean.MyJoinClubListBean;
import com.peltanix.science.bean.RecommendClubPostListBean;
import com.peltanix.science.bean.UserClubListBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.Db;
import stubserver.StubServer;

/** The clubs tab (ClubFragment's presenter) and my club list (MyClubListActivity's presenter). */
@RunWith(RobolectricTestRunner.class)
public class ClubListsPresenterTest {
    private Db db;
    /**
     * One recorder serves every view a presenter takes. A later call of the same method name
     * overwrites the argument stored for the earlier one.
     */
    private final Clubs.Recorder view = new Clubs.Recorder();

    @Before
    public void start() {
        // The reset keeps follows and posts written by other tests out of these counts.
        StubServer.shared().reset();
        db = StubServer.shared().db;
        ProfileManager.getInstance().setToken("");
        Clubs.staffClubs(db);
    }

    @Test
    public void myClubsAreTheClubsIJoinedTheLastFirst() {
        Map<String, Object> me = Clubs.login(db, "13500000054");
        Clubs.joined(db, me, 1);
        Clubs.joined(db, me, 2);
        new MyClubListPresenter(view.as(ILoadDataView.class)).getData(false);
        Idle.until(() -> view.got("loadData") != null);
        UserClubListBean mine = view.got("loadData");
        assertEquals(2, mine.getData().getItems().size());
        // Club 2 was joined last, so it is listed first.
        assertEquals("人工智能与科学计算", mine.getData().getItems().get(0).getTitle());

        // The same recorder is handed in as both views; the presenter's calls are told apart only
        // by method name.
        ClubPresenter tab = new ClubPresenter(view.as(IClubView.class), view.as(ILoadDataView.class));
        tab.getUserClubListForSwiper();
        Idle.until(() -> view.got("getUserClubListForSwiper") != null);
        MyJoinClubListBean strip = view.got("getUserClubListForSwiper");
        assertEquals(2, strip.getData().getClubList().size());
        // With only the two joined clubs, the strip reports no more to show.
        assertEquals(0, strip.getData().getMoreFlag());
    }

    @Test
    public void theTabShowsTheActivitiesAndTheNewestPostsFirst() {
        Map<String, Object> me = Clubs.login(db, "13500000055");
        Clubs.joined(db, me, 2);
        // The empty subscriber only starts the request. The wait below watches the stub table for
        // the new row instead of the reply.
        RetrofitService.publishPost(2, null, "欢迎讨论", null, 0, "第一次发帖", "").subscribe(b -> { });
        Idle.until(() -> db.where("club_subjects", r -> "第一次发帖".equals(r.get("title"))).size() == 1);

        ClubPresenter tab = new ClubPresenter(view.as(IClubView.class), view.as(ILoadDataView.class));
        tab.getClubActivityList();
        Idle.until(() -> view.got("getClubActivityList") != null);
        ClubActivityListBean activities = view.got("getClubActivityList");
        assertEquals(1, activities.getData().size());
        // The one activity listed belongs to club 1, although this user joined club 2.
        assertEquals("凝聚态物理交流圈", activities.getData().get(0).getClubName());

        tab.getData(false);
        Idle.until(() -> view.got("loadData") != null);
        RecommendClubPostListBean posts = view.got("loadData");
        RecommendClubPostListBean.DataBean.ItemsBean first = posts.getData().getItems().get(0);
        // The post just published is first, ahead of the others, and carries the name of club 2,
        // where it was published.
        assertEquals("第一次发帖", first.getContent().getTitle());
        assertEquals("人工智能与科学计算", first.getContent().getClubName());
        assertEquals(4, posts.getData().getItems().size());
    }

    @Test
    public void myClubsNeedALogin() {
        new MyClubListPresenter(view.as(ILoadDataView.class)).getData(false);
        Idle.until(() -> view.got("loadData") != null);
        // Without a login the presenter still delivers a reply to loadData, but that reply carries
        // no data.
        assertEquals(null, view.<UserClubListBean>got("loadData").getData());
    }
}
