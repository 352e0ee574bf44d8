/*
 * Covers the main screen's mine tab. setUp seeds two owners and one follow operation by the
 * signed-in user, then adds an unread chat message and a system message from the other owner to
 * that user. It signs in as the first owner, selects tab 2, and waits until the tab's view exists
 * and shows the user's name. The tests check the card's counts and messages and the screens each
 * entry opens, logging out, a share title that follows a renamed profile, and removing the tab
 * right after a logout.
 */
package com.peltanix.science.module.mine;

import static com.peltanix.science.module.article.RecruitDetailActivityTest.installWeChat;
import static com.peltanix.science.module.mine.MineFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvenix.http.SystemConstantsKt;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.main.Login;
import com.peltanix.science.main.MainActivity;
import com.peltanix.science.module.mine.bean.UserManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private Map<String, Object> me;
    private MainActivity main;
    private View mine;

    @Before
    public void setUp() {
        StubServer.shared().reset();
        me = owner("13911110001", "林一", 3);
        Map<String, Object> other = owner("13911110002", "周二", 5);
        // One operation row by the signed-in user on the other owner's personage; the card's
        // follow count is later expected to read 1.
        db().insert("operations", row("user_id", me.get("id"), "operate_type", 2, "target_type", 3,
                "target_id", other.get("personage_id")));
        // A conversation between the two owners holding one unread message from the other owner,
        // the 你好 shown in the message list.
        Map<String, Object> c = db().insert("conversations", row("user_a", other.get("id"), "user_b", me.get("id")));
        db().insert("conversation_msgs", row("conversation_id", c.get("id"), "from_user", other.get("id"),
                "to_user", me.get("id"), "msg_type", 1, "content", "你好", "read", false));
        // An unread system message, shown in the message list as 周二关注了你.
        db().insert("sys_messages", row("user_id", me.get("id"), "msg_type", 4, "content", "周二关注了你",
                "target_id", 0, "from_user", other.get("id"), "read_status", 0));
        signIn("13911110001");
        main = start(MainActivity.class, null);
        // Selects the mine tab, which adds MineFragment to the activity.
        main.clickPosition(2);
        Idle.until(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments())
                if (f instanceof MineFragment && f.getView() != null) mine = f.getView();
            return mine != null;
        });
        // The name appears once the profile answer has been bound, so the tests start from a
        // loaded card.
        Idle.until(() -> "林一".contentEquals(((TextView) mine.findViewById(R.id.name)).getText()));
    }

    @Test
    public void theCardShowsTheUserCountsAndUnreadMessagesAndTheEntriesOpenTheirScreens() {
        assertEquals("1", ((TextView) mine.findViewById(R.id.follow)).getText().toString());
        assertEquals("认领中", ((TextView) mine.findViewById(R.id.status)).getText().toString());
        LinearLayout msgs = mine.findViewById(R.id.msgContent);
        Idle.until(() -> msgs.getChildCount() == 3);
        // The list is expected to hold three children: the system message at index 1 and the chat
        // message at index 2.
        assertEquals("周二关注了你", ((TextView) msgs.getChildAt(1).findViewById(R.id.desc)).getText().toString());
        assertEquals("你好", ((TextView) msgs.getChildAt(2).findViewById(R.id.desc)).getText().toString());

        mine.findViewById(R.id.my_group).performClick();
        assertEquals(MyGroupActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        mine.findViewById(R.id.my_collection).performClick();
        assertEquals(CollectionActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        mine.findViewById(R.id.look_more).performClick();
        assertEquals(MessageActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // Tapping the chat message opens the conversation screen.
        msgs.getChildAt(2).performClick();
        assertEquals(SendMsgActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        mine.findViewById(R.id.llInfo).performClick();
        android.content.Intent home = nextStarted(main);
        assertEquals(PersonDetailActivity.class.getName(), home.getComponent().getClassName());
        // The home page is opened with the user's personage id under the shared intent id key.
        assertEquals(personageOf(me), home.getIntExtra(SystemConstantsKt.getINTENT_ID(), 0));
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() {
        // the profile is asked for twice at the start (the sign-in and the tab): both answers are in
        long end = System.currentTimeMillis() + 1500;
        Idle.until(() -> System.currentTimeMillis() > end);
        mine.findViewById(R.id.quit).performClick();
        // The confirm button of the logout dialog is found by its text.
        text(main, "退出登录").performClick();
        assertFalse(Login.INSTANCE.isLogin());
        assertTrue(nextStarted(main).getComponent().getClassName().endsWith("LoginActivity"));
        // After logout the card empties: the name is cleared and the follow count reads 0.
        Idle.until(() -> ((TextView) mine.findViewById(R.id.name)).getText().length() == 0);
        assertEquals("0", ((TextView) mine.findViewById(R.id.follow)).getText().toString());
    }

    @Test
    public void aShareAfterTheNameChangedCarriesTheNewName() throws Exception {
        // Changes the map that owner returned and then asks for the profile again; the share
        // button is expected to appear after the reload.
        me.put("user_status", 5);
        UserManager.INSTANCE.getUserInfo(null);
        Idle.until(() -> mine.findViewById(R.id.share).getVisibility() == View.VISIBLE);
        installWeChat();
        assertEquals("林一的主页", share());
        me.put("nick_name", "林一新");
        UserManager.INSTANCE.getUserInfo(null);
        Idle.until(() -> "林一新".contentEquals(((TextView) mine.findViewById(R.id.name)).getText()));
        // The second share uses the new name, so the title is taken from the current profile and
        // not kept from the first share.
        assertEquals("林一新的主页", share());
    }

    @Test
    public void theTabGoingAwayRightAfterALogoutDoesNotCrash() {
        long end = System.currentTimeMillis() + 1500;
        Idle.until(() -> System.currentTimeMillis() > end);
        mine.findViewById(R.id.quit).performClick();
        text(main, "退出登录").performClick();
        Idle.until(() -> ((TextView) mine.findViewById(R.id.name)).getText().length() == 0);
        // The tab is removed right after the logout, and 1.5 s of queued main-thread work then
        // runs; the test passes if nothing throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof MineFragment) main.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
    }

    /** Taps share, then WeChat friends; the title of the card handed to WeChat. */
    private String share() {
        mine.findViewById(R.id.share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_wx_friend).performClick();
        // The title that WeChat receives is read from the started intent's _wxobject_title extra.
        return shadowOf(main).getNextStartedActivity().getStringExtra("_wxobject_title");
    }
}
