/*
 * Robolectric tests of publishing, editing, cancelling and paging "chances" through
 * AddChanceActivity, its sub-screens and MyChanceActivity. Robolectric does not launch started
 * screens. Instead, next() takes the started intent from the shadow application, the test builds
 * that screen from it, and after saving hands the intent aimed back at the form to the same
 * controller with newIntent. That way one form instance collects every value. Outcomes are read
 * from the stub server's chances table. layout, row, count and yes are static helpers for list
 * rows and confirmation dialogs.
 */
package com.peltanix.science.ui.me.chance;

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
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.cache.ProfileManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class AddChanceActivityTest {
    private StubServer server;
    private ShadowApplication app;
    private Map<String, Object> user;

    @Before
    public void start() {
        server = StubServer.shared();
        server.reset();
        app = shadowOf(RuntimeEnvironment.getApplication());
        // The server's user for this phone gets certStatus 2, the state IdentityAuthActivityTest
        // shows as certified. The token from db.login is then set on ProfileManager.
        user = server.db.userForPhone("13700000081");
        user.put("certStatus", 2);
        ProfileManager.getInstance().setToken(server.db.login(user));
    }

    /**
     * Measures and lays out the decor view at a fixed 1080 by 1920 pixels, so RecyclerViews bind
     * their rows. Without this, findViewHolderForAdapterPosition can return null.
     */
    static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /**
     * Lays the screen out first, then returns the item view when id is 0 or its child with that
     * id. A position outside the laid-out area has no view holder, and the call then throws.
     */
    static View row(Activity a, int list, int position, int id) {
        layout(a);
        RecyclerView rv = a.findViewById(list);
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    static int count(Activity a, int list) {
        RecyclerView rv = a.findViewById(list);
        // 0 while the list has no adapter, so waits on a count simply keep going until data
        // arrives.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Waits for this screen to be started (after the server's answer, say). */
    private Intent next(Class<?> screen) {
        // A one-element array holds the result, because the lambda can only capture effectively
        // final locals.
        Intent[] started = new Intent[1];
        Idle.until(() -> {
            // Drains every started intent and keeps the last one for the wanted screen. Intents
            // for other screens are consumed and lost, so a later next() cannot find them.
            for (Intent i; (i = app.getNextStartedActivity()) != null; )
                if (i.getComponent().getClassName().equals(screen.getName())) started[0] = i;
            return started[0] != null;
        });
        return started[0];
    }

    static void yes() {
        // Assumes the newest dialog is a confirmation with a tv_ensure button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
    }

    private List<Map<String, Object>> chances() {
        // Every row of the chances table, with no filter.
        return server.db.where("chances", r -> true);
    }

    /** One of the text pages of the chance: types the text, saves, and hands it back to the form. */
    private void text(ActivityController<AddChanceActivity> add, int row, Class<? extends Activity> page, String text) {
        add.get().findViewById(row).performClick();
        // The page is built from the intent the form started, so it receives whatever extras the
        // form passed.
        Activity a = Robolectric.buildActivity(page, next(page)).setup().get();
        ((EditText) a.findViewById(R.id.et_info)).setText(text);
        a.findViewById(R.id.tv_right).performClick();
        // The page's intent back to AddChanceActivity is delivered to the existing form, which
        // keeps the earlier entries.
        add.newIntent(next(AddChanceActivity.class));
    }

    @Test
    public void aCertifiedUserPublishesAChanceFromItsPagesAndFindsItInHisChances() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AddChanceActivity.class)
                .putExtra("isAdd", true).putExtra("chanceId", 0);
        ActivityController<AddChanceActivity> add = Robolectric.buildActivity(AddChanceActivity.class, open).setup();
        AddChanceActivity form = add.get();
        // The role and institution tag lists load from the server. The later row picks need all 4
        // and 5 items present.
        Idle.until(() -> count(form, R.id.recycler_role) == 4 && count(form, R.id.recycler_institution) == 5);

        ((EditText) form.findViewById(R.id.et_chance_name)).setText("量子传感器联合研发");
        text(add, R.id.rl_chance_describe, ChanceDescribeActivity.class, "寻找量子精密测量方向的合作团队");

        form.findViewById(R.id.rl_cooperation).performClick();
        CooperationIntentionActivity coop = Robolectric.buildActivity(CooperationIntentionActivity.class,
                next(CooperationIntentionActivity.class)).setup().get();
        Idle.until(() -> count(coop, R.id.recycler_layout) == 5);
        // Positions 0 and 3 of the five intentions are ticked. The saved chanceTypeList must later
        // hold exactly two ids, in list order.
        row(coop, R.id.recycler_layout, 0, R.id.cb_domain).performClick();
        row(coop, R.id.recycler_layout, 3, R.id.cb_domain).performClick();
        coop.findViewById(R.id.tv_right).performClick();
        add.newIntent(next(AddChanceActivity.class));

        form.findViewById(R.id.rl_domain).performClick();
        ChanceResearchDomainActivity domain = Robolectric.buildActivity(ChanceResearchDomainActivity.class,
                next(ChanceResearchDomainActivity.class)).setup().get();
        Idle.until(() -> count(domain, R.id.recycler_right_layout) == 3);
        // One domain from the right list, which becomes the single entry of subjectIdList.
        row(domain, R.id.recycler_right_layout, 1, R.id.cb_domain).performClick();
        domain.findViewById(R.id.tv_save).performClick();
        add.newIntent(next(AddChanceActivity.class));

        // One role tag and one institution tag, each saved as a one-element list.
        row(form, R.id.recycler_role, 2, R.id.tv_tag).performClick();
        row(form, R.id.recycler_institution, 1, R.id.tv_tag).performClick();
        layout(form);
        ((EditText) form.findViewById(R.id.et_institution_name)).setText("中国科学技术大学");
        text(add, R.id.rl_institution_introduce, InstitutionIntroduceActivity.class, "量子信息重点实验室");
        text(add, R.id.rl_talent_requirements, TalentRequirementActivity.class, "物理或电子相关专业");

        form.findViewById(R.id.tv_save).performClick();
        // Saving first asks for confirmation, and nothing is sent until it is accepted.
        yes();
        // the answer came back: the form went on to the user's chances
        Idle.until(() -> "机会已发布".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, chances().size());
        Map<String, Object> c = chances().get(0);
        assertEquals("量子传感器联合研发", c.get("chanceTitle"));
        assertEquals("寻找量子精密测量方向的合作团队", c.get("chanceDesc"));
        assertEquals("量子信息重点实验室", c.get("institutionDesc"));
        assertEquals("物理或电子相关专业", c.get("requirements"));
        // The stored ids are Long values, and List.equals compares elements with equals, where an
        // Integer never equals a Long. The expected lists therefore use long literals.
        assertEquals(List.of(811L, 814L), c.get("chanceTypeList"));
        assertEquals(List.of(81012L), c.get("subjectIdList"));
        assertEquals(List.of(823L), c.get("userRoleList"));
        assertEquals(List.of(832L), c.get("institutionTypeList"));

        // After publishing, the form starts MyChanceActivity, and the list is built from that
        // intent.
        MyChanceActivity mine = Robolectric.buildActivity(MyChanceActivity.class, next(MyChanceActivity.class)).setup().get();
        Idle.until(() -> ((com.peltanix.science.adapter.chance.MyChanceListAdapter) ((RecyclerView) mine.findViewById(R.id.recycler_layout)).getAdapter()).getData().size() == 1);
        assertEquals("量子传感器联合研发", ((TextView) row(mine, R.id.recycler_layout, 0, R.id.chance_name)).getText().toString());
        assertEquals("中国科学技术大学", ((TextView) row(mine, R.id.recycler_layout, 0, R.id.unit_name)).getText().toString());
    }

    private long publish(String title) {
        // Inserts a chance owned by this user directly into the server with status 0, and returns
        // the id the insert assigned.
        Map<String, Object> c = new java.util.LinkedHashMap<>();
        c.put("userId", user.get("id"));
        c.put("status", 0);
        c.put("chanceTitle", title);
        c.put("chanceDesc", "描述" + title);
        c.put("institutionName", "机构" + title);
        c.put("institutionDesc", "介绍");
        c.put("requirements", "");
        c.put("chanceTypeList", List.of(812L));
        c.put("subjectIdList", List.of(81011L));
        c.put("userRoleList", List.of(821L));
        c.put("institutionTypeList", List.of(833L));
        return ((Number) server.db.insert("chances", c).get("id")).longValue();
    }

    @Test
    public void hisChanceOpensForEditingIsSavedThenCancelled() {
        publish("第一个机会");
        long id = publish("第二个机会");
        MyChanceActivity mine = Robolectric.buildActivity(MyChanceActivity.class).setup().get();
        Idle.until(() -> count(mine, R.id.recycler_layout) == 2);
        // The first row opens the second chance, because the list puts the newest first. The
        // paging test confirms this: its item 11 is the first one published.
        row(mine, R.id.recycler_layout, 0, 0).performClick();
        Intent edit = next(AddChanceActivity.class);
        // The id travels as an int extra, and the comparison widens it to the long id.
        assertEquals(id, edit.getIntExtra("chanceId", 0));

        AddChanceActivity form = Robolectric.buildActivity(AddChanceActivity.class, edit).setup().get();
        EditText name = form.findViewById(R.id.et_chance_name);
        Idle.until(() -> "第二个机会".equals(name.getText().toString()) && count(form, R.id.recycler_role) == 4);
        // An existing chance shows the ll_edit bar, which holds the edit and cancel buttons used
        // below.
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_edit).getVisibility());
        layout(form);
        name.setText("第二个机会（修订）");
        form.findViewById(R.id.tv_edit).performClick();
        yes();
        Idle.until(() -> "机会已发布".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Editing rewrites the title on the same row, keyed by the same id.
        assertEquals("第二个机会（修订）", server.db.byId("chances", id).get("chanceTitle"));

        form.findViewById(R.id.tv_cancel).performClick();
        yes();
        Idle.until(() -> "撤销成功".equals(ShadowToast.getTextOfLatestToast()));
        // Cancelling keeps the row and sets its status to 1.
        assertEquals(1, ((Number) server.db.byId("chances", id).get("status")).intValue());
    }

    @Test
    public void aFormWithoutNameOrDescriptionIsNotSentAndTheListPagesByTen() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AddChanceActivity.class)
                .putExtra("isAdd", true).putExtra("chanceId", 0);
        AddChanceActivity form = Robolectric.buildActivity(AddChanceActivity.class, open).setup().get();
        // The name is checked before the description. Each failed check shows its toast and sends
        // nothing.
        form.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入机会名称~", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_chance_name)).setText("只有名称");
        form.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入机会描述~", ShadowToast.getTextOfLatestToast());
        assertTrue(chances().isEmpty());

        // Twelve rows so that the first page of ten leaves two for the second page.
        for (int i = 1; i <= 12; i++) publish("机会" + i);
        MyChanceActivity mine = Robolectric.buildActivity(MyChanceActivity.class).setup().get();
        Idle.until(() -> count(mine, R.id.recycler_layout) == 10);
        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = mine.findViewById(R.id.refresh_layout);
        // the pull-up of the list: the listener the screen gave its refresh layout
        java.lang.reflect.Field listener = com.scwang.smart.refresh.layout.SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        ((com.scwang.smart.refresh.layout.listener.OnLoadMoreListener) listener.get(refresh)).onLoadMore(refresh);
        Idle.until(() -> count(mine, R.id.recycler_layout) > 10);
        RecyclerView list = mine.findViewById(R.id.recycler_layout);
        // 10 plus 2 gives 12 items. The last one is the first chance published, which fits
        // newest-first order.
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("机会1", ((com.peltanix.science.adapter.chance.MyChanceListAdapter) list.getAdapter()).getItem(11).getChanceTitle());
    }
}
