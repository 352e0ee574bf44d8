/*
 * Tests the about screen against the stub server. It covers the displayed installed version, the
 * version check with and without a newer row in app_versions, and the privacy policy row, which
 * opens WebViewActivity with the URL held in h5_urls. @Before resets the shared server so each
 * test sees the seed data alone, and keeps the application shadow so activities started through
 * the application context can be read.
 */
package com.peltanix.science.ui.aboutus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.ui.login.WebViewActivity;
import com.peltanix.science.ui.me.Me;
import com.peltanix.science.widget.UpdateNormalDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class AboutUsActivityTest {
    private StubServer server;
    /**
     * Activities started through the application context queue here rather than on the activity's
     * shadow.
     */
    private ShadowApplication app;

    @Before
    public void start() {
        server = StubServer.shared();
        server.reset();
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theInstalledVersionIsTheNewestAndTheAgreementOpens() {
        AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("当前版本2.2.0", ((TextView) a.findViewById(R.id.tv_version)).getText().toString());
        Me.settle(500);
        // With only the seeded versions, the check finds nothing newer and answers with the
        // already-newest toast instead of a dialog.
        a.findViewById(R.id.rl_check_for_new_version).performClick();
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        Me.settle(0);
        a.findViewById(R.id.rl_user_privacy_policy).performClick();
        // The web screen is not started at once by the click, so the test waits until an intent is
        // queued before popping it.
        Idle.until(() -> app.peekNextStartedActivity() != null);
        Intent web = app.getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("用户隐私政策", web.getStringExtra("intent_title"));
        // The expected URL is read from the first h5_urls row rather than written out, so the
        // assertion follows whatever the seed holds.
        assertEquals(server.db.table("h5_urls").get(0).get("privacyUrl"), web.getStringExtra("intent_url"));
    }

    @Test
    public void aNewerVersionTheStaffPublishedIsOffered() {
        // The newer version row is inserted before the activity starts, so the activity's first
        // load already sees it.
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("version", "2.3.1");
        v.put("package_file", "https://img.peltanix.example/app/science-2.3.1.apk");
        server.db.insert("app_versions", v);
        AboutUsActivity a = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        TextView edition = a.findViewById(R.id.tv_new_edition);
        // The edition label stays empty until the version answer arrives, so non-empty text is the
        // signal that loading has finished.
        Idle.until(() -> edition.getText().length() > 0);
        assertEquals("2.3.1版本", edition.getText().toString());
        a.findViewById(R.id.rl_check_for_new_version).performClick();
        // Once a newer version is known, the same row opens UpdateNormalDialog instead of a toast.
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateNormalDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
