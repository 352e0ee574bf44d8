/*
 * Calls IntentUtils.intentUserInfo first before any login and then as a logged-in stub user,
 * reading each activity started for result from the activity shadow.
 */
package com.peltanix.science.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.peltanix.science.base.MainApplication;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.ui.login.OtherPhoneLoginActivity;
import com.peltanix.science.ui.me.PersonalInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class IntentUtilsTest {

    /** A member's page for a logged-in user (marked when it is the user's own), the login otherwise; no id, nothing. */
    @Test
    public void opensTheMembersPageOrTheLogin() {
        // An empty token is stored first; with it, the call for member 5 starts
        // OtherPhoneLoginActivity for a result.
        ProfileManager.getInstance().setToken("");
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(screen);
        IntentUtils.intentUserInfo(screen, "5");
        assertEquals(OtherPhoneLoginActivity.class.getName(), shadow.getNextStartedActivityForResult().intent.getComponent().getClassName());

        Map<String, Object> me = StubServer.shared().db.userForPhone("13700000092");
        ProfileManager.getInstance().setToken(StubServer.shared().db.login(me));
        ProfileManager.getInstance().setUserId(String.valueOf(me.get("id")));
        IntentUtils.intentUserInfo(screen, "5");
        ShadowActivity.IntentForResult other = shadow.getNextStartedActivityForResult();
        assertEquals(PersonalInfoActivity.class.getName(), other.intent.getComponent().getClassName());
        // Once logged in, the same call starts PersonalInfoActivity with request code 100 and the
        // member id as userId.
        assertEquals(100, other.requestCode);
        assertEquals("5", other.intent.getStringExtra("userId"));
        // The default of true passed to getBooleanExtra means this passes only if isMyself was put
        // as false.
        assertFalse(other.intent.getBooleanExtra("isMyself", true));

        IntentUtils.intentUserInfo(screen, String.valueOf(me.get("id")));
        // Here the default is false, so the assertion proves the extra was set to true for the
        // user's own id.
        assertTrue(shadow.getNextStartedActivityForResult().intent.getBooleanExtra("isMyself", false));
        IntentUtils.intentUserInfo(screen, "");
        // An empty id starts nothing, and because each getNextStartedActivityForResult call
        // removed its entry, the shadow has none left to return.
        assertNull(shadow.getNextStartedActivityForResult());
    }
}
