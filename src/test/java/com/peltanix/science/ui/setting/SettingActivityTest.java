/*
 * Covers the settings screen. Logging out needs a confirmation in a CommonDialog, then clears the
 * local sign-in and the server session and finishes the screen. Clearing the cache shows a toast,
 * and the account-cancellation row starts AccountLogoffActivity.
 */
package com.peltanix.science.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.ui.me.Me;
import com.peltanix.science.ui.setting.accountlogoff.AccountLogoffActivity;
import com.peltanix.science.utils.CommonDialog;

import org.junit.Before;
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

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SettingActivityTest {
    private StubServer server;

    @Before
    public void start() {
        // Resetting the shared server keeps each test's users and tokens apart.
        server = StubServer.shared();
        server.reset();
    }

    @Test
    public void theUserLogsOutAfterConfirming() {
        Map<String, Object> me = Me.login("13800009211", "秦川");
        // The token is kept before logging out so the server lookup afterwards can prove it was
        // dropped.
        String token = String.valueOf(me.get("token"));
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Logout does not act at once; it opens a CommonDialog whose ensure button confirms.
        a.findViewById(R.id.tv_logout).performClick();
        ((CommonDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tv_ensure).performClick();
        // The screen finishes only after the logout response, so the test waits for isFinishing.
        Idle.until(a::isFinishing);
        assertEquals(a.getString(R.string.dt_logout_success_str), ShadowToast.getTextOfLatestToast());
        assertFalse(ProfileManager.getInstance().isLogin());
        // userByToken returning null shows that the server no longer knows the old token.
        assertNull(server.db.userByToken(token));
    }

    @Test
    public void theCacheIsClearedAndTheCancellationPageOpens() {
        // This test runs without signing in; neither row checked here needs a user.
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        a.findViewById(R.id.rl_clear_cache).performClick();
        // Clearing the cache reports its toast at once, with no wait.
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.rl_logoff_account).performClick();
        // The cancellation row only starts AccountLogoffActivity; the started intent's class name
        // shows which screen opened.
        assertEquals(AccountLogoffActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }
}
