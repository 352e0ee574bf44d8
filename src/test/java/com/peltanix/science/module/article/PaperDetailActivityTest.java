/*
 * Seeds one comment on paper 2 (target type 4) from a user with homepage 2, then signs in as a
 * different user with homepage 5 and opens that paper. It waits for the related company, the
 * person and the comment count to load, and checks that the summary HTML went to the web view. It
 * then opens the comments, clicks the seeded comment to get the reply dialog, and sends a reply.
 * The reply must land in the server's comment_replies table and raise the header count from 1 to
 * 2.
 */
package com.peltanix.science.module.article;

import static com.peltanix.science.module.article.ArticleFixture.comment;
import static com.peltanix.science.module.article.ArticleFixture.server;
import static com.peltanix.science.module.article.ArticleFixture.signIn;
import static com.peltanix.science.module.article.ArticleFixture.start;
import static com.peltanix.science.module.article.ArticleFixture.until;
import static com.peltanix.science.module.article.ArticleFixture.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;

import com.peltanix.science.R;
import com.peltanix.science.databinding.ActivityDynamicDetailBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** A paper: its summary in the web view, its persons, companies and news, and a reply to a comment. */
@RunWith(RobolectricTestRunner.class)
public class PaperDetailActivityTest {

    @Before
    public void setUp() {
        // Only the reset happens here, because the test must seed its comment before signing in
        // and opening the screen.
        server().reset();
    }

    @Test
    public void thePaperShowsTheServersContentAndTakesAReplyToAComment() {
        Map<String, Object> author = server().db.userForPhone("13800000304");
        author.put("personage_id", 2L);
        // The comment is added before the screen opens, so the first load already counts one
        // comment.
        comment(author, 2, 4, "这个注释流程能开源吗？");
        // Signed in as someone other than the commenter.
        signIn("13800000305", 5);

        PaperDetailActivity paper = start(PaperDetailActivity.class, 2, 4);
        ActivityDynamicDetailBinding ui = paper.getDataBinding();
        until(() -> withText(ui.recyclerView, "深势科技") != null && withText(ui.recyclerView, "刘建华") != null
                && withText(ui.recyclerView, "全部评论 (1)") != null);
        WebView summary = paper.findViewById(R.id.content);
        // The summary goes in through loadDataWithBaseURL, so the shadow's last such call holds
        // its HTML.
        assertTrue(shadowOf(summary).getLastLoadDataWithBaseURL().data.contains("作者系统讨论了方法"));
        assertNotNull(withText(ui.recyclerView, "深度学习用于基因组注释"));
        assertNotNull(withText(ui.recyclerView, "期刊: Nature Methods"));

        ui.bottomView.getComment().performClick();
        until(() -> withText(ui.recyclerView, "这个注释流程能开源吗？") != null);
        // Clicking the comment's text view opens the reply input, which is read back as the latest
        // dialog.
        withText(ui.recyclerView, "这个注释流程能开源吗？").performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.dialog_et)).setText("代码已在论文附录中给出");
        input.findViewById(R.id.dialog_send).performClick();
        // Both the stored reply and a count of 2 must appear, so with one comment seeded, the
        // header counts the reply along with it.
        until(() -> !server().db.table("comment_replies").isEmpty()
                && withText(ui.recyclerView, "全部评论 (2)") != null);
        assertEquals("代码已在论文附录中给出", server().db.table("comment_replies").get(0).get("content"));
    }
}
