/*
 * Covers the app's login fallbacks against the StubServer. When one-key login is unavailable, the
 * SMS login screen opens. A token made stale by a second login of the same user sends the app
 * through the kill-token notice, and the acknowledgement screens set their flags. start() clears
 * the token and the killed and disabled acknowledgement flags, so each test begins logged out.
 * next() walks the started-activity queue to the screen a test expects.
 */
package com.peltanix.science.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.peltanix.science.base.MainApplication;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.utils.NetworkStatusDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class OneKeyLoginTest {
    private StubServer server;
    private ShadowApplication app;

    @Before
    public void start() {
        server = StubServer.shared();
        server.reset();
        ProfileManager.getInstance().setToken("");
        ProfileManager.getInstance().setIsKilledOk(false);
        ProfileManager.getInstance().setIsDisableOk(false);
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    /**
     * Takes started intents one at a time, discarding any for other screens, and returns the first
     * for the given screen. Discarded intents are gone, so the caller must look for screens in the
     * order they were started. It fails once the queue is empty.
     */
    private Intent next(Class<?> screen) {
        Intent i;
        while ((i = app.getNextStartedActivity()) != null)
            if (i.getComponent().getClassName().equals(screen.getName())) return i;
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    @Test
    public void oneKeyLoginIsNotAvailableHereSoTheSmsLoginOpens() {
        KilledTokenActivity screen = Robolectric.buildActivity(KilledTokenActivity.class).setup().get();
        // Built with type 0, and that is the type the SMS login screen receives.
        new OneKeyLogin(screen, 0).initOneKeyLogin();
        assertEquals(0, next(OtherPhoneLoginActivity.class).getIntExtra("type", -1));
    }

    @Test
    public void aTokenReplacedByALoginElsewhereEndsInTheNoticesOfTheLoginScreens() {
        Map<String, Object> u = server.db.userForPhone("13700000002");
        // The app keeps the token from the first login. The server's second login of the same user
        // is what turns that token into a kill-token answer.
        ProfileManager.getInstance().setToken(server.db.login(u));
        server.db.login(u);
        Robolectric.buildActivity(KilledTokenActivity.class).setup();
        // Any request with the stale token will do; both outcomes are ignored because only the
        // app's reaction is checked.
        RetrofitService.getUserPreferenceNum(ProfileManager.getInstance().getToken()).subscribe(b -> { }, e -> { });
        // The wait holds until the app has logged itself out and queued a screen to show.
        Idle.until(() -> !ProfileManager.getInstance().isLogin() && app.peekNextStartedActivity() != null);
        Intent login = next(OtherPhoneLoginActivity.class);
        // The SMS login screen is told why it was opened through its type extra, here the
        // kill-token code.
        assertEquals(IRequestApi.WEB_RESP_CODE_KILL_TOKEN, login.getIntExtra("type", 0));

        Robolectric.buildActivity(OtherPhoneLoginActivity.class, login).setup();
        // Opened with the kill-token type, the login screen shows a NetworkStatusDialog with the
        // kill_token text.
        assertTrue(ShadowDialog.getLatestDialog() instanceof NetworkStatusDialog);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.kill_token),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());

        KilledTokenActivity killed = Robolectric.buildActivity(KilledTokenActivity.class).setup().get();
        // Acknowledging closes the notice and records the acknowledgement in ProfileManager.
        killed.findViewById(R.id.tv_ensure).performClick();
        assertTrue(killed.isFinishing());
        assertTrue(ProfileManager.getInstance().getIsKilledOk());

        ForceQuitActivity quit = Robolectric.buildActivity(ForceQuitActivity.class).setup().get();
        // Tapping the address copies exactly its shown text to the clipboard.
        quit.findViewById(R.id.tv_email_address).performClick();
        ClipboardManager clip = (ClipboardManager) quit.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(((TextView) quit.findViewById(R.id.tv_email_address)).getText().toString(),
                clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Confirming closes the screen and sets the disable acknowledgement flag.
        quit.findViewById(R.id.tv_ensure).performClick();
        assertTrue(quit.isFinishing());
        assertTrue(ProfileManager.getInstance().getIsDisableOk());
    }
}
