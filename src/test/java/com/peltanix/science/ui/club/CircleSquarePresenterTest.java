/*
 * Tests CircleSquarePresenter directly against the stub server, with one Clubs.Recorder answering
 * both view interfaces through as. Results are read back by callback name with got, and last holds
 * the latest value per name. Each call therefore first removes the name it will wait on, then
 * polls until it reappears. Start-up resets the server, clears the token and seeds the staff
 * clubs.
 */
package com.peltanix.science.ui.club;

import static org.junit.Assert.assertEquals;

import com.peltanix.science.Idle;
import com.peltanix.science.bean.CircleCateListBean;
import com.peltanix.science.bean.ClubListBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.Db;
import stubserver.StubServer;

/** The club square (CircleSquareActivity's presenter): categories, their clubs, joining one. */
@RunWith(RobolectricTestRunner.class)
public class CircleSquarePresenterTest {
    private Db db;
    /**
     * A single recorder serves every presenter a test builds, so an old entry left under a name
     * would satisfy a later wait too early.
     */
    private final Clubs.Recorder view = new Clubs.Recorder();

    @Before
    public void start() {
        StubServer.shared().reset();
        db = StubServer.shared().db;
        ProfileManager.getInstance().setToken("");
        Clubs.staffClubs(db);
    }

    /**
     * cateId picks the category whose clubs getData loads. The category list itself does not
     * depend on it.
     */
    private CircleSquarePresenter square(int cateId) {
        return new CircleSquarePresenter(view.as(ILoadDataView.class), view.as(ICircleSquareView.class), cateId);
    }

    private ClubListBean.DataBean.ItemsBean firstClub(int cateId) {
        // This removal is what makes the wait below see the new answer rather than a club list
        // from an earlier call.
        view.last.remove("loadData");
        square(cateId).getData(false);
        Idle.until(() -> view.got("loadData") != null);
        return view.<ClubListBean>got("loadData").getData().getItems().get(0);
    }

    @Test
    public void theSquareListsCategoriesTheirClubsAndAClubJoinedCountsItsMember() {
        Map<String, Object> me = Clubs.login(db, "13500000052");
        square(0).getCateList();
        Idle.until(() -> view.got("getCateList") != null);
        CircleCateListBean cates = view.got("getCateList");
        // Three categories come back, and entry 1 is the one named physics.
        assertEquals(3, cates.getData().size());
        assertEquals("物理", cates.getData().get(1).getCateName());

        view.last.remove("loadData");
        square(1).getData(false);
        Idle.until(() -> view.got("loadData") != null);
        ClubListBean hot = view.got("loadData");
        assertEquals(2, hot.getData().getItems().size());
        ClubListBean.DataBean.ItemsBean club = hot.getData().getItems().get(1);
        assertEquals("人工智能与科学计算", club.getTitle());
        assertEquals(0, club.getJoinFlag());

        // Joining club 2 returns the success code. Category 3's first club then reports joinFlag 1
        // and a follow count of 1, and a club_follows row exists for this user.
        square(1).followClub("2");
        Idle.until(() -> view.got("followClub") != null);
        assertEquals(IRequestApi.WEB_RESP_CODE_SUCCESS, view.<CommonDataBean>got("followClub").getCode());
        ClubListBean.DataBean.ItemsBean joined = firstClub(3);
        assertEquals(1, joined.getJoinFlag());
        assertEquals(1, joined.getFollowCount());
        assertEquals(1, db.where("club_follows", r -> me.get("id").equals(r.get("userId"))).size());
    }

    @Test
    public void joiningTwiceIsAnsweredWithTheServersMessage() {
        Clubs.login(db, "13500000053");
        square(2).followClub("1");
        Idle.until(() -> view.got("followClub") != null);
        // The first join's answer is removed so the wait can see the second one. Joining again
        // gives code 30006 with the server's message instead of success.
        view.last.remove("followClub");
        square(2).followClub("1");
        Idle.until(() -> view.got("followClub") != null);
        CommonDataBean again = view.got("followClub");
        assertEquals(30006, again.getCode());
        assertEquals("已关注该圈子", again.getMessage());
    }

    @Test
    public void aSecondPageOfACategoryIsEmpty() {
        CircleSquarePresenter p = square(1);
        p.getData(false);
        Idle.until(() -> view.got("loadData") != null);
        // getMoreData after the first page triggers loadMoreData. Its empty item list shows the
        // category fits on one page.
        p.getMoreData();
        Idle.until(() -> view.got("loadMoreData") != null);
        assertEquals(0, view.<ClubListBean>got("loadMoreData").getData().getItems().size());
    }
}
