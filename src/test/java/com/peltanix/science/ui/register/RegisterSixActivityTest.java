/*
 * Tests of the registration flow across three screens: phone and code, then name and identity,
 * then interest tags. Each later screen is built from the intent the previous one started, taken
 * from the application's started-activity queue by next(). layout() and row() lay a screen out so
 * its RecyclerView binds rows that can be clicked. fail() and failing() swap a server route for
 * one that throws, check that the failure toast is shown, and always put the old route back.
 */
package com.peltanix.science.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.base.MainApplication;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.cache.ProfileManager;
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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class RegisterSixActivityTest {
    /**
     * The number that registers in the main test; personalInfo() also uses it to get a logged-in
     * user.
     */
    private static final String PHONE = "13700000003";
    private StubServer server;
    private ShadowApplication app;

    @Before
    public void start() {
        server = StubServer.shared();
        server.reset();
        // The profile singleton's token is cleared so that no session from an earlier test carries
        // over.
        ProfileManager.getInstance().setToken("");
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    /** Lays the screen out, so its lists bind their rows. */
    public static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        // An exact 1080 by 1920 layout makes the list bind its visible rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The row's view of the list. */
    public static View row(Activity a, int position, int id) {
        layout(a);
        RecyclerView list = a.findViewById(R.id.recycler_layout);
        // A position the list has not bound gives a null holder, so only rows inside the laid-out
        // area can be reached.
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Makes the server fail the path (HTTP 500); returns its route, to put back after. */
    @SuppressWarnings("unchecked")
    private StubServer.Route fail(String path) throws ReflectiveOperationException {
        // routes is private in StubServer, so it is reached by reflection. Map.put returns the
        // route it replaces, which is null if the path had none.
        Field routes = StubServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        return ((Map<String, StubServer.Route>) routes.get(server)).put(path, req -> {
            throw new IllegalStateException("server down");
        });
    }

    /** Runs the step while the server fails the path, and expects the failure to be shown. */
    private void failing(String path, Runnable step) throws ReflectiveOperationException {
        // The route is restored in finally, even when the assertion fails, so later steps in the
        // same test reach the working route again.
        StubServer.Route kept = fail(path);
        try {
            step.run();
            // Waits for any toast, then requires it to be the generic failure message.
            Idle.until(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("请求失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        } finally {
            server.route(path, kept);
        }
    }

    /** The name and identity screen of a user who has just registered. */
    private Intent personalInfo() {
        Map<String, Object> u = server.db.userForPhone(PHONE);
        // The screen gets the stub's login token and the user's id as an int.
        return new Intent().putExtra("token", server.db.login(u)).putExtra("userId", ((Number) u.get("id")).intValue());
    }

    private Intent next(Class<?> screen) {
        Intent i;
        // Intents before the wanted screen are discarded from the queue; if the queue runs out,
        // the test fails.
        while ((i = app.getNextStartedActivity()) != null)
            if (i.getComponent().getClassName().equals(screen.getName())) return i;
        throw new AssertionError(screen.getSimpleName() + " was not started");
    }

    @Test
    public void aNewPhoneRegistersThenGivesItsNameIdentityAndInterests() {
        RegisterSixActivity register = Robolectric.buildActivity(RegisterSixActivity.class).setup().get();
        // the number is checked as the phone field is left: a malformed one, then one already registered
        EditText phone = register.findViewById(R.id.et_phone);
        // Moving focus from the phone field to the code field runs the number check; 1370000 is
        // too short.
        phone.requestFocus();
        phone.setText("1370000");
        register.findViewById(R.id.et_code).requestFocus();
        Idle.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        // The result is unused; the call comes before the number is typed, and the registered
        // dialog checked next depends on it.
        server.db.userForPhone("13700000001");
        phone.setText("13700000001");
        register.findViewById(R.id.et_code).requestFocus();
        Idle.until(() -> ShadowDialog.getLatestDialog() instanceof NetworkStatusDialog);
        assertEquals(register.getString(R.string.dt_registered_str),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        phone.setText(PHONE);
        register.findViewById(R.id.tv_verification_code).performClick();
        // The code is taken from the stub's record of the last SMS sent to the number.
        Idle.until(() -> server.db.lastSmsCode(PHONE) != null);
        ((EditText) register.findViewById(R.id.et_code)).setText(server.db.lastSmsCode(PHONE));
        register.findViewById(R.id.tv_register).performClick();
        // The first register click, made before agreeing, only shows the privacy toast.
        assertEquals(register.getString(R.string.dt_privacy_str), ShadowToast.getTextOfLatestToast());
        register.findViewById(R.id.ll_icon_agree).performClick();
        register.findViewById(R.id.tv_register).performClick();
        Idle.until(register::isFinishing);

        SettingPersonalInfo info = Robolectric.buildActivity(SettingPersonalInfo.class, next(SettingPersonalInfo.class)).setup().get();
        // Waits until the identity list has loaded.
        Idle.until(() -> ((RecyclerView) info.findViewById(R.id.recycler_layout)).getAdapter().getItemCount() > 0);
        ((EditText) info.findViewById(R.id.et_nick_name)).setText("赵敏");
        // Confirm stays disabled with only a nickname; choosing identity row 1, which the end of
        // the test expects to be 学生, enables it.
        assertFalse(info.findViewById(R.id.tv_ensure).isEnabled());
        row(info, 1, R.id.tv_identity).performClick();
        layout(info);
        assertTrue(info.findViewById(R.id.tv_ensure).isEnabled());
        info.findViewById(R.id.tv_ensure).performClick();
        Idle.until(() -> app.peekNextStartedActivity() != null);

        SetDemandPreferenceActivity tags = Robolectric.buildActivity(SetDemandPreferenceActivity.class,
                next(SetDemandPreferenceActivity.class)).setup().get();
        Idle.until(() -> ((RecyclerView) tags.findViewById(R.id.recycler_layout)).getAdapter().getItemCount() > 0);
        assertFalse(tags.findViewById(R.id.tv_ensure).isEnabled());
        // Rows 0 and 2 are checked; the stored tags are expected to be 3 and 1, in that order.
        row(tags, 0, R.id.cb_domain).performClick();
        row(tags, 2, R.id.cb_domain).performClick();
        tags.findViewById(R.id.tv_ensure).performClick();
        Idle.until(tags::isFinishing);

        Map<String, Object> u = server.db.userByPhone(PHONE);
        assertEquals("赵敏", u.get("real_name"));
        assertEquals("学生", u.get("identity_name"));
        assertEquals(List.of(3L, 1L), u.get("preference_tags"));
        // After the flow, the profile singleton holds the new user's id.
        assertEquals(String.valueOf(u.get("id")), ProfileManager.getInstance().getUserId());
    }

    @Test
    public void aFailedLoadOfTheIdentitiesIsShown() throws Exception {
        // The identity list loads as the screen is set up, so the failure appears during setup().
        failing("user/reg/getIdentityType", () -> Robolectric.buildActivity(SettingPersonalInfo.class, personalInfo()).setup());
    }

    @Test
    public void aFailedSignatureAfterTheSaveIsShownAndSavingAgainGoesOn() throws Exception {
        SettingPersonalInfo info = Robolectric.buildActivity(SettingPersonalInfo.class, personalInfo()).setup().get();
        Idle.until(() -> ((RecyclerView) info.findViewById(R.id.recycler_layout)).getAdapter().getItemCount() > 0);
        ((EditText) info.findViewById(R.id.et_nick_name)).setText("赵敏");
        row(info, 1, R.id.tv_identity).performClick();
        layout(info);
        // The first confirm fails at the signature request. After the route is restored, a second
        // confirm must go on to the interest screen.
        failing("user/user/getTxCloudUserSig", () -> info.findViewById(R.id.tv_ensure).performClick());
        info.findViewById(R.id.tv_ensure).performClick();
        Idle.until(() -> app.peekNextStartedActivity() != null);
        next(SetDemandPreferenceActivity.class);
    }

    @Test
    public void aFailedLoadOfTheInterestsIsShown() throws Exception {
        // The interest screen gets the same token and userId extras as the personal-info screen.
        failing("user/preference/getPreferenceList", () -> Robolectric.buildActivity(SetDemandPreferenceActivity.class, personalInfo()).setup());
    }

    @Test
    public void aFailedSendOfTheCodeIsShown() throws Exception {
        // The code request fails only after a well-formed number has been entered.
        RegisterSixActivity register = Robolectric.buildActivity(RegisterSixActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.et_phone)).setText(PHONE);
        failing("user/reg/sendSmsCode", () -> register.findViewById(R.id.tv_verification_code).performClick());
    }
}
