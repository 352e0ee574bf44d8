/*
 * Checks the home tab's meeting entry in two states. Signed out, a login panel shows and a tap on
 * the entry opens a screen from the login package. Signed in, the panel is gone and the tap opens
 * the enter-meeting screen. Each test resets the shared stub server and sets the profile token
 * first, then builds the tab through a helper that hosts it in a plain activity.
 */
package com.peltanix.science.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.ui.meeting.EnterMeetingActivity;
import com.peltanix.science.ui.meeting.Meetings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class HomeFragmentTest {

    /**
     * Hosts the fragment in a themed blank activity. commitNow attaches it synchronously, and the
     * wait for the login panel to exist means the view is inflated before any test reads it.
     */
    private static HomeFragment tab() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        HomeFragment tab = HomeFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        Meetings.runUntil(() -> tab.getView().findViewById(R.id.rl_login) != null);
        return tab;
    }

    @Test
    public void withoutLoginTheTabAsksToLogIn() {
        StubServer.shared().reset();
        // An empty token is the signed-out state, which the test expects to show the login panel.
        ProfileManager.getInstance().setToken("");
        HomeFragment tab = tab();
        View login = tab.getView().findViewById(R.id.rl_login);
        assertEquals(View.VISIBLE, login.getVisibility());
        tab.getView().findViewById(R.id.ll_enter_meeting).performClick();
        Intent next = Meetings.started();
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().startsWith("com.peltanix.science.ui.login."));
    }

    @Test
    public void loggedInTheTabOpensItsEntries() {
        StubServer.shared().reset();
        Meetings.login("13900000001", "张三");
        HomeFragment tab = tab();
        assertEquals(View.GONE, tab.getView().findViewById(R.id.rl_login).getVisibility());
        tab.getView().findViewById(R.id.ll_enter_meeting).performClick();
        assertEquals(EnterMeetingActivity.class.getName(), Meetings.started().getComponent().getClassName());
    }
}
