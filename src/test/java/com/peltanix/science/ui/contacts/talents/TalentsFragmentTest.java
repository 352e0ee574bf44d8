/*
 * Checks the talent browser fragment. A user without a saved filter picks needs and domains, the
 * matching talents are shown one at a time, and interest and chat are recorded on the server. A
 * second case shows that an uncertified user is sent to identity certification instead of liking.
 * start resets the shared server, logs in a certified user and clears the share_data preferences.
 * talent seeds other users' resumes, show hosts the fragment, and tick lays the root out and ticks
 * a checkbox row.
 */
package com.peltanix.science.ui.contacts.talents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.peltanix.science.ui.me.groupChat.GroupChatMessageDetailActivity;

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
public class TalentsFragmentTest {
    /**
     * Set again in start before each test; server is reset there, so each test sees only its own
     * rows.
     */
    private StubServer server;
    /**
     * Started activities are read from the application's shadow, since the fragment's host is a
     * bare FragmentActivity.
     */
    private ShadowApplication app;
    /**
     * The logged-in user's row. The tests change its certStatus and talentFilter directly.
     */
    private Map<String, Object> me;

    @Before
    public void start() {
        server = StubServer.shared();
        server.reset();
        app = shadowOf(RuntimeEnvironment.getApplication());
        me = server.db.userForPhone("13700000084");
        me.put("certStatus", 2);
        ProfileManager.getInstance().setToken(server.db.login(me));
        // Mode 0 is MODE_PRIVATE, and commit writes synchronously, so the fragment created later
        // reads the emptied file.
        RuntimeEnvironment.getApplication().getSharedPreferences("share_data", 0).edit().clear().commit();
    }

    /** Another user's shown resume (what MyResume writes). */
    private long talent(String phone, String name, long expect, long subject) {
        // The owner is made certified as well; each talent holds one expect id and one subject id.
        Map<String, Object> u = server.db.userForPhone(phone);
        u.put("certStatus", 2);
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("userId", u.get("id"));
        t.put("hideStatus", 0);
        t.put("realName", name);
        t.put("avatar", "");
        t.put("workplace", "研究所");
        t.put("jobTitle", "研究员");
        t.put("introduce", name + "的介绍");
        t.put("achievement", "");
        t.put("honor", "");
        t.put("expect", List.of(expect));
        t.put("subjects", List.of(subject));
        return ((Number) server.db.insert("talents", t).get("id")).longValue();
    }

    /**
     * commitNow runs the transaction at once, so getView is non-null when this returns.
     */
    private TalentsFragment show() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TalentsFragment f = TalentsFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f;
    }

    private static int count(View root, int list) {
        RecyclerView rv = root.findViewById(list);
        // While the list has no adapter the count is 0, so Idle.until keeps polling instead of
        // throwing.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /**
     * Measures and lays the root out at 1080 by 1920 so the RecyclerView creates view holders;
     * without layout findViewHolderForAdapterPosition returns null.
     */
    private static void tick(View root, int list, int position) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        RecyclerView rv = root.findViewById(list);
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cb_box).performClick();
    }

    @Test
    public void theFilterIsChosenThenMatchingTalentsAreShownMarkedAndTalkedTo() {
        // Three talents, each with a different expect and subject pair, so the filter picked below
        // can leave some out.
        talent("13700000085", "赵敏", 801, 81011);
        talent("13700000086", "周芷若", 802, 81021);
        talent("13700000087", "小昭", 804, 81031);
        TalentsFragment f = show();
        View root = f.getView();
        // The filter lists are ready once needs shows 5 options and domain shows 4.
        Idle.until(() -> count(root, R.id.rv_needs) == 5 && count(root, R.id.rv_domain) == 4);
        // With no saved filter the "not selected" panel is shown.
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_not_selected).getVisibility());
        // Ticks the first needs option and the second domain option, then starts.
        tick(root, R.id.rv_needs, 0);
        tick(root, R.id.rv_domain, 1);
        root.findViewById(R.id.tv_start).performClick();
        // tv_index reads "(1/2)": the first of two matched talents is shown.
        Idle.until(() -> ((TextView) root.findViewById(R.id.tv_index)).getText().toString().equals("(1/2)"));
        // The chosen filter is saved on the user row as [801, 8102]: the needs id, then the domain
        // id.
        assertEquals(List.of(801L, 8102L), me.get("talentFilter"));

        // Interest in the shown talent adds exactly one chatto_likes row.
        root.findViewById(R.id.iv_be_interested).performClick();
        Idle.until(() -> server.db.where("chatto_likes", r -> true).size() == 1);
        root.findViewById(R.id.iv_communicate).performClick();
        // The chat button first writes a chatto_chats row, then starts the chat activity, so the
        // two waits follow that order.
        Idle.until(() -> server.db.where("chatto_chats", r -> true).size() == 1);
        Idle.until(() -> app.peekNextStartedActivity() != null);
        Intent chat = app.getNextStartedActivity();
        assertEquals(GroupChatMessageDetailActivity.class.getName(), chat.getComponent().getClassName());
        // One talent_reads row is recorded for the talent that was viewed.
        assertEquals(1, server.db.where("talent_reads", r -> true).size());
    }

    @Test
    public void anUncertifiedUserIsAskedToCertifyBeforeShowingInterest() {
        talent("13700000085", "赵敏", 801, 81011);
        // A saved filter skips the chooser. certStatus 0 overrides the certified state that start
        // set.
        me.put("talentFilter", List.of(801L));
        me.put("certStatus", 0);
        TalentsFragment f = show();
        View root = f.getView();
        // Only 赵敏 matches 801, so the index reads "(1/1)".
        Idle.until(() -> ((TextView) root.findViewById(R.id.tv_index)).getText().toString().equals("(1/1)"));
        root.findViewById(R.id.iv_be_interested).performClick();
        Idle.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Confirming the dialog opens IdentityAuthActivity, and no like is written.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        assertEquals(IdentityAuthActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.db.where("chatto_likes", r -> true).isEmpty());
    }
}
