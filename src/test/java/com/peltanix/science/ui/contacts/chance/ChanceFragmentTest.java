/*
 * Shows the chance list fragment in a bare FragmentActivity against the shared StubServer and
 * edits user records on the server directly. start marks the signed-in user and a second user, the
 * chance owner, with certStatus 2, and sets the signed-in user's filter to type 812. Chances are
 * inserted straight into the chances table. The tests wait on adapter item counts, lay out the
 * fragment to reach row holders, and follow started intents through the detail and more-chances
 * screens, the filter save, and the offer to certify.
 */
package com.peltanix.science.ui.contacts.chance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.ui.me.auth.IdentityAuthActivity;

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

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ChanceFragmentTest {
    private StubServer server;
    private ShadowApplication app;
    /**
     * The user's record on the server; the filter test reads the saved filter back from this same
     * map.
     */
    private Map<String, Object> me;
    private Map<String, Object> owner;

    @Before
    public void start() {
        server = StubServer.shared();
        app = shadowOf(RuntimeEnvironment.getApplication());
        me = server.db.userForPhone("13700000091");
        // certStatus 2 is what the filtered list needs; the last test sets 0 to get the
        // certification offer.
        me.put("certStatus", 2);
        me.put("chanceFilter", List.of(812L));
        ProfileManager.getInstance().setToken(server.db.login(me));
        owner = server.db.userForPhone("13700000092");
        owner.put("real_name", "钱学敏");
        owner.put("certStatus", 2);
    }

    /** A chance the owner published (what AddChance writes). */
    private long chance(String title, long type) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("userId", owner.get("id"));
        c.put("status", 0);
        c.put("chanceTitle", title);
        c.put("chanceDesc", title + "的描述");
        c.put("institutionName", "中国科学技术大学");
        c.put("institutionDesc", "量子信息重点实验室");
        c.put("requirements", "");
        c.put("chanceTypeList", List.of(type));
        c.put("subjectIdList", List.of(81011L));
        c.put("userRoleList", List.of(821L));
        c.put("institutionTypeList", List.of(833L));
        return ((Number) server.db.insert("chances", c).get("id")).longValue();
    }

    private View show() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChanceFragment f = ChanceFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f.getView();
    }

    /**
     * Lays out before the lookup, since RecyclerView binds no holders until it has been laid out.
     */
    private static RecyclerView list(View root, int id) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root.findViewById(id);
    }

    private static int count(View root, int id) {
        RecyclerView rv = root.findViewById(id);
        // The adapter is null until the data arrives, which counts as 0 so a wait can poll safely.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    private Intent next(Class<?> screen) {
        // Takes the next started intent off the queue and fails unless it opens the expected
        // screen.
        Intent i = app.getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void theFilteredChancesAreListedOneIsOpenedWithItsOwnersOtherChancesAndMarked() {
        chance("量子传感器联合研发", 813L);
        // Only this chance has type 812, the type in the user's filter, so it is the one listed.
        long wanted = chance("低温电子学平台共建", 812L);
        View root = show();
        // the header, then the one chance of the filter
        Idle.until(() -> count(root, R.id.recycler_layout) >= 2);
        list(root, R.id.recycler_layout).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = next(ChanceDetailActivity.class);
        // The id is sent as an int extra, while the table id is a long.
        assertEquals(wanted, open.getExtras().getInt("chanceId"));

        Activity detail = Robolectric.buildActivity(ChanceDetailActivity.class, open).setup().get();
        TextView title = detail.findViewById(R.id.tv_chance_title);
        Idle.until(() -> title.getText().toString().equals("低温电子学平台共建"));
        assertEquals("中国科学技术大学", ((TextView) detail.findViewById(R.id.tv_institution_name)).getText().toString());

        detail.findViewById(R.id.linear_more_chance).performClick();
        Activity more = Robolectric.buildActivity(MoreChanceActivity.class, next(MoreChanceActivity.class)).setup().get();
        // The owner has two chances, so the more-chances list holds 2 and its label reads (2).
        Idle.until(() -> count(more.getWindow().getDecorView(), R.id.recycler_view) == 2);
        assertEquals("(2)", ((TextView) more.findViewById(R.id.tv_change_count)).getText().toString());

        detail.findViewById(R.id.iv_be_interested).performClick();
        Idle.until(() -> "已向对方表达意向，待对方对你感兴趣后就可在线交流".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The first chatto_likes row records the interest: scene 1 with the chance's id as
        // targetId.
        Map<String, Object> like = server.db.where("chatto_likes", r -> true).get(0);
        assertEquals(1, ((Number) like.get("scene")).intValue());
        assertEquals(wanted, ((Number) like.get("targetId")).longValue());
    }

    private static void tick(View root, int list, int position) {
        list(root, list).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cb_box).performClick();
    }

    @Test
    public void aRefusedSaveAgainAfterAFieldIsUntickedSendsOnlyWhatIsTicked() {
        // With an empty filter the fragment shows the filter form, with 5 need options and 4
        // domain options.
        me.put("chanceFilter", List.of());
        View root = show();
        Idle.until(() -> count(root, R.id.rv_needs) == 5 && count(root, R.id.rv_domain) == 4);
        tick(root, R.id.rv_needs, 0);
        tick(root, R.id.rv_domain, 0);
        tick(root, R.id.rv_domain, 1);
        // the session has ended: the server refuses the save
        server.db.logout((String) me.get("token"));
        root.findViewById(R.id.tv_start).performClick();
        Idle.until(() -> ShadowToast.showedToast("请重新登录"));
        // The ticks from the refused attempt stay on screen after logging in again.
        ProfileManager.getInstance().setToken(server.db.login(me));
        // Unticking domain 1 leaves need 0 and domain 0 ticked, so the save sends [811, 8101].
        tick(root, R.id.rv_domain, 1);
        root.findViewById(R.id.tv_start).performClick();
        // Waits until the server's write replaces the empty list in the user's record.
        Idle.until(() -> !List.of().equals(me.get("chanceFilter")));
        assertEquals(List.of(811L, 8101L), me.get("chanceFilter"));
    }

    @Test
    public void anUncertifiedUserIsOfferedCertificationInsteadOfTheFilter() {
        // certStatus 0 adds a row asking for certification, so the list holds 3 items.
        me.put("certStatus", 0);
        chance("低温电子学平台共建", 812L);
        View root = show();
        // the header, the chance, and the row that asks for certification
        Idle.until(() -> count(root, R.id.recycler_layout) == 3);
        // The filter control in the header opens a dialog instead of the filter, and confirming it
        // starts the identity certification screen.
        list(root, R.id.recycler_layout).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_screen).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        assertEquals(IdentityAuthActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }
}
