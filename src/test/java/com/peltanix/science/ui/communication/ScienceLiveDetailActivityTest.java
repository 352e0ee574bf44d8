/*
 * Tests the science live detail screen against the stub server with a freshly logged-in user. open
 * builds the screen with a liveId extra and returns once the title has loaded. Live 502 is booked,
 * and its discussion circle is refused with a toast. Entering live 501 starts the live room with
 * that live's number and records one user in the room.
 */
package com.peltanix.science.ui.communication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.ui.living.ScienceLivingActivity;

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
public class ScienceLiveDetailActivityTest {

    @Before
    public void setUp() {
        Lives.reset();
        Lives.login("13900000301");
    }

    private ScienceLiveDetailActivity open(int liveId) {
        Bundle b = new Bundle();
        b.putInt("liveId", liveId);
        ScienceLiveDetailActivity page = Robolectric.buildActivity(ScienceLiveDetailActivity.class, new Intent().putExtras(b)).setup().get();
        TextView title = page.findViewById(R.id.tv_live_title);
        // The detail loads asynchronously, and both tests tap buttons whose behaviour depends on
        // it, so open waits for a non-empty title first.
        Idle.until(() -> title.getText().length() > 0);
        return page;
    }

    @Test
    public void aLiveToComeIsBooked() {
        ScienceLiveDetailActivity page = open(502);
        assertEquals("钙钛矿太阳能电池的稳定性", ((TextView) page.findViewById(R.id.tv_live_title)).getText().toString());
        page.findViewById(R.id.iv_subscribe).performClick();
        // Booking is confirmed by the server's live_bookings table becoming non-empty, not by the
        // screen.
        Idle.until(() -> !StubServer.shared().db.table("live_bookings").isEmpty());
        page.findViewById(R.id.tv_discussion_circle).performClick();
        // Live 502 has no club in its detail, as the presenter test's null getClubId shows, and
        // the circle button only shows this toast.
        assertEquals("小组暂未开启", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void enteringALiveOpensItsRoom() {
        ScienceLiveDetailActivity page = open(501);
        page.findViewById(R.id.tv_enter_live).performClick();
        // Entering goes through the server first, so the started intent is awaited before it is
        // consumed.
        Idle.until(() -> shadowOf(page).peekNextStartedActivity() != null);
        Intent room = shadowOf(page).getNextStartedActivity();
        assertEquals(ScienceLivingActivity.class.getName(), room.getComponent().getClassName());
        // The room is opened by live number "880501", the same number the presenter test enters
        // directly, and that entry adds one row to live_room_users.
        assertEquals("880501", room.getStringExtra(ScienceLivingActivity.KEY_LIVE_NUMBER));
        assertEquals(1, StubServer.shared().db.table("live_room_users").size());
    }
}
