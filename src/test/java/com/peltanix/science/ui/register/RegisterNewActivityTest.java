/*
 * Tests the normal registration form of RegisterNewActivity against StubServer. Choosing ll_normal
 * shows the form as a fragment after a short delay. The invite code is checked when its field
 * loses focus, an SMS code is sent and read back from the stub, and Next is refused until the
 * agreement is ticked. A successful registration finishes the screen, stores workplace and job
 * title on the server, and logs the new user in through ProfileManager. The second test checks
 * that clearing the optional invite code leaves Next enabled.
 */
package com.peltanix.science.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.peltanix.science.base.MainApplication;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.cache.ProfileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class RegisterNewActivityTest {
    /**
     * Both tests use this phone. Only the first test resets the server and submits the form.
     */
    private static final String PHONE = "13700000012";

    @Test
    public void theNormalFormRegistersWithNameUnitAndPositionOnceTheAgreementIsTicked() {
        StubServer server = StubServer.shared();
        server.reset();
        // An empty token means no one is logged in when registration starts.
        ProfileManager.getInstance().setToken("");
        RegisterNewActivity page = Robolectric.buildActivity(RegisterNewActivity.class).setup().get();
        page.findViewById(R.id.ll_normal).performClick();
        // 500 ms of main-looper time lets the form appear. After that ll_below is visible and the
        // form is the first fragment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_below).getVisibility());
        Fragment form = page.getSupportFragmentManager().getFragments().get(0);
        View v = form.getView();

        // an invite code no user has is answered as its field is left
        v.findViewById(R.id.et_invite_code).requestFocus();
        ((EditText) v.findViewById(R.id.et_invite_code)).setText("NOPE");
        v.findViewById(R.id.et_real_name).requestFocus();
        // The toast reaches the main thread asynchronously, so it is polled for.
        Idle.until(() -> "邀请码无效".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        ((EditText) v.findViewById(R.id.et_phone)).setText(PHONE);
        v.findViewById(R.id.tv_verification_code).performClick();
        // focus moves on to the code field, so the invite code is checked again: both answers come,
        // in either order
        Idle.until(() -> ShadowToast.showedToast("验证码已发送") && ShadowToast.shownToastCount() == 3);
        ((EditText) v.findViewById(R.id.et_code)).setText(server.db.lastSmsCode(PHONE));
        ((EditText) v.findViewById(R.id.et_real_name)).setText("孙立");
        ((EditText) v.findViewById(R.id.et_unit_name)).setText("南京大学");
        ((EditText) v.findViewById(R.id.et_position)).setText("讲师");
        // Every field is filled but the agreement is unticked. Next only shows the privacy string
        // as a toast and does not register.
        v.findViewById(R.id.tv_next).performClick();
        assertEquals(page.getString(R.string.dt_privacy_str), ShadowToast.getTextOfLatestToast());
        v.findViewById(R.id.ll_icon_agree).performClick();
        v.findViewById(R.id.tv_next).performClick();
        Idle.until(page::isFinishing);

        // The unit and position fields are saved as workplace and job_title. The logged-in user id
        // equals the new row's id.
        Map<String, Object> u = server.db.userByPhone(PHONE);
        assertEquals("南京大学", u.get("workplace"));
        assertEquals("讲师", u.get("job_title"));
        assertTrue(ProfileManager.getInstance().isLogin());
        assertEquals(String.valueOf(u.get("id")), ProfileManager.getInstance().getUserId());
    }

    @Test
    public void clearingTheOptionalInviteCodeKeepsNextEnabled() {
        // Neither the server nor the token is reset here. The form is filled but never sent, so no
        // stub state is touched.
        RegisterNewActivity page = Robolectric.buildActivity(RegisterNewActivity.class).setup().get();
        page.findViewById(R.id.ll_normal).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View v = page.getSupportFragmentManager().getFragments().get(0).getView();
        ((EditText) v.findViewById(R.id.et_phone)).setText(PHONE);
        ((EditText) v.findViewById(R.id.et_code)).setText("123456");
        ((EditText) v.findViewById(R.id.et_real_name)).setText("孙立");
        ((EditText) v.findViewById(R.id.et_unit_name)).setText("南京大学");
        ((EditText) v.findViewById(R.id.et_position)).setText("讲师");
        ((EditText) v.findViewById(R.id.et_invite_code)).setText("AB12");
        ((EditText) v.findViewById(R.id.et_invite_code)).setText("");
        // The invite code was typed and then cleared. An empty invite code leaves Next enabled
        // once the other fields are filled.
        assertTrue(v.findViewById(R.id.tv_next).isEnabled());
    }
}
