/*
 * Tests the list of lives to come, grouped by day, after resetting the server and logging a user
 * in. It waits for two days, checks that the first is "2027-01-08" with live 502 first, taps that
 * day's row, and books the first live in the list nested inside the row.
 */
package com.peltanix.science.ui.communication;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.bean.LiveAdvanceListBean;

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
public class ScienceLiveAdvanceActivityTest {

    @Before
    public void setUp() {
        Lives.reset();
        Lives.login("13900000304");
    }

    @SuppressWarnings("unchecked")
    @Test
    public void theLivesToComeAreListedByDayAndBooked() {
        ScienceLiveAdvanceActivity page = Robolectric.buildActivity(ScienceLiveAdvanceActivity.class).setup().get();
        RecyclerView days = page.findViewById(R.id.recycler_layout);
        BaseQuickAdapter<LiveAdvanceListBean.DataBean, ?> adapter = (BaseQuickAdapter<LiveAdvanceListBean.DataBean, ?>) days.getAdapter();
        Idle.until(() -> adapter.getData().size() == 2);
        assertEquals("2027-01-08", adapter.getItem(0).getDateTime());
        assertEquals(502, adapter.getItem(0).getLiveDTOS().get(0).getLiveId());
        // Passing id 0 makes Lives.tap click the row's itemView itself, and it also lays the day
        // list out so the row's view holder exists.
        Lives.tap(days, 0, 0);
        // Each day row holds its own RecyclerView of lives. The nested list is found inside the
        // laid-out row and tapped through Lives.tap as well.
        RecyclerView lives = days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycler_layout);
        Lives.tap(lives, 0, R.id.iv_subscribe);
        Idle.until(() -> "预约成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The booking toast confirms the tap reached the server, which now holds exactly one
        // booking.
        assertEquals(1, StubServer.shared().db.table("live_bookings").size());
    }
}
