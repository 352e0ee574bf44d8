/*
 * Robolectric test of the "me" tab: MyFragment is hosted in a bare FragmentActivity, and the test
 * checks that the name and the review label fill in from the stub server and that the invite row
 * starts InviteFriendsActivity.
 */
package com.peltanix.science.ui.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class MyFragmentTest {

    @Before
    public void start() {
        // StubServer.shared() is a single instance shared across tests, so it is reset before each
        // test to drop rows an earlier test left behind.
        StubServer.shared().reset();
    }

    @Test
    public void theMeTabShowsTheUserAndTheReviewStateAndOpensInviting() {
        Map<String, Object> me = Me.login("13800009221", "闻道");
        // The label asserted below is the one shown for certStatus 1 on the map Me.login returned.
        me.put("certStatus", 1);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyFragment my = MyFragment.newInstance();
        // commitNow attaches the fragment at once, so its views can be looked up on the next
        // lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, my).commitNow();
        TextView auth = host.findViewById(R.id.tv_auth);
        TextView name = host.findViewById(R.id.tv_name);
        // the profile and the review state are two requests
        Idle.until(() -> auth.getText().length() > 0 && name.getText().length() > 0);
        assertEquals("审核中", auth.getText().toString());
        assertEquals("闻道", name.getText().toString());
        host.findViewById(R.id.ll_invite).performClick();
        // The shadow application records the started intent instead of launching the screen, and
        // the test reads back its class name.
        assertEquals(InviteFriendsActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }
}
