/*
 * Opens CircleSubjectDetailActivity for a theme, given its subjectId and the isMould flag, and
 * waits until the title has loaded. It then likes the theme and posts comments, and checks the
 * results both in the comment adapter and in the server's comments table. The second test opens
 * the template theme, subject 1 with isMould true, and shows that it takes comments the same way
 * an ordinary theme does.
 */
package com.peltanix.science.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.adapter.ArticleCommentListAdapter;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.ui.SignedInUsers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class CircleSubjectDetailActivityTest {
    private StubServer server;

    @Before
    public void start() {
        server = StubServer.shared();
        server.reset();
        SignedInUsers.logIn("13700000068", "高文博");
    }

    /**
     * The title label is empty until the theme arrives, so its text is the signal that the
     * screen's data is in before any taps.
     */
    private static CircleSubjectDetailActivity open(String subjectId, boolean isMould) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CircleSubjectDetailActivity.class);
        i.putExtra("subjectId", subjectId);
        i.putExtra("isMould", isMould);
        CircleSubjectDetailActivity a = Robolectric.buildActivity(CircleSubjectDetailActivity.class, i).setup().get();
        Idle.until(() -> !((TextView) a.findViewById(R.id.tv_content_title)).getText().toString().isEmpty());
        return a;
    }

    @Test
    public void aThemeIsReadLikedAndCommentedOn() {
        CircleSubjectDetailActivity a = open("2", false);
        assertEquals("本周话题：拓扑超导的实验进展", ((TextView) a.findViewById(R.id.tv_content_title)).getText().toString());
        assertEquals("凝聚态物理交流圈", ((TextView) a.findViewById(R.id.tv_circle)).getText().toString());

        a.findViewById(R.id.mLinearLikes).performClick();
        // The like count label turns to "1" only after the server accepts the like, so the wait
        // compares the label's exact text.
        Idle.until(() -> "1".equals(((TextView) a.findViewById(R.id.mLikesCountTv)).getText().toString()));

        ((EditText) a.findViewById(R.id.et_comment)).setText("最近有一篇 Nature 的工作值得一读");
        a.findViewById(R.id.tv_send).performClick();
        // Sending is asynchronous, so the adapter is polled until the new comment appears as its
        // only entry.
        ArticleCommentListAdapter comments = (ArticleCommentListAdapter) ((RecyclerView) a.findViewById(R.id.recycler_layout)).getAdapter();
        Idle.until(() -> comments.getData().size() == 1);
        // Theme comments are stored with target type 3, and exactly one is expected after a single
        // send.
        assertEquals(1, server.db.where("comments", r -> ((Number) r.get("targetType")).intValue() == 3).size());
    }

    /** The circle's rules (a template theme) take comments like any theme. */
    @Test
    public void aTemplateThemesCommentsStayWithIt() {
        // isMould true opens subject 1 as a template theme. The comment below still lands in its
        // own list.
        CircleSubjectDetailActivity a = open("1", true);
        ((EditText) a.findViewById(R.id.et_comment)).setText("收到，会遵守");
        a.findViewById(R.id.tv_send).performClick();
        ArticleCommentListAdapter comments = (ArticleCommentListAdapter) ((RecyclerView) a.findViewById(R.id.recycler_layout)).getAdapter();
        Idle.until(() -> comments.getData().size() == 1);
        assertTrue(comments.getData().get(0).getContent().contains("遵守"));
    }
}
