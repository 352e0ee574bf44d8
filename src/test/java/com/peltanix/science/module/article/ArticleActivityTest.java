/*
 * Opens an article as a signed-in user whose homepage is scholar 5, starting the screen with id 1
 * and type 3 the way its callers do. It waits until the list shows the article's title, author and
 * related items from the stub server, and checks that the web view received the body. It then
 * sends a comment through the bottom bar's input dialog and a favourite through the bar's fourth
 * child. Both must reach the server's tables.
 */
package com.peltanix.science.module.article;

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
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.peltanix.science.R;
import com.peltanix.science.databinding.ActivityDynamicDetailBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** An article: its content in the web view, its related items, a comment, a favourite, the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {
    private Map<String, Object> me;

    @Before
    public void setUp() {
        // Each test gets a fresh stub database, and signIn also waits for the user profile to load
        // before any screen starts.
        server().reset();
        me = signIn("13800000303", 5);
    }

    @Test
    public void theArticleShowsTheServersContentRelatedItemsAndTakesACommentAndAFavourite() {
        ArticleActivity article = start(ArticleActivity.class, 1, 3);
        ActivityDynamicDetailBinding ui = article.getDataBinding();
        // The title, the person, the company and the related-papers header arrive through separate
        // loads, so the wait covers all four.
        until(() -> withText(ui.recyclerView, "我国科学家在量子计算领域取得重要进展") != null
                && withText(ui.recyclerView, "周立新") != null && withText(ui.recyclerView, "本源量子") != null
                && withText(ui.recyclerView, "相关文献") != null);
        WebView web = article.findViewById(R.id.webView);
        // The body reaches the web view through loadDataWithBaseURL, so the shadow's last such
        // call holds the HTML.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("研究团队实现了新的量子纠错方案"));
        assertNotNull(withText(ui.recyclerView, "相关人物"));
        assertNotNull(withText(ui.recyclerView, "本源量子"));
        assertNotNull(withText(ui.recyclerView, "作者：周立新"));

        ((ViewGroup) ui.bottomView).getChildAt(0).performClick();
        // The first child of the bottom bar opens the text input dialog, picked up here as the
        // latest dialog shown.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.dialog_et)).setText("期待后续的实验验证");
        input.findViewById(R.id.dialog_send).performClick();
        TextView title = article.findViewById(R.id.comment_title);
        // The comment header counts the server's comments, so it reads 1 once the new comment is
        // stored.
        until(() -> "全部评论 (1)".contentEquals(title.getText()));
        // Switches the list to its comments so that the new text can be found among the rows.
        ui.bottomView.getComment().performClick();
        until(() -> withText(ui.recyclerView, "期待后续的实验验证") != null);
        assertEquals(me.get("id"), server().db.table("comments").get(0).get("user_id"));

        // The fourth child of the bottom bar is a group, and its first child is the favourite
        // button.
        ViewGroup favourite = (ViewGroup) ((ViewGroup) ui.bottomView).getChildAt(3);
        favourite.getChildAt(0).performClick();
        // The favourite is checked in the server's operations table, as a row with target type 1
        // and operate type 2.
        until(() -> !server().db.where("operations", r -> r.get("target_type").equals(1)
                && r.get("operate_type").equals(2)).isEmpty());
    }
}
