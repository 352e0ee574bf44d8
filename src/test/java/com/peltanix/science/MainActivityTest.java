/*
 * Starts MainActivity with the stub server and a signed-out user. A newer row in app_versions
 * makes the app offer an update dialog. The test then switches to the contacts tab through the
 * stored list index and clicks from one contacts list to the other.
 */
package com.peltanix.science;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.peltanix.science.base.MainApplication;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.ui.contacts.chance.ChanceFragment;
import com.peltanix.science.ui.contacts.talents.TalentsFragment;
import com.peltanix.science.utils.SPUtil;
import com.peltanix.science.widget.UpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class MainActivityTest {

    @Before
    public void start() {
        // Clearing the server's data and setting an empty token gives each test the signed-out
        // state of a fresh install.
        StubServer.shared().reset();
        ProfileManager.getInstance().setToken("");
    }

    @Test
    public void theTabsShowTheirPagesTheContactsTabFollowsTheChosenListAndANewerVersionIsOffered() {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("version", "9.0.0");
        v.put("package_file", "https://img.peltanix.example/app/science-9.0.0.apk");
        // Version 9.0.0 is newer than the app's own version, so the app's version check offers the
        // update and shows "最新版本9.0.0".
        StubServer.shared().db.insert("app_versions", v);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The dialog only appears after the version request returns, so the looper must keep
        // running until it shows.
        Idle.until(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        assertEquals("最新版本9.0.0", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        // Dismissing the dialog means the later view lookups and clicks act on the activity, not
        // on the dialog.
        ShadowDialog.getLatestDialog().dismiss();

        // On start the found tab is the selected one.
        assertTrue(main.findViewById(R.id.tv_tab_found).isSelected());
        // With the stored index 1, setContactsIndex selects the contacts tab and shows
        // TalentsFragment, as the next assertions check.
        SPUtil.put(main, "contacts_select_index", 1);
        MainActivity.getInstance().setContactsIndex();
        // Running the looper lets the fragment transaction commit before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.tv_tab_contacts).isSelected());
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TalentsFragment && f.isVisible()));
        main.findViewById(R.id.tv_chance).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ChanceFragment && f.isVisible()));
        // The fresh server has no unread messages, so the message count badge stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.tv_message_num).getVisibility());
    }
}
