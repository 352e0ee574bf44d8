/*
 * Runs OtherPhoneLoginActivity's SMS login against the StubServer. start() resets the server,
 * clears the token and opens the screen with type 0. type fills a field. codeSent taps send-code
 * and waits for the sent toast. tapLogin taps login and returns the latest toast once any outcome
 * shows. The tests cover a missing privacy consent, a wrong code, a good code that stores the
 * user's id, identity and name, an unregistered phone, a disabled account, and routing a user with
 * no identity to SettingPersonalInfo.
 */
package com.peltanix.science.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.peltanix.science.base.MainApplication;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.ui.register.SettingPersonalInfo;
import com.peltanix.science.utils.DisableAccountDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class OtherPhoneLoginActivityTest {
    private static final String PHONE = "13700000001";
    private StubServer server;
    private OtherPhoneLoginActivity login;

    @Before
    public void start() {
        server = StubServer.shared();
        server.reset();
        ProfileManager.getInstance().setToken("");
        login = Robolectric.buildActivity(OtherPhoneLoginActivity.class,
                new Intent().putExtra("type", 0)).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /**
     * Clears the toast so an old one cannot end the wait. The wait ends on any of four outcomes: a
     * toast, a login, the screen finishing, or a new screen starting. The return is null when no
     * toast was shown.
     */
    private String tapLogin() {
        ShadowToast.reset();
        login.findViewById(R.id.tv_login).performClick();
        Idle.until(() -> ShadowToast.getTextOfLatestToast() != null || ProfileManager.getInstance().isLogin()
                || login.isFinishing()
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Asks for the code and waits until the screen says it was sent. */
    private void codeSent() {
        ShadowToast.reset();
        login.findViewById(R.id.tv_verification_code).performClick();
        Idle.until(() -> "验证码已发送".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void theCodeSentToTheAccountsPhoneLogsItInAndAWrongCodeIsRefused() {
        // Fills in the name, identity and tags that the successful login is later checked to have
        // read back.
        Map<String, Object> u = server.db.userForPhone(PHONE);
        u.put("real_name", "李明");
        u.put("identity_type", 1);
        u.put("identity_name", "科研人员");
        u.put("preference_tags", List.of(1L));
        type(R.id.et_phone, PHONE);
        codeSent();
        // The code the server generated for this phone, read from its SMS log.
        String code = server.db.lastSmsCode(PHONE);

        // Always differs from the real code: 111111 if the real one is 000000, otherwise 000000.
        type(R.id.et_code, code.equals("000000") ? "111111" : "000000");
        // With the agreement box not yet ticked, the privacy toast comes before any code check.
        assertEquals(login.getString(R.string.dt_privacy_str), tapLogin());
        login.findViewById(R.id.ll_icon_agree).performClick();
        assertEquals("验证码错误", tapLogin());

        // The real code logs in, and the screen finishes with the account's id and identity stored
        // in ProfileManager.
        type(R.id.et_code, code);
        tapLogin();
        Idle.until(login::isFinishing);
        assertEquals(String.valueOf(u.get("id")), ProfileManager.getInstance().getUserId());
        assertEquals("科研人员", ProfileManager.getInstance().getPerIdentityName());
        // what the screens that greet or name the user read (a friend request: "我是李明")
        assertEquals("李明", ProfileManager.getInstance().getUserModel().userName);
    }

    @Test
    public void anUnknownPhoneIsToldToRegisterADisabledOneWhyAndOneWithoutIdentityGoesToThePersonalInfo() {
        // Sending a code to a phone with no account is refused with the no-register toast.
        type(R.id.et_phone, "13700000009");
        ShadowToast.reset();
        login.findViewById(R.id.tv_verification_code).performClick();
        Idle.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(login.getString(R.string.dt_no_register_str), ShadowToast.getTextOfLatestToast());

        // The server treats this phone's account as disabled, so asking for a code opens
        // DisableAccountDialog instead.
        type(R.id.et_phone, "13900000006");
        login.findViewById(R.id.tv_verification_code).performClick();
        Idle.until(() -> ShadowDialog.getLatestDialog() instanceof DisableAccountDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Creates the account again after the reset, this time with no identity fields.
        server.db.userForPhone(PHONE);
        type(R.id.et_phone, PHONE);
        codeSent();
        type(R.id.et_code, server.db.lastSmsCode(PHONE));
        login.findViewById(R.id.ll_icon_agree).performClick();
        login.findViewById(R.id.tv_login).performClick();
        Idle.until(login::isFinishing);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Skips other started screens; the loop stops at the first SettingPersonalInfo intent or
        // when the queue runs out.
        while (next != null && !SettingPersonalInfo.class.getName().equals(next.getComponent().getClassName()))
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingPersonalInfo.class.getName(), next.getComponent().getClassName());
    }
}
