/*
 * Publishes a post as one user, then opens its detail screen as a second user who comments through
 * the input dialog, likes the post and sees a report entry in the share panel. Logging back in as
 * the author and reopening the screen turns that entry into delete, whose confirm dialog removes
 * the post row from the stub database. The open and reportOrDelete helpers wait for the comment
 * header and for a newly shown dialog, so each step sees the screen's loaded state.
 */
package com.peltanix.science.ui.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;


import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.net.RetrofitService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import stubserver.Db;
import stubserver.StubServer;

/** A post's detail: a reader comments and likes it (her share panel offers a report); its author deletes it there. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailActivityTest {

    /**
     * Builds the detail screen for a post id with isComment false, then waits until the comment
     * header starts with its label, which shows the post detail has loaded.
     */
    private static PostDetailActivity open(String postId) {
        PostDetailActivity page = Robolectric.buildActivity(PostDetailActivity.class,
                new Intent().putExtra("postId", postId).putExtra("isComment", false)).setup().get();
        TextView comments = page.findViewById(R.id.tv_comment_count_all);
        Idle.until(() -> comments.getText().toString().startsWith("评论·"));
        return page;
    }

    /** The share panel of the more button, and its report-or-delete entry. */
    private static TextView reportOrDelete(PostDetailActivity page) {
        // the panel takes no second opening within 3 s: the user waits
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The dialog shown before the click is kept so the wait below can tell a newly shown panel
        // from one left over by an earlier step.
        Dialog before = ShadowDialog.getLatestDialog();
        page.findViewById(R.id.linear_more).performClick();
        Idle.until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().findViewById(R.id.tv_share_report_or_delete);
    }

    @Test
    public void aReaderCommentsAndLikesAndTheAuthorDeletesThePost() {
        Db db = StubServer.shared().db;
        Clubs.staffClubs(db);
        Map<String, Object> author = Clubs.login(db, "13500000065");
        Clubs.joined(db, author, 1);
        RetrofitService.publishPost(1, new Integer[]{1}, "在2K下出现了零电阻", null, 0, "一个超导样品", "").subscribe(b -> { });
        Idle.until(() -> !db.where("club_subjects", r -> "一个超导样品".equals(r.get("title"))).isEmpty());
        // The stored id is read as a Number, widened to long and turned into a string, the form
        // the screen's postId extra takes.
        String postId = String.valueOf(((Number) db.where("club_subjects", r -> "一个超导样品".equals(r.get("title"))).get(0).get("id")).longValue());

        // Logging in as a second user makes the reader someone other than the author, so the panel
        // later offers a report.
        Clubs.login(db, "13500000066");
        PostDetailActivity reader = open(postId);
        reader.findViewById(R.id.et_comment).performClick();
        // The input dialog is taken as the latest dialog right after the click, so it has to show
        // synchronously.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_input_message)).setText("能分享一下电阻曲线吗？");
        input.findViewById(R.id.tv_send).performClick();
        Idle.until(() -> "评论成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        Idle.until(() -> ((TextView) reader.findViewById(R.id.tv_comment_count_all)).getText().toString().equals("评论·1"));
        reader.findViewById(R.id.mLinearLikes).performClick();
        Idle.until(() -> "已点赞".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The like count on screen goes to 1 once the like toast has shown.
        assertEquals("1", ((TextView) reader.findViewById(R.id.mLikesCountTv)).getText().toString());
        assertEquals("举报", reportOrDelete(reader).getText().toString());

        Clubs.login(db, "13500000065");
        // A fresh screen is opened after logging the author back in, so the panel is built for the
        // author.
        PostDetailActivity mine = open(postId);
        TextView delete = reportOrDelete(mine);
        assertEquals("删除", delete.getText().toString());
        ((android.view.View) delete.getParent()).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        Idle.until(() -> "删除成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The row has gone from the stub table itself.
        assertTrue(db.where("club_subjects", r -> "一个超导样品".equals(r.get("title"))).isEmpty());
    }
}
