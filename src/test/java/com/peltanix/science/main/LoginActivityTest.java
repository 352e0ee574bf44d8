/*
 * Exercises the SMS-code login screen against the shared stub server, which is reset before each
 * test along with the stored token. A code is requested through the get-code button and read back
 * from the server's records. That code is typed together with the agreement tick before login is
 * tapped. tapLogin returns the toast the screen shows, or null when the screen starts the next
 * activity instead, so the success path and each refusal share one helper.
 */
package com.peltanix.science.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.peltanix.science.Idle;
import com.peltanix.science.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static final String PHONE = "13800000001";
    private LoginActivity login;

    @Before
    public void start() {
        // Resetting first keeps SMS codes and users from an earlier test out of this one, and
        // clearing the token makes the screen start logged out.
        StubServer.shared().reset();
        Login.INSTANCE.setToken(null);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /**
     * Clearing old toasts first means a null result can only mean no toast was shown. The wait
     * ends on either a toast or a started activity, whichever comes first.
     */
    private String tapLogin() {
        ShadowToast.reset();
        login.findViewById(R.id.login).performClick();
        Idle.until(() -> ShadowToast.getTextOfLatestToast() != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The code request is answered asynchronously, so this waits until the server has recorded a
     * code for this number.
     */
    private String smsCode() {
        type(R.id.dialog_phone, PHONE);
        login.findViewById(R.id.get_validate).performClick();
        Idle.until(() -> StubServer.shared().db.lastSmsCode(PHONE) != null);
        return StubServer.shared().db.lastSmsCode(PHONE);
    }

    @Test
    public void theCodeTheServerSentLogsInAndOpensTheMainScreen() {
        String code = smsCode();
        type(R.id.dialog_validate, code);
        // Ticks the agreement; without the tick, login is refused with the privacy string, as the
        // second test shows.
        login.findViewById(R.id.protocol_iv).performClick();
        assertNull(tapLogin());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Login.INSTANCE.isLogin());
        assertTrue(login.isFinishing());
    }

    @Test
    public void shortNumbersAndCodesTheUntickedAgreementAndAWrongCodeAreRefused() {
        type(R.id.dialog_phone, "138");
        assertEquals("请输入手机号码", tapLogin());
        String code = smsCode();
        type(R.id.dialog_validate, "12");
        assertEquals("请输入验证码", tapLogin());
        type(R.id.dialog_validate, code);
        assertEquals(login.getString(R.string.dt_privacy_str), tapLogin());
        login.findViewById(R.id.protocol_iv).performClick();
        // Types a six-digit code that is sure to differ from the real one: if the real code is
        // 000000, 111111 is typed, otherwise 000000.
        type(R.id.dialog_validate, code.equals("000000") ? "111111" : "000000");
        // The server's error code and its message reach the toast in this combined form.
        assertEquals("code: 20010, message: 验证码错误", tapLogin());
        assertTrue(!Login.INSTANCE.isLogin());
    }
}
