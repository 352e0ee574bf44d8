/*
 * Takes SplashActivity through its first and later starts against a reset StubServer with no
 * token. On the first start the privacy dialog appears: declining twice closes the app, while
 * agreeing opens MainActivity and stores show_guide false. Later starts open
 * AdvertisementActivity, which goes on to MainActivity when its time runs out. A logged-in user
 * who skips the ad is sent to SetDemandPreferenceActivity instead. runUntil advances the main
 * looper's clock, showing() filters out closed dialogs, and started() consumes and checks the next
 * launched screen.
 */
package com.peltanix.science.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.peltanix.science.base.MainApplication;
import com.peltanix.science.MainActivity;
import com.peltanix.science.R;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.ui.register.SetDemandPreferenceActivity;
import com.peltanix.science.utils.SPUtil;
import com.peltanix.science.widget.PrivacylDialog;
import com.peltanix.science.widget.ThinkAgainPrivacylDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SplashActivityTest {
    private ShadowApplication app;

    @Before
    public void start() {
        StubServer.shared().reset();
        ProfileManager.getInstance().setToken("");
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    /** Lets the screens' clocks and the server's answers run until done holds. */
    private static void runUntil(BooleanSupplier done) {
        // The deadline is measured in real time, so a wait that never comes true fails after ten
        // seconds.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Each turn moves the screens' clocks 100 ms, so ten turns cover one second of a
            // countdown. The short real sleep gives the server's answers on other threads time to
            // arrive.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Returns the latest dialog only while it is showing, so a dismissed dialog fails the
     * instanceof checks.
     */
    private static Dialog showing() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /**
     * Waits for a launch, consumes it and asserts it targets the given screen.
     */
    private Intent started(Class<?> screen) {
        runUntil(() -> app.peekNextStartedActivity() != null);
        Intent i = app.getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void theFirstStartAsksForThePrivacyAgreementAndDecliningTwiceCloses() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        runUntil(() -> showing() instanceof PrivacylDialog);
        showing().findViewById(R.id.tv_cancel).performClick();
        // The first cancel replaces the privacy dialog with the think-again dialog, and the second
        // cancel closes the splash.
        assertTrue(showing() instanceof ThinkAgainPrivacylDialog);
        showing().findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        // With true as the default, show_guide reads true whether it was never written or stored
        // true, so the next start asks again.
        assertTrue((boolean) SPUtil.get(splash, "show_guide", true));
    }

    @Test
    public void agreeingGoesHomeAndLaterStartsShowTheAdUntilItsTimeOrASkip() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        runUntil(() -> showing() instanceof PrivacylDialog);
        showing().findViewById(R.id.tv_ensure).performClick();
        started(MainActivity.class);
        // Agreeing records show_guide as false, which is what sends the next start to the ad.
        assertFalse((boolean) SPUtil.get(RuntimeEnvironment.getApplication(), "show_guide", true));

        Robolectric.buildActivity(SplashActivity.class).setup();
        // A second start of the splash now goes to the ad screen, not the agreement.
        Intent ad = started(AdvertisementActivity.class);
        AdvertisementActivity countdown = Robolectric.buildActivity(AdvertisementActivity.class, ad).setup().get();
        // The ad's detail image becomes visible, and MainActivity follows when the ad's time is
        // up.
        runUntil(() -> countdown.findViewById(R.id.iv_detail_splash).getVisibility() == View.VISIBLE);
        started(MainActivity.class);

        // Logging a user in before the next ad changes where skipping leads.
        ProfileManager.getInstance().setToken(StubServer.shared().db.login(StubServer.shared().db.userForPhone("13700000011")));
        // Reuses the ad intent captured above for a fresh ad screen.
        AdvertisementActivity skipped = Robolectric.buildActivity(AdvertisementActivity.class, ad).setup().get();
        skipped.findViewById(R.id.iv_skip_splash).performClick();
        Intent tags = started(SetDemandPreferenceActivity.class);
        // This screen is reached from the ad skip, not from registration, so its isRegister extra
        // is false.
        assertFalse(tags.getBooleanExtra("isRegister", true));
    }
}
