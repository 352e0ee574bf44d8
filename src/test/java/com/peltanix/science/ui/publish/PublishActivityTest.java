/*
 * Tests of the publish screen for each of its types. Type 1 is a dynamic under a chosen
 * classification, 2 a theme in the circle passed as the id extra, 3 a theme in a group found by
 * search, and 4 a note saved on the back key. Before each test, start() resets the stub server and
 * signs a user in. Each test then opens the screen with its type extras, fills the title and
 * content, and presses publish through publish(). It checks the latest toast and the rows the
 * server wrote, matching them to the user by userId.
 */
package com.peltanix.science.ui.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.ui.SignedInUsers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PublishActivityTest {
    private StubServer server;
    private Map<String, Object> me;

    /**
     * Runs before each test; me is the signed-in user's row, whose id is compared with the userId
     * of the rows the screen writes.
     */
    @Before
    public void start() {
        server = StubServer.shared();
        server.reset();
        me = SignedInUsers.logIn("13700000061", "周若琳");
    }

    private static PublishActivity open(int type, String id) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class);
        i.putExtra("type", type);
        i.putExtra("id", id);
        // The cast to Serializable picks the putExtra overload for a null notesBean.
        i.putExtra("notesBean", (java.io.Serializable) null);
        return Robolectric.buildActivity(PublishActivity.class, i).setup().get();
    }

    private static void publish(PublishActivity a) {
        // tv_right is the publish button in the title bar.
        a.findViewById(R.id.tv_right).performClick();
    }

    @Test
    public void aDynamicIsPublishedUnderTheChosenClassification() {
        PublishActivity a = open(1, null);
        ((EditText) a.findViewById(R.id.et_title)).setText("低温实验的三个教训");
        ((EditText) a.findViewById(R.id.et_content)).setText("液氦补给要提前一周预约。");
        // Publishing before a classification is chosen is refused with a toast that can be read
        // right after the click.
        publish(a);
        assertEquals("请选择分类", ShadowToast.getTextOfLatestToast());

        // The classification picker appears in the window's decor view; the test waits for its
        // confirm button, then takes the default choice, which the assertions expect to be 科研动态
        // with classifyId 1.
        a.findViewById(R.id.tv_select_classification).performClick();
        Idle.until(() -> a.getWindow().getDecorView().findViewById(R.id.tv_ensure) != null);
        a.getWindow().getDecorView().findViewById(R.id.tv_ensure).performClick();
        assertEquals("科研动态", ((TextView) a.findViewById(R.id.tv_select_classification)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.iv_xing).getVisibility());

        publish(a);
        Idle.until(a::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Only this user's articles are counted, and exactly one must exist.
        List<Map<String, Object>> mine = server.db.where("articles", r -> me.get("id").equals(r.get("userId")));
        assertEquals(1, mine.size());
        assertEquals("低温实验的三个教训", mine.get(0).get("title"));
        assertEquals(1, ((Number) mine.get(0).get("classifyId")).intValue());
    }

    @Test
    public void aThemeIsPublishedInTheCircleAfterTheExplanation() {
        PublishActivity a = open(2, "1");
        // The explanation text is loaded after the screen opens, so the test waits until it is not
        // empty.
        Idle.until(() -> !((TextView) a.findViewById(R.id.tv_explain_title)).getText().toString().isEmpty());
        assertEquals("发布主题须知", ((TextView) a.findViewById(R.id.tv_explain_title)).getText().toString());
        ((EditText) a.findViewById(R.id.et_title)).setText("求推荐 ARPES 数据处理软件");
        publish(a);
        assertEquals("正文不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_content)).setText("最好开源，支持批量处理。");
        publish(a);
        Idle.until(a::isFinishing);
        // clubId 1 comes from the "1" passed as the id extra.
        assertTrue(server.db.where("club_subjects", r -> me.get("id").equals(r.get("userId"))
                && ((Number) r.get("clubId")).intValue() == 1 && "求推荐 ARPES 数据处理软件".equals(r.get("title"))).size() == 1);
    }

    @Test
    public void aThemeGoesToTheGroupFoundBySearch() {
        PublishActivity a = open(3, null);
        ((EditText) a.findViewById(R.id.et_title)).setText("组会时间调整");
        ((EditText) a.findViewById(R.id.et_content)).setText("本周组会改到周四下午。");
        publish(a);
        assertEquals("请选择您要发布的小组", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.tv_select_classification).performClick();
        // The group picker is a Dialog, taken as the latest one shown.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        EditText search = d.findViewById(R.id.mSearchEt);
        search.setText("人工智能");
        // Pressing enter on the search field starts the search; only the key-down event is sent.
        search.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        androidx.recyclerview.widget.RecyclerView results = d.findViewById(R.id.recycler_layout);
        // Waits until the search reply has filled the adapter with exactly one group.
        Idle.until(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 1
                && ((com.peltanix.science.adapter.SearchCircleAdapter) results.getAdapter()).getData().size() == 1);
        // The dialog is measured 1080 wide and at most 1920 high, then laid out, so the list binds
        // row 0; without this, findViewHolderForAdapterPosition gives no holder to click.
        View root = d.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("人工智能与科学计算", ((TextView) a.findViewById(R.id.tv_select_classification)).getText().toString());
        publish(a);
        Idle.until(a::isFinishing);
        // clubId 2 is the group the search found.
        assertEquals(1, server.db.where("club_subjects", r -> ((Number) r.get("clubId")).intValue() == 2
                && "组会时间调整".equals(r.get("title"))).size());
    }

    @Test
    public void aThemeForACircleThatIsGoneIsRefusedWithTheServersReason() {
        PublishActivity a = open(2, "1");
        ((EditText) a.findViewById(R.id.et_title)).setText("组会时间调整");
        ((EditText) a.findViewById(R.id.et_content)).setText("本周组会改到周四下午。");
        // The circle is deleted after the screen opened but before publishing, so the server
        // refuses with its own reason and the screen stays open.
        server.db.delete("clubs", r -> ((Number) r.get("id")).intValue() == 1);
        publish(a);
        Idle.until(() -> "该圈子不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void aNoteWhoseSaveOnTheBackKeyIsRefusedStaysOpen() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class);
        i.putExtra("type", 4);
        // A type 4 screen gets a notes bean instead of an id.
        i.putExtra("notesBean", new com.peltanix.science.bean.RequestSaveNotesBean("", "", "", "", 1));
        PublishActivity a = Robolectric.buildActivity(PublishActivity.class, i).setup().get();
        ((EditText) a.findViewById(R.id.et_content)).setText("讨论了实验方案");
        // the session has ended: the server refuses the save
        server.db.logout((String) me.get("token"));
        // Both the down and up events of the back key are sent.
        a.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        // showedToast matches any toast shown so far, not only the latest one.
        Idle.until(() -> ShadowToast.showedToast("请重新登录"));
        assertFalse(a.isFinishing());
    }

}
