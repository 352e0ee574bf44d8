/*
 * Tests run the comment thread screen end to end against the shared stub server. openThread has
 * one signed-in user post a comment on article "2", then signs in a second user and taps that
 * comment's row. It builds the thread activity from the intent that tap recorded. The first test
 * likes the comment, answers it through the input dialog and deletes that answer through the menu,
 * delete and confirm dialogs. The second signs the comment's author back in and deletes the
 * comment itself. Each step waits with Idle.until on adapter data, view text or the latest toast,
 * and then checks the server's comments table.
 */
package com.peltanix.science.ui.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.adapter.ArticleCommentListAdapter;
import com.peltanix.science.adapter.CommentDetailListAdapter;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.ui.SignedInUsers;
import com.peltanix.science.ui.article.ArticleDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class CommentDetailActivityTest {
    private StubServer server;

    @Before
    public void start() {
        // One server instance is shared across tests, so it is reset before each one. The later
        // table-size assertions count only the rows this test creates.
        server = StubServer.shared();
        server.reset();
    }

    /** A comment posted on the article by another reader, opened from the article's comment list. */
    private CommentDetailActivity openThread() {
        // The first account is the comment's author, which is why the second test signs it back in
        // to delete the comment.
        SignedInUsers.logIn("13700000065", "刘晓峰");
        ArticleDetailActivity article = com.peltanix.science.ui.article.ArticleDetailActivityTest.open("2");
        ((EditText) article.findViewById(R.id.et_comment)).setText("想请教引言的篇幅");
        article.findViewById(R.id.tv_send).performClick();
        ArticleCommentListAdapter comments = (ArticleCommentListAdapter) ((RecyclerView) article.findViewById(R.id.recycler_layout)).getAdapter();
        // Sending goes through the server, so the test waits until the article's list holds
        // exactly the one new comment before it taps it.
        Idle.until(() -> comments.getData().size() == 1);

        // Switching accounts before the tap means the thread is opened by a reader who is not the
        // comment's author.
        SignedInUsers.logIn("13700000066", "赵可欣");
        // The tap only records an intent under Robolectric. The next two lines consume that intent
        // from the application shadow and build the thread activity from it with setup().
        com.peltanix.science.ui.article.ArticleDetailActivityTest.row(article, 1, R.id.linear_sub_comment).performClick();
        Intent thread = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(CommentDetailActivity.class, thread).setup().get();
    }

    @Test
    public void aCommentsThreadIsLikedAnsweredAndOnesOwnReplyDeleted() {
        CommentDetailActivity c = openThread();
        assertEquals("想请教引言的篇幅", ((TextView) c.findViewById(R.id.tv_content)).getText().toString());

        c.findViewById(R.id.linear_likes).performClick();
        // A single like from the second account should raise the shown count from nothing to "1".
        Idle.until(() -> "1".equals(((TextView) c.findViewById(R.id.tv_likes)).getText().toString()));

        // Tapping the field opens a separate input dialog instead of typing inline, so the text is
        // entered into the latest dialog's own field.
        c.findViewById(R.id.et_comment).performClick();
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText("一般不超过一页");
        input.findViewById(R.id.tv_send).performClick();
        RecyclerView list = c.findViewById(R.id.recycler_layout);
        CommentDetailListAdapter replies = (CommentDetailListAdapter) list.getAdapter();
        Idle.until(() -> replies.getData().size() == 1);
        assertEquals("一般不超过一页", replies.getData().get(0).getContent());

        // RecyclerView returns no view holder for rows that have not been laid out, so the layout
        // is forced before the lookup on the next line.
        com.peltanix.science.ui.article.ArticleDetailActivityTest.layout(c);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_report).performClick();
        // Deleting takes two dialogs: the menu opened by the row's icon, and then a confirmation
        // dialog, each fetched as the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        Idle.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(replies.getData().isEmpty());
        // Only the reply is gone. The original comment stays, so one row remains in the table.
        assertEquals(1, server.db.table("comments").size());
    }

    /** Its author deletes the comment itself: the thread closes. */
    @Test
    public void theAuthorDeletingTheCommentClosesItsThread() {
        CommentDetailActivity c = openThread();
        // The author signs in after the thread has opened. The menu on the thread's own comment
        // then offers delete.
        SignedInUsers.logIn("13700000065", "刘晓峰");
        c.findViewById(R.id.iv_report).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        Idle.until(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting the thread's root comment finishes the activity, and the only comment row is
        // removed from the server.
        assertTrue(c.isFinishing());
        assertTrue(server.db.table("comments").isEmpty());
    }
}
