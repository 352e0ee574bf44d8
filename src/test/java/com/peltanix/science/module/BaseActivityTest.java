package com.peltanix.science.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.login.OtherPhoneLoginActivity;
import com.peltanix.science.ui.register.SetDemandPreferenceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** The account codes the server answers a Java screen with (IRequestApi) move the user to the login the code names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class BaseActivityTest {

    /** Opens a Java screen whose first call carries the token; answers the SMS login it was sent to. */
    private static Intent loginAfterCallWith(String token) {
        // The token is set both in ProfileManager and in the intent, so the screen's first call
        // carries it.
        ProfileManager.getInstance().setToken(token);
        // SetDemandPreferenceActivity serves as a Java screen that calls the server as it starts.
        Robolectric.buildActivity(SetDemandPreferenceActivity.class, new Intent().putExtra("token", token)).setup();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // A one-slot array, because the lambda can't assign a local variable.
        Intent[] login = new Intent[1];
        Idle.until(() -> {
            Intent i = app.getNextStartedActivity();
            // Other screens started meanwhile are consumed and dropped; only the login is kept.
            if (i != null && i.getComponent().getClassName().equals(OtherPhoneLoginActivity.class.getName())) login[0] = i;
            return login[0] != null;
        });
        // By the time the login opens, the token is gone.
        assertFalse(ProfileManager.getInstance().isLogin());
        return login[0];
    }

    @Test
    public void anExpiredTokenAndADisabledAccountEndInTheLoginTheirCodeNames() {
        StubServer server = StubServer.shared();
        // a token the server no longer knows: 20004, told to log in again
        assertEquals(0, loginAfterCallWith("expired").getIntExtra("type", -1));
        // The expired token also shows the out_token text as the latest toast.
        Idle.until(() -> RuntimeEnvironment.getApplication().getString(R.string.out_token).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // the staff disable the account: 20006
        Map<String, Object> u = server.db.userForPhone("13700000091");
        String token = server.db.login(u);
        Map<String, Object> ban = new LinkedHashMap<>();
        ban.put("mobile", "13700000091");
        // A ban on the phone number disables the account behind the token just issued.
        server.db.insert("account_bans", ban);
        // The code the server answered reaches the login as its "type" extra; -1 would mean none
        // was given.
        assertEquals(IRequestApi.WEB_RESP_CODE_DISABLE_TOKEN, loginAfterCallWith(token).getIntExtra("type", -1));
    }
}
