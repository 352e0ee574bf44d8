/*
 * Plays the WeChat sign-in through WXEntryActivity against the reset stub server. The first
 * sign-in of an account lands on the phone-binding screen; after binding by SMS code, the same
 * account goes straight to the main screen. Each step waits with Idle.until for the next started
 * activity.
 */
package com.peltanix.science.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.StartApp;
import com.peltanix.science.main.Login;
import com.peltanix.science.main.LoginBindActivity;
import com.peltanix.science.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    /**
     * The phone bound to the WeChat account; the stub server stores the SMS code it sends to this
     * number.
     */
    private static final String PHONE = "13900000002";
    private Application app;

    @Before
    public void reset() {
        StubServer.shared().reset();
        // Starts logged out, so the sign-in and not a leftover token decides where the app goes.
        Login.INSTANCE.setToken(null);
        app = RuntimeEnvironment.getApplication();
    }

    /** WeChat answers the sign-in of the account the code stands for; the screen it then opens. */
    private Intent signIn(String code) {
        Intent wx = new Intent(app, WXEntryActivity.class);
        StartApp.wechatAuth(wx, code);
        Robolectric.buildActivity(WXEntryActivity.class, wx).setup();
        ShadowApplication shadow = shadowOf(app);
        // peek only looks; the get below takes the intent, so a later wait sees only activities
        // started after this one.
        Idle.until(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    @Test
    public void anUnboundAccountBindsAPhoneAndLaterSignsInAtOnce() {
        Intent bind = signIn("alice");
        assertEquals(LoginBindActivity.class.getName(), bind.getComponent().getClassName());
        // The code "alice" reaches the bind screen as union_id "wxu-alice".
        assertEquals("wxu-alice", bind.getStringExtra("union_id"));

        LoginBindActivity screen = Robolectric.buildActivity(LoginBindActivity.class, bind).setup().get();
        ((EditText) screen.findViewById(R.id.dialog_phone)).setText(PHONE);
        screen.findViewById(R.id.get_validate).performClick();
        // Reads the code the stub server stored for the phone, since no real SMS arrives.
        Idle.until(() -> StubServer.shared().db.lastSmsCode(PHONE) != null);
        ((EditText) screen.findViewById(R.id.dialog_validate)).setText(StubServer.shared().db.lastSmsCode(PHONE));
        screen.findViewById(R.id.login).performClick();
        Idle.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Login.INSTANCE.isLogin());

        Login.INSTANCE.setToken(null);
        assertFalse(Login.INSTANCE.isLogin());
        // Same code after logging out: the account is now bound, so sign-in opens MainActivity and
        // logs in.
        assertEquals(MainActivity.class.getName(), signIn("alice").getComponent().getClassName());
        assertTrue(Login.INSTANCE.isLogin());
    }
}
