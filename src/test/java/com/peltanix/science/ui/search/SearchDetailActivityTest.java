/*
 * Walks through a paper's detail screen. It opens by numeric id in translatedId, then checks the
 * bound title and DOI. It collects and likes the paper and checks the library row. It posts a
 * comment through the input dialog and opens the share dialog. A second test opens an unknown id
 * and expects the deleted-paper toast and the screen finishing.
 */
package com.peltanix.science.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.share.ShareDialog;
import com.peltanix.science.ui.SignedInUsers;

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

/** A paper's detail (ui.search.SearchDetailActivity): its content, the library, likes, comments, sharing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SearchDetailActivityTest {

    private static SearchDetailActivity open(String id) {
        // An explicit intent with a numeric id in translatedId, unlike the DOI screen, which takes
        // a DOI under the same key.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SearchDetailActivity.class).putExtra("translatedId", id);
        return Robolectric.buildActivity(SearchDetailActivity.class, i).setup().get();
    }

    private static String text(SearchDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aPaperIsReadKeptLikedCommentedOnAndShared() {
        StubServer server = StubServer.shared();
        Map<String, Object> me = SignedInUsers.logIn("13700000441", "钱进");
        SearchDetailActivity a = open("3");
        // The detail loads asynchronously; the title being bound marks the point where the other
        // fields can be read.
        Idle.until(() -> "基于表面码的量子纠错".equals(text(a, R.id.tv_content_title)));
        assertEquals("DOI：10.1000/paper.3", text(a, R.id.tv_doi));

        // Collecting and liking both need the signed-in user from logIn above.
        a.findViewById(R.id.mLinearCollect).performClick();
        Idle.until(() -> "已收藏到资料库".equals(ShadowToast.getTextOfLatestToast()));
        a.findViewById(R.id.mLinearLikes).performClick();
        Idle.until(() -> "1".equals(text(a, R.id.mLikesCountTv)));
        // Exactly one user_library row belongs to this user after collecting.
        assertEquals(1, server.db.where("user_library", r -> me.get("id").equals(r.get("userId"))).size());

        // Tapping the comment field opens a separate input dialog, which the test takes as the
        // latest dialog.
        a.findViewById(R.id.et_comment).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        // Sending with empty input is refused with the enter-text toast and posts nothing.
        input.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.et_input_message)).setText("表面码的阈值分析很清楚");
        input.findViewById(R.id.tv_send).performClick();
        // The count label switches to 评论·1 once the server accepts the comment. The comment's
        // targetId is compared as a string, since its stored type is not fixed.
        Idle.until(() -> "评论·1".equals(text(a, R.id.tv_comment_count_all)));
        assertEquals(1, server.db.where("comments", r -> "3".equals(String.valueOf(r.get("targetId")))).size());

        a.findViewById(R.id.linear_more).performClick();
        // The share dialog may appear after a delay, so the test waits for it to be both the
        // latest dialog and showing.
        Idle.until(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anUnknownPaperSaysSoAndCloses() {
        SearchDetailActivity gone = open("999");
        Idle.until(() -> "该论文已被删除".equals(ShadowToast.getTextOfLatestToast()));
        // The screen finishes some time after showing the toast. Advancing the main looper by 600
        // ms lets that delayed close run before isFinishing is checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(gone.isFinishing());
    }
}
