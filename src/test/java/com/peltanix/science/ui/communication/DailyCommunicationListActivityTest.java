/*
 * Drives the daily communication list against the stub server with a freshly logged-in user. It
 * waits for four sessions, with lives 601 and 602 first. Tapping the status icon of three
 * different rows then covers three cases: booking a session to come, entering one that is on air,
 * and opening a finished one's replay. Each case is told apart by its toast, the booking table or
 * the class of the activity started.
 */
package com.peltanix.science.ui.communication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.bean.ScienceLiveListBean;
import com.peltanix.science.ui.liveplayback.LivePlaybackActivity;
import com.peltanix.science.ui.living.DailyCommunicationLivingActivity;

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
public class DailyCommunicationListActivityTest {

    @Before
    public void setUp() {
        Lives.reset();
        Lives.login("13900000303");
    }

    @SuppressWarnings("unchecked")
    @Test
    public void theSessionsAreBookedEnteredAndReplayed() {
        // setup() runs the activity through its lifecycle, and the list then fills asynchronously,
        // so the size is awaited rather than asserted at once.
        DailyCommunicationListActivity page = Robolectric.buildActivity(DailyCommunicationListActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_layout);
        BaseQuickAdapter<ScienceLiveListBean.DataBean.ItemsBean, ?> adapter = (BaseQuickAdapter<ScienceLiveListBean.DataBean.ItemsBean, ?>) list.getAdapter();
        Idle.until(() -> adapter.getData().size() == 4);
        assertEquals(601, adapter.getItem(0).getLiveId());
        assertEquals(602, adapter.getItem(1).getLiveId());

        // Lives.tap measures and lays out the list at 1080 by 20000 before looking up the row's
        // view holder, so every row exists when it is tapped.
        Lives.tap(list, 1, R.id.iv_status);
        Idle.until(() -> "预约成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Booking row 1 adds exactly one row to live_bookings, since the table was empty after the
        // reset.
        assertEquals(1, StubServer.shared().db.table("live_bookings").size());

        Lives.tap(list, 0, R.id.iv_status);
        // Entering row 0 is awaited, because it is not started at once. The intent is then
        // consumed, so that the next getNextStartedActivity returns the replay.
        Idle.until(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(DailyCommunicationLivingActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        Lives.tap(list, 2, R.id.iv_status);
        // The replay is read straight after the tap with no wait, so this branch starts the
        // playback activity at once. Its liveUrl extra is the finished session's video.
        Intent replay = shadowOf(page).getNextStartedActivity();
        assertEquals(LivePlaybackActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("https://video.peltanix.example/replay/603.mp4", replay.getStringExtra("liveUrl"));
    }
}
