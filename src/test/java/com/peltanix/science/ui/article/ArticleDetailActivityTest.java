/*
 * Drives the article detail screen under Robolectric against the shared StubServer, which is reset
 * and then given a signed-in user before every test. The static helpers open the screen for an
 * article id and wait until its title is filled. They also lay out the window at an exact
 * 1080×1920 so RecyclerView binds rows that can be fetched by adapter position. The tests cover
 * reading, opening images, liking and saving, posting, replying to and deleting comments, a screen
 * destroyed before its data arrives, and input or articles that are refused.
 */
package com.peltanix.science.ui.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.adapter.ArticleCommentListAdapter;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.ui.SignedInUsers;
import com.peltanix.science.ui.comment.CommentDetailActivity;
import com.peltanix.science.utils.view_big_picture.PhotoViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.Map;

import im.delight.android.webview.AdvancedWebView;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ArticleDetailActivityTest {
    /**
     * Shared across tests, so start resets it before anything reads or writes its tables.
     */
    private StubServer server;
    /**
     * The signed-in user's record; its "id" is matched against the userId of like and library
     * rows.
     */
    private Map<String, Object> me;

    @Before
    public void start() {
        server = StubServer.shared();
        // Reset runs before logging in, so every test starts from the server's initial data.
        server.reset();
        me = SignedInUsers.logIn("13700000063", "陈书瑶");
    }

    /** The article's screen, once its detail is shown (its comment count is what a new comment adds to). */
    public static ArticleDetailActivity open(String articleId) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class);
        i.putExtra("articleId", articleId);
        i.putExtra("isComment", false);
        // setup() takes the activity through create, start and resume, so the article request has
        // begun by the time the wait below starts.
        ArticleDetailActivity a = Robolectric.buildActivity(ArticleDetailActivity.class, i).setup().get();
        // The title starts empty and is only filled when the detail arrives, so a non-empty title
        // marks the end of loading.
        Idle.until(() -> !((TextView) a.findViewById(R.id.tv_content_title)).getText().toString().isEmpty());
        return a;
    }

    /**
     * Measures and lays out the whole window at an exact 1080×1920; until this runs, RecyclerView
     * creates no view holders and findViewHolderForAdapterPosition returns null.
     */
    public static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The comment row at the position (the header is position 0). */
    public static View row(Activity a, int position, int id) {
        return item(a, position).findViewById(id);
    }

    /**
     * Lays out again on every call, so rows added since the last layout are bound before the
     * lookup; a position that still has no holder throws here.
     */
    public static View item(Activity a, int position) {
        layout(a);
        RecyclerView list = a.findViewById(R.id.recycler_layout);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Turns an interruption into a test failure, so callers need not declare InterruptedException.
     */
    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void anArticleIsReadItsImagesViewedLikedAndKeptInTheLibrary() {
        ArticleDetailActivity a = open("1");
        assertEquals("2026年度科研基金申报要点", text(a, R.id.tv_content_title));
        assertEquals("科研圈编辑部", text(a, R.id.tv_user_name));
        ShadowWebView web = shadowOf((AdvancedWebView) a.findViewById(R.id.webView));
        // The HTML handed to loadDataWithBaseURL must already name the second image, which the
        // bridge call below refers to.
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("fund-2.png"));

        // the page's script hands a tapped image to the bridge, which opens the viewer
        MJavascriptInterface bridge = (MJavascriptInterface) web.getJavascriptInterface("imagelistener");
        // The bridge takes newline-separated URLs and an index: two URLs and index 1 must start
        // the viewer with a two-item list and currentPosition 1.
        bridge.openImage("https://img.peltanix.example/article/fund-1.png\nhttps://img.peltanix.example/article/fund-2.png", 1);
        Intent viewer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(2, viewer.getStringArrayListExtra("listUrl").size());
        assertEquals(1, viewer.getIntExtra("currentPosition", 0));

        a.findViewById(R.id.mLinearLikes).performClick();
        // Liking is asynchronous, so the test waits for the count label to reach 1 before pressing
        // save.
        Idle.until(() -> "1".equals(text(a, R.id.mLikesCountTv)));
        a.findViewById(R.id.mLinearCollect).performClick();
        Idle.until(() -> "已收藏到资料库".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", text(a, R.id.mCollectCountTv));
        // Each action must leave exactly one row for this user in its table on the server.
        assertEquals(1, server.db.where("likes", r -> me.get("id").equals(r.get("userId"))).size());
        assertEquals(1, server.db.where("user_library", r -> me.get("id").equals(r.get("userId"))).size());

        // a second reader sees the counts
        SignedInUsers.logIn("13700000064", "王一凡");
        // Opening again as another user reads the counts from the server, not from the first
        // screen's state.
        ArticleDetailActivity other = open("1");
        assertEquals("1", text(other, R.id.mLikesCountTv));
        assertEquals("1", text(other, R.id.mCollectCountTv));
    }

    @Test
    public void commentsAndRepliesArePostedAndOnesOwnDeleted() {
        ArticleDetailActivity a = open("2");
        EditText input = a.findViewById(R.id.et_comment);
        input.setText("引言部分讲得很清楚");
        a.findViewById(R.id.tv_send).performClick();
        // The label counts all comments, so the first post turns it into 1.
        Idle.until(() -> "评论·1".equals(text(a, R.id.tv_comment_count_all)));
        RecyclerView list = a.findViewById(R.id.recycler_layout);
        ArticleCommentListAdapter adapter = (ArticleCommentListAdapter) list.getAdapter();
        Idle.until(() -> adapter.getData().size() == 1);

        // the screen takes one send a second (TIME_INTERVAL, on the wall clock): the reader reads before answering
        pause(1100);
        // Position 1 is the first comment, since the header holds 0; tapping its text switches the
        // input into reply mode, which the hint shows.
        row(a, 1, R.id.tv_content).performClick();
        assertEquals("回复：陈书瑶", input.getHint().toString());
        input.setText("补充一点：方法部分也要呼应");
        a.findViewById(R.id.tv_send).performClick();
        // The list must still hold one top-level comment, now with one reply, so the reply did not
        // become a second comment; the label counts both, giving 2.
        Idle.until(() -> adapter.getData().size() == 1 && adapter.getData().get(0).getReplyCount() == 1);
        assertEquals("评论·2", text(a, R.id.tv_comment_count_all));
        assertEquals("陈书瑶:  补充一点：方法部分也要呼应", ((TextView) row(a, 1, R.id.tv_sub_comment_one)).getText().toString());

        // the thread opens in the comment's detail
        row(a, 1, R.id.linear_sub_comment).performClick();
        // getNextStartedActivity removes the intent it returns, so later checks see only screens
        // started after this one.
        Intent thread = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CommentDetailActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("2", thread.getStringExtra("articleId"));

        // deleting one's comment takes its replies with it
        row(a, 1, R.id.iv_report).performClick();
        // The delete action lives in the dialog that the row's menu opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        Idle.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && adapter.getData().isEmpty());
        // An empty table proves the reply row went with its comment, not just the comment row.
        assertTrue(server.db.table("comments").isEmpty());
    }

    @Test
    public void anArticleThatArrivesAfterTheScreenClosedIsNotShown() throws InterruptedException {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class);
        i.putExtra("articleId", "1");
        // Only create() runs, so the activity is never started or resumed before it is destroyed.
        org.robolectric.android.controller.ActivityController<ArticleDetailActivity> c =
                Robolectric.buildActivity(ArticleDetailActivity.class, i).create();
        // the answer comes while the reader is already closing the screen
        Thread.sleep(1000);
        c.destroy();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // Idling after destroy hands the answer to a dead screen; the title must stay empty.
        assertEquals("", c.get().mTvContentTitle.getText().toString());
    }

    @Test
    public void anEmptyCommentIsRefusedAndADeletedArticleCloses() {
        ArticleDetailActivity a = open("2");
        ((EditText) a.findViewById(R.id.et_comment)).setText("   ");
        a.findViewById(R.id.tv_send).performClick();
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(server.db.table("comments").isEmpty());

        Intent i = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class);
        // No article with this id exists on the server, so the screen reports it as deleted.
        i.putExtra("articleId", "999");
        ArticleDetailActivity gone = Robolectric.buildActivity(ArticleDetailActivity.class, i).setup().get();
        Idle.until(() -> "该文章已被删除".equals(ShadowToast.getTextOfLatestToast()));
        // Moves the main looper 600 ms ahead so delayed work posted after the toast runs before
        // isFinishing is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(gone.isFinishing());
    }
}
