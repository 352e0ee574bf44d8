/*
 * Tests the daily communication live detail screen for two sessions, after resetting the stub
 * server and IM and logging a user in. open builds the screen with a liveId extra and waits for
 * the title, which marks that the detail has loaded. Session 602 is booked and then applied for a
 * seat. Submitting with an empty reason field is rejected with a toast until the field is filled.
 * Finished session 603 offers its video replay and its text replay, and the text replay is handed
 * its own liveTextId.
 */
package com.peltanix.science.ui.communication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.ui.communication.back.LiveInfoBackActivity;
import com.peltanix.science.ui.liveplayback.LivePlaybackActivity;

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
public class DailyCommunicationLiveDetailActivityTest {

    @Before
    public void setUp() {
        Lives.reset();
        Lives.login("13900000310");
    }

    private DailyCommunicationLiveDetailActivity open(int liveId) {
        Bundle b = new Bundle();
        b.putInt("liveId", liveId);
        DailyCommunicationLiveDetailActivity page = Robolectric.buildActivity(DailyCommunicationLiveDetailActivity.class, new Intent().putExtras(b)).setup().get();
        TextView title = page.findViewById(R.id.tv_live_title);
        // Every later tap depends on the loaded detail, so open returns only once a non-empty
        // title is shown.
        Idle.until(() -> title.getText().length() > 0);
        return page;
    }

    @Test
    public void aSessionToComeIsBookedAndASeatAppliedFor() {
        DailyCommunicationLiveDetailActivity page = open(602);
        page.findViewById(R.id.iv_subscribe).performClick();
        // Booking is checked through the server's table rather than the screen, waiting until
        // exactly one booking exists.
        Idle.until(() -> StubServer.shared().db.table("live_bookings").size() == 1);
        page.findViewById(R.id.iv_submit).performClick();
        // With et_place still empty, submitting only shows the toast and writes nothing to
        // live_seats. The text is filled before the second submit.
        assertEquals("请先填写申请信息", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.et_place)).setText("想交流选题经验");
        page.findViewById(R.id.iv_submit).performClick();
        Idle.until(() -> StubServer.shared().db.table("live_seats").size() == 1);
    }

    @Test
    public void aFinishedSessionOffersItsReplayAndText() {
        DailyCommunicationLiveDetailActivity page = open(603);
        // For a finished session, the enter button starts the playback activity at once, so the
        // intent is read without waiting.
        page.findViewById(R.id.tv_enter_live).performClick();
        Intent replay = shadowOf(page).getNextStartedActivity();
        assertEquals(LivePlaybackActivity.class.getName(), replay.getComponent().getClassName());
        page.findViewById(R.id.rl_text_back).performClick();
        Intent text = shadowOf(page).getNextStartedActivity();
        assertEquals(LiveInfoBackActivity.class.getName(), text.getComponent().getClassName());
        // The text replay activity receives liveTextId 63 for live 603. It is the same extra that
        // LiveInfoBackActivity is opened with in its own test.
        assertEquals(63, text.getIntExtra("liveTextId", 0));
    }
}
