/*
 * Covers the news hub's channel tabs and its channel editor, a dialog with two grids: the user's
 * channels and the other channels. In edit mode, a channel's mark moves it between the grids.
 * Closing the dialog saves the user's channels to the user_labels table and rebuilds the tabs. A
 * restore button puts back the server's default channels. open waits until the pager has an
 * adapter and the last default tab exists. tabs reads the channel names from the view model rather
 * than from the tab views.
 */
package com.peltanix.science.module.article;

import static com.peltanix.science.module.article.ArticleFixture.run;
import static com.peltanix.science.module.article.ArticleFixture.server;
import static com.peltanix.science.module.article.ArticleFixture.signIn;
import static com.peltanix.science.module.article.ArticleFixture.until;
import static com.peltanix.science.module.article.ArticleFixture.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.peltanix.science.R;
import com.peltanix.science.databinding.ActivityScienceNewsBinding;
import com.peltanix.science.module.article.bean.LabelItemBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ScienceNewsActivityTest {
    private Map<String, Object> me;

    @Before
    public void setUp() {
        server().reset();
        // Keeps the signed-in user's row, whose id later finds the saved channel row.
        me = signIn("13800000301", 0);
    }

    private static ScienceNewsActivity open() {
        ScienceNewsActivity hub = Robolectric.buildActivity(ScienceNewsActivity.class).setup().get();
        ActivityScienceNewsBinding ui = hub.getDataBinding();
        // 新材料 is the last of the five default tabs, so once it exists all the tabs have been
        // built.
        until(() -> ui.vp.getAdapter() != null && withText(ui.tabLayout, "新材料") != null);
        return hub;
    }

    private static List<String> tabs(ScienceNewsActivity hub) {
        List<String> names = new ArrayList<>();
        for (LabelItemBean l : hub.getViewModel().getLabel().getValue().getUser_label()) names.add(l.getName());
        return names;
    }

    /** Taps the delete / add mark of the channel called name in a grid of the editor. */
    private static void tapMark(View grid, String name) {
        // The text view sits inside the grid item that also holds the delete or add mark.
        View item = (View) withText(grid, name).getParent();
        item.findViewById(R.id.delete).performClick();
        run(300); // the editor ignores a second tap within 200 ms
    }

    @Test
    public void theChannelEditorAddsRemovesAndSavesTabsThatShowAgain() {
        ScienceNewsActivity hub = open();
        // The default five channels, in order, with one pager page per tab.
        assertEquals(List.of("快讯", "视频", "人工智能", "生命科学", "新材料"), tabs(hub));
        assertEquals(5, hub.getDataBinding().vp.getAdapter().getItemCount());

        hub.getDataBinding().more.performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        assertTrue(editor.isShowing());
        View user = editor.findViewById(R.id.user_view), other = editor.findViewById(R.id.other_view);
        // Edit mode has to be on before a mark does anything, and the wait lets the editor's tap
        // guard pass.
        editor.findViewById(R.id.edit).performClick();
        run(300);
        tapMark(other, "航空航天");
        tapMark(user, "新材料");
        // Adding and removing move the channel between the two grids.
        assertNotNull(withText(user, "航空航天"));
        assertNotNull(withText(other, "新材料"));
        // Closing the editor saves the channels, and the tabs update once the server has answered.
        editor.dismiss();

        until(() -> tabs(hub).contains("航空航天"));
        assertEquals(List.of("快讯", "视频", "人工智能", "生命科学", "航空航天"), tabs(hub));
        Map<String, Object> saved = server().db.where("user_labels", r -> r.get("user_id").equals(me.get("id"))).get(0);
        // The saved ids keep the tab order, with the removed channel's id gone and the added
        // channel's id last.
        assertEquals(List.of(1L, 2L, 3L, 4L, 6L), saved.get("label_ids"));

        // A new screen loads the channels from the server, which shows the choice was stored.
        ScienceNewsActivity again = Robolectric.buildActivity(ScienceNewsActivity.class).setup().get();
        until(() -> withText(again.getDataBinding().tabLayout, "航空航天") != null);
        assertNull(withText(again.getDataBinding().tabLayout, "新材料"));
    }

    @Test
    public void restoringTheDefaultForgetsTheUsersChoice() {
        ScienceNewsActivity hub = open();
        hub.getDataBinding().more.performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        editor.findViewById(R.id.edit).performClick();
        run(300);
        tapMark(editor.findViewById(R.id.other_view), "量子科技");
        editor.dismiss();
        until(() -> tabs(hub).contains("量子科技"));

        hub.getDataBinding().more.performClick();
        editor = ShadowDialog.getLatestDialog();
        editor.findViewById(R.id.def).performClick();
        ViewGroup user = editor.findViewById(R.id.user_view);
        // Restoring the defaults deletes the user's saved row and takes the added channel out of
        // the user grid.
        until(() -> server().db.table("user_labels").isEmpty() && withText(user, "量子科技") == null);
        // Back to the five defaults, with the added channel returned to the other grid.
        assertEquals(5, user.getChildCount());
        assertNotNull(withText(editor.findViewById(R.id.other_view), "量子科技"));
    }

    @Test
    public void defaultChannelsTheServerNoLongerHasLeaveMyChannelsEmpty() {
        ScienceNewsActivity hub = open();
        hub.getDataBinding().more.performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        ViewGroup user = editor.findViewById(R.id.user_view);
        assertEquals(5, user.getChildCount());
        // The defaults are deleted on the server after the editor opened, so the restore brings
        // back nothing and the user grid ends up empty.
        server().db.delete("news_labels", r -> ((Number) r.get("is_default")).intValue() == 1);
        editor.findViewById(R.id.def).performClick();
        until(() -> user.getChildCount() == 0);
    }

    @Test
    public void withNoChannelsFromTheServerTheLoadingEnds() {
        // The defaults are deleted before the screen opens, so its first channel request finds
        // none.
        server().db.delete("news_labels", r -> ((Number) r.get("is_default")).intValue() == 1);
        ScienceNewsActivity hub = Robolectric.buildActivity(ScienceNewsActivity.class).setup().get();
        until(() -> Integer.valueOf(3).equals(hub.getViewModel().getLoadState().getValue()));
    }

    @Test
    public void draggingATabAboveTheGridKeepsTheEditorOpen() {
        ScienceNewsActivity hub = open();
        hub.getDataBinding().more.performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        ViewGroup user = editor.findViewById(R.id.user_view);
        ((View) withText(user, "生命科学").getParent()).performLongClick();
        user.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, -500, 0));
        run(300);
        user.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, -500, 0));
        run(300);
        // After the drop, the editor is still open and all five channels remain in the user grid.
        assertTrue(editor.isShowing());
        assertEquals(5, user.getChildCount());
    }
}
