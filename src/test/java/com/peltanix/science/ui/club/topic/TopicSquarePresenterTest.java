/*
 * Tests TopicSquarePresenter and the topic endpoints against the stub server, with a
 * Clubs.Recorder as the load-data view. Before each test the server is reset, the token cleared
 * and the staff clubs seeded. One test publishes under topic 2 of club 1 and checks the square and
 * the topic detail counts; the other checks that publishing to club 1 under topic 4 is refused.
 */
package com.peltanix.science.ui.club.topic;

import static org.junit.Assert.assertEquals;

import com.peltanix.science.Idle;
import com.peltanix.science.bean.TopicDetailBean;
import com.peltanix.science.bean.TopicSquareAllBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.ui.club.Clubs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Db;
import stubserver.StubServer;

/** The topic square (TopicSquareActivity's presenter) and a topic's detail counts. */
@RunWith(RobolectricTestRunner.class)
public class TopicSquarePresenterTest {
    private Db db;
    private final Clubs.Recorder view = new Clubs.Recorder();

    @Before
    public void start() {
        StubServer.shared().reset();
        db = StubServer.shared().db;
        ProfileManager.getInstance().setToken("");
        Clubs.staffClubs(db);
    }

    @Test
    public void theSquareListsTheClubsTopicsWithTheirPostCounts() {
        Map<String, Object> me = Clubs.login(db, "13500000056");
        Clubs.joined(db, me, 1);
        // The post goes to club 1 under topic 2, which the checks below read back.
        RetrofitService.publishPost(1, new Integer[]{2}, "金刚石对顶砧的新用法", null, 0, "高压实验笔记", "").subscribe(b -> { });
        Idle.until(() -> !db.where("club_subjects", r -> "高压实验笔记".equals(r.get("title"))).isEmpty());

        new TopicSquarePresenter(view.as(ILoadDataView.class), 1).getData(false);
        Idle.until(() -> view.got("loadData") != null);
        TopicSquareAllBean square = view.got("loadData");
        // The square's total and post counts come back as strings.
        assertEquals("3", square.getData().getTotal());
        // The topic at index 1 has the one post just published.
        assertEquals("高压物理", square.getData().getItems().get(1).getTitle());
        assertEquals("1", square.getData().getItems().get(1).getPostsCount());

        List<TopicDetailBean> detail = new ArrayList<>();
        RetrofitService.getTopicDetailById(2).subscribe(detail::add);
        Idle.until(() -> !detail.isEmpty());
        assertEquals(1, detail.get(0).getData().getPostsCount());
        assertEquals(1, detail.get(0).getData().getReadCount());
        // The user joined club 1 before publishing, so the topic's club follow flag is 1.
        assertEquals(1, detail.get(0).getData().getClubFollowFlag());
        assertEquals("凝聚态物理交流圈", detail.get(0).getData().getClubName());
    }

    @Test
    public void aTopicOfAnotherClubCannotBeGivenToAPost() {
        Map<String, Object> me = Clubs.login(db, "13500000057");
        Clubs.joined(db, me, 1);
        List<String> answer = new ArrayList<>();
        // Topic 4 is not accepted for club 1, and the reply's message is collected in place of the
        // post.
        RetrofitService.publishPost(1, new Integer[]{4}, "内容", null, 0, "标题", "").subscribe(b -> answer.add(b.getMessage()));
        Idle.until(() -> !answer.isEmpty());
        assertEquals("该话题不存在", answer.get(0));
    }
}
