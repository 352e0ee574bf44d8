/*
 * Drives the start screen against the stub server and covers four things: the user agreement
 * dialog, the prompt for a newer version and ignoring it, an update download that fails, and a
 * reply flagged by the server. Before each test the server is reset, a user is signed in, and the
 * agreement and version keys are removed, so every test begins like a first launch. runUntil moves
 * the main looper forward while real time passes, which lets both the screen's timers and the
 * server's answers arrive.
 */
package com.peltanix.science.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;

import com.peltanix.science.R;
import com.peltanix.science.dialog.TipDialog;
import com.peltanix.science.main.updata.AppUpdateDialog;
import com.peltanix.science.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private ShadowApplication app;

    @Before
    public void reset() {
        StubServer server = StubServer.shared();
        server.reset();
        // Signs in the stub database's user for this phone number and keeps its token, so that
        // after the start screen the test can expect MainActivity to open.
        Login.INSTANCE.setToken(server.db.login(server.db.userForPhone("13600000005")));
        // These two keys hold whether the agreement was accepted and which version was ignored.
        SPUtils.INSTANCE.remove("agreement");
        SPUtils.INSTANCE.remove("version");
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    /** Lets the start screen's clock and the server's answers run until done holds. */
    private static void runUntil(BooleanSupplier done) {
        // There is a limit of 10 seconds of real time. Each round moves the looper forward 100 ms
        // and then sleeps 10 ms, so answers produced on other threads can be posted.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private void goesOnToTheMainScreen() {
        // peekNextStartedActivity leaves the start queued, while getNextStartedActivity takes it
        // off the queue, so a later call of this method checks the next start.
        runUntil(() -> app.peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }

    private static Dialog showing() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The latest dialog may be one that was already closed, so it only counts while it is
        // still showing.
        return d != null && d.isShowing() ? d : null;
    }

    @Test
    public void theAgreementIsAskedOnceDecliningClosesAgreeingGoesOn() {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(showing() instanceof TipDialog);
        showing().findViewById(R.id.dialog_cancel).performClick();
        // Declining closes the screen and leaves the agreement flag false, so the second launch
        // asks again.
        assertTrue(first.isFinishing());
        assertFalse(SPUtils.INSTANCE.get("agreement", false));

        Robolectric.buildActivity(SplashActivity.class).setup();
        showing().findViewById(R.id.dialog_confirm).performClick();
        assertTrue(SPUtils.INSTANCE.get("agreement", false));
        goesOnToTheMainScreen();

        Robolectric.buildActivity(SplashActivity.class).setup();
        // Once the agreement is stored, the third launch shows no dialog and goes straight on.
        assertEquals(null, showing());
        goesOnToTheMainScreen();
    }

    @Test
    public void aNewerVersionIsPromptedAndOnceIgnoredIsNotPromptedAgain() {
        // Accepted up front so the agreement dialog does not stand before the version check.
        SPUtils.INSTANCE.put("agreement", true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        goesOnToTheMainScreen();

        Map<String, Object> v = new LinkedHashMap<>();
        v.put("version", "2.3.0");
        v.put("update_type", 2);
        v.put("msg", "新增学术日历");
        v.put("package_file", "https://img.peltanix.example/app/science-2.3.0.apk");
        StubServer.shared().db.insert("app_versions", v);
        Robolectric.buildActivity(SplashActivity.class).setup();
        runUntil(() -> showing() instanceof AppUpdateDialog);
        showing().findViewById(R.id.tv_ignore).performClick();
        // Ignoring stores the offered version, and the next launch below is then expected to go on
        // without a prompt.
        assertEquals("2.3.0", SPUtils.INSTANCE.get("version", ""));
        goesOnToTheMainScreen();

        Robolectric.buildActivity(SplashActivity.class).setup();
        goesOnToTheMainScreen();
        assertEquals(null, showing());
    }

    @Test
    public void aFailedDownloadOfTheUpdateStillGoesOn() {
        SPUtils.INSTANCE.put("agreement", true);
        // Robolectric denies permissions that were not granted, so this is granted before the
        // update button is tapped.
        app.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("version", "2.3.0");
        v.put("update_type", 2);
        v.put("msg", "新增学术日历");
        // The package lies at an address on the stub server. The test expects that download to
        // fail, the screen to reach the main screen anyway, and the version key to stay empty
        // because nothing was ignored.
        v.put("package_file", StubServer.shared().baseUrl() + "app/science-2.3.0.apk");
        StubServer.shared().db.insert("app_versions", v);
        Robolectric.buildActivity(SplashActivity.class).setup();
        runUntil(() -> showing() instanceof AppUpdateDialog);
        showing().findViewById(R.id.btn_update).performClick();
        goesOnToTheMainScreen();
        assertEquals("", SPUtils.INSTANCE.get("version", ""));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aNewerVersionTheServerFlagsAsNoUpdateGoesOn() throws Exception {
        SPUtils.INSTANCE.put("agreement", true);
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("version", "2.3.0");
        v.put("is_update", 1);
        v.put("update_type", 2);
        // routes is a private map reached by reflection. put returns the route it replaces, so
        // that route can be restored afterward.
        Field f = StubServer.class.getDeclaredField("routes");
        f.setAccessible(true);
        Map<String, StubServer.Route> routes = (Map<String, StubServer.Route>) f.get(StubServer.shared());
        // The version check now answers with exactly this map, is_update included, instead of the
        // stub's usual reply.
        StubServer.Route kept = routes.put("common/versionUpgrade", req -> v);
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            goesOnToTheMainScreen();
        } finally {
            // Restored in finally, so a failure in this test still leaves later tests with the
            // stub's own version route.
            routes.put("common/versionUpgrade", kept);
        }
    }
}
