package com.peltanix.science.ui.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.peltanix.science.Idle;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.cache.ProfileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The daily paper list rests on the user's subjects: without any, the user is sent to choose them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PaperListFragmentTest {

    @Test
    public void aUserWithoutSubjectsIsSentToChooseThemAndCannotLeaveWithout() {
        StubServer server = StubServer.shared();
        // The test relies on this user having no subjects saved.
        ProfileManager.getInstance().setToken(server.db.login(server.db.userForPhone("13700001010")));
        // A bare host shows the fragment on its own, without the main screen's other tabs.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, PaperListFragment.newInstance()).commitNow();
        // The start follows a server answer, so it is awaited. peek leaves the intent for the get
        // below.
        Idle.until(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent choose = shadowOf(host).getNextStartedActivity();
        assertEquals(SubjectSelectionHomeActivity.class.getName(), choose.getComponent().getClassName());
        // The default is the opposite of the expected value, so a missing extra fails the
        // assertion.
        assertFalse(choose.getBooleanExtra("isSelected", true));
        // The default 0 likewise makes a missing extra fail.
        assertEquals(2, choose.getIntExtra("type", 0));
    }
}
