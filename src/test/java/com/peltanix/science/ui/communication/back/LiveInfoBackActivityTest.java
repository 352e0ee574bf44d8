/*
 * Tests the live text replay screen with a user whose token is set directly on a freshly reset
 * stub server. A text id with content fills the abstract, while id 0 gets the server's message as
 * a toast and leaves the abstract empty.
 */
package com.peltanix.science.ui.communication.back;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.cache.ProfileManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class LiveInfoBackActivityTest {

    @Before
    public void setUp() {
        StubServer server = StubServer.shared();
        server.reset();
        ProfileManager.getInstance().setToken(server.db.login(server.db.userForPhone("13900000201")));
    }

    @Test
    public void aFinishedLiveShowsItsTextReplay() {
        LiveInfoBackActivity page = Robolectric.buildActivity(LiveInfoBackActivity.class,
                new Intent().putExtra("liveTextId", 61)).setup().get();
        TextView text = page.findViewById(R.id.tv_abstract);
        // The replay loads asynchronously, so the test waits for any abstract text before checking
        // that it contains "AlphaFold".
        Idle.until(() -> text.getText().length() > 0);
        assertTrue(text.getText().toString().contains("AlphaFold"));
    }

    @Test
    public void aLiveWithoutTextReplayIsAnsweredWithTheServersMessage() {
        LiveInfoBackActivity page = Robolectric.buildActivity(LiveInfoBackActivity.class,
                new Intent().putExtra("liveTextId", 0)).setup().get();
        // For id 0 no text ever arrives, so the test waits for the toast instead. It then asserts
        // that the abstract stayed empty.
        Idle.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("暂无文字回看", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((TextView) page.findViewById(R.id.tv_abstract)).getText().length());
    }
}
