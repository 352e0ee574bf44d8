/*
 * Calls PostDetailPresenter and the post endpoints directly against the stub server, with a
 * Clubs.Recorder as both the post view and the load-data view. Before each test the server is
 * reset, the staff clubs seeded, and an author who joined club 1 publishes a post under topic 1,
 * whose id is kept in postId. Tests then switch users by logging in and read the detail again
 * through load().
 */
package com.peltanix.science.ui.club;

import static org.junit.Assert.assertEquals;

import com.peltanix.science.Idle;
import com.peltanix.science.bean.ArticleCommenntListBean;
import com.peltanix.science.bean.PostDetailBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.RetrofitService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Db;
import stubserver.StubServer;

/** A post's detail (PostDetailActivity's presenter): the post, its comments and likes, its deletion by the author. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailPresenterTest {
    private Db db;
    private final Clubs.Recorder view = new Clubs.Recorder();
    private Map<String, Object> author;
    /**
     * The id of the post published in start, kept as a string for the presenter and for
     * deleteTheme.
     */
    private String postId;

    @Before
    public void start() {
        StubServer.shared().reset();
        db = StubServer.shared().db;
        ProfileManager.getInstance().setToken("");
        Clubs.staffClubs(db);
        author = Clubs.login(db, "13500000058");
        Clubs.joined(db, author, 1);
        RetrofitService.publishPost(1, new Integer[]{1}, "样品在2K下出现了零电阻", null, 0, "一个超导样品", "").subscribe(b -> { });
        Idle.until(() -> !db.where("club_subjects", r -> "一个超导样品".equals(r.get("title"))).isEmpty());
        postId = String.valueOf(((Number) db.where("club_subjects", r -> "一个超导样品".equals(r.get("title"))).get(0).get("id")).longValue());
    }

    /**
     * Each call builds a new presenter over the same recorder and post id.
     */
    private PostDetailPresenter detail() {
        return new PostDetailPresenter(view.as(IPostDetailView.class), view.as(ILoadDataView.class), postId);
    }

    private PostDetailBean.DataBean load() {
        // The earlier reply is removed first; otherwise the wait below would end at once on a
        // stale detail.
        view.last.remove("getPostDetail");
        detail().getPostDetail();
        Idle.until(() -> view.got("getPostDetail") != null);
        return view.<PostDetailBean>got("getPostDetail").getData();
    }

    @Test
    public void aReaderCommentsAndLikesAndTheAuthorSeesItAsHers() {
        PostDetailBean.DataBean mine = load();
        // The author sees the post as hers, which isMine reports as 1.
        assertEquals(1, mine.getPosts().getIsMine());
        assertEquals("#拓扑超导#", mine.getPosts().getTopics().get(0).getTitle());
        assertEquals("凝聚态物理交流圈", mine.getClub().getTitle());

        Clubs.login(db, "13500000059");
        PostDetailPresenter reader = detail();
        reader.saveComment("能分享一下电阻曲线吗？", 0, "");
        Idle.until(() -> view.got("saveComment") != null);
        // The reply to likesPost arrives on the view as likesTheme, so that name is the one waited
        // on.
        reader.likesPost(1, postId);
        Idle.until(() -> view.got("likesTheme") != null);
        reader.getData(true);
        Idle.until(() -> view.got("loadData") != null);
        ArticleCommenntListBean comments = view.got("loadData");
        assertEquals("能分享一下电阻曲线吗？", comments.getData().get(0).getContent());

        PostDetailBean.DataBean seen = load();
        // Reloaded as the reader: the post is not hers, it has one comment and one like, and
        // isLike shows she liked it.
        assertEquals(0, seen.getPosts().getIsMine());
        assertEquals(1, seen.getPosts().getCommentCount());
        assertEquals(1, seen.getPosts().getLikeCount());
        assertEquals(1, seen.getPosts().getIsLike());
    }

    @Test
    public void onlyTheAuthorDeletesThePostAndThenItIsGone() {
        Clubs.login(db, "13500000060");
        List<Integer> codes = new ArrayList<>();
        RetrofitService.deleteTheme(postId).subscribe(b -> codes.add(b.getCode()));
        Idle.until(() -> !codes.isEmpty());
        // A logged-in user who is not the author is refused with code 20403.
        assertEquals(20403, (int) codes.get(0));

        // The author's token is set again straight from the stub database, without going through
        // Clubs.login.
        ProfileManager.getInstance().setToken(db.login(author));
        RetrofitService.deleteTheme(postId).subscribe(b -> codes.add(b.getCode()));
        Idle.until(() -> codes.size() == 2);
        assertEquals(IRequestApi.WEB_RESP_CODE_SUCCESS, (int) codes.get(1));
        // After deletion the detail reply has no data, so load() returns null and the reply's code
        // is compared with 30004. If data came back, 0 is compared instead and the check fails.
        assertEquals(30004, load() == null ? view.<PostDetailBean>got("getPostDetail").getCode() : 0);
    }
}
