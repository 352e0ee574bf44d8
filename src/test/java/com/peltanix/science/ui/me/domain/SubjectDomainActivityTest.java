/*
 * Robolectric tests of SubjectDomainActivity opened with type 2, where the research domains ticked
 * in the right-hand list appear in rv_selected and tv_save stores them. In the first test, after
 * Me.login, the ids end up in that user's subjects, and reopening the screen shows them again. In
 * the second test, without login, they go to a device_subjects row keyed by the device's
 * ANDROID_ID.
 */
package com.peltanix.science.ui.me.domain;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.provider.Settings;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.ui.me.Me;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SubjectDomainActivityTest {
    private StubServer server;

    @Before
    public void start() {
        server = StubServer.shared();
        server.reset();
        ProfileManager.getInstance().setToken("");
    }

    /** The screen as the app opens it to save a selection (type 2), its subjects loaded. */
    private SubjectDomainActivity open() {
        SubjectDomainActivity a = Robolectric.buildActivity(SubjectDomainActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        // Rows are clicked only after the right-hand list has been filled by the server's answer.
        Idle.until(() -> Me.count(a, R.id.recycler_right_layout) > 0);
        return a;
    }

    @Test
    public void theUserPicksDomainsAndTheyAreSavedToTheAccount() {
        Map<String, Object> me = Me.login("13800009011", "许青");
        SubjectDomainActivity a = open();
        Me.row(a, R.id.recycler_right_layout, 1, R.id.cb_domain).performClick();
        Me.row(a, R.id.recycler_right_layout, 3, R.id.cb_domain).performClick();
        // Each ticked domain adds one entry to rv_selected.
        assertEquals(2, Me.count(a, R.id.rv_selected));
        a.findViewById(R.id.tv_save).performClick();
        Idle.until(a::isFinishing);
        // The saved ids are compared as an ordered list, so the order in which the screen sends
        // them is part of the expectation.
        assertEquals(List.of("104", "102"), me.get("subjects"));

        SubjectDomainActivity again = open();
        // A fresh screen reloads the two saved picks into rv_selected.
        assertEquals(2, Me.count(again, R.id.rv_selected));
    }

    @Test
    public void beforeLoggingInTheDeviceKeepsTheDomainsAndAnUnpickedOneIsDropped() {
        // A fixed ANDROID_ID is set so the device row can be matched exactly below.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        SubjectDomainActivity a = open();
        Me.row(a, R.id.recycler_right_layout, 0, R.id.cb_domain).performClick();
        Me.row(a, R.id.recycler_right_layout, 2, R.id.cb_domain).performClick();
        // The third click unticks position 0 again, so only the domain at position 2 is saved.
        Me.row(a, R.id.recycler_right_layout, 0, R.id.cb_domain).performClick();
        a.findViewById(R.id.tv_save).performClick();
        Idle.until(a::isFinishing);
        List<Map<String, Object>> rows = server.db.table("device_subjects");
        // Exactly one device row, holding the device id and the single remaining subject.
        assertEquals(1, rows.size());
        assertEquals("a1b2c3d4", rows.get(0).get("deviceId"));
        assertEquals(List.of("103"), rows.get(0).get("subjects"));
    }
}
