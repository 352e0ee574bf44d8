/*
 * Checks that picking a country in the area-code list sends its code back to the phone-login
 * screen. The login activity is built first and kept as a controller, so the returned intent can
 * be delivered to it through newIntent. The picker finishes itself and starts the login screen
 * with a code extra, which the login screen then shows.
 */
package com.peltanix.science.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.base.MainApplication;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.ui.login.OtherPhoneLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class AreaCodeActivityTest {

    @Test
    public void thePickedCountrysCodeGoesBackToTheLoginScreen() {
        StubServer.shared().reset();
        ActivityController<OtherPhoneLoginActivity> login = Robolectric.buildActivity(OtherPhoneLoginActivity.class,
                new Intent().putExtra("type", 0)).setup();
        AreaCodeActivity codes = Robolectric.buildActivity(AreaCodeActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        // The reset stub serves eight area codes, and the one at position 1 is expected to be
        // +852.
        Idle.until(() -> ((RecyclerView) codes.findViewById(R.id.recycler_layout)).getAdapter().getItemCount() == 8);
        RegisterSixActivityTest.layout(codes);
        ((RecyclerView) codes.findViewById(R.id.recycler_layout)).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(codes.isFinishing());
        // The code comes back through a newly started activity, not a result, so the intent is
        // read from the application shadow.
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OtherPhoneLoginActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("+852", back.getStringExtra("code"));
        // newIntent hands the intent to the live login activity, which writes the code into
        // tv_area_code.
        login.newIntent(back);
        assertEquals("+852", ((TextView) login.get().findViewById(R.id.tv_area_code)).getText().toString());
    }
}
