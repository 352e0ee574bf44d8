/*
 * Checks the order of a user's booked lives: after the user books two lives and one is given
 * liveStatus 2, the page lists the other one first. The bookings go straight into the stub
 * server's table, so the page reads them through its normal request.
 */
package com.peltanix.science.ui.communication.remind;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.bean.BookLiveCommonListBean;
import com.peltanix.science.ui.communication.Lives;

import java.util.LinkedHashMap;
import java.util.Map;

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
public class SubscribeLiveActivityTest {

    @Before
    public void setUp() {
        // Lives.reset runs before the test so it starts from the state that helper sets up, not
        // from another test's rows.
        Lives.reset();
    }

    @SuppressWarnings("unchecked")
    @Test
    public void myBookedLivesToComeComeBeforeThoseThatEnded() {
        Map<String, Object> me = Lives.login("13900000305");
        StubServer server = StubServer.shared();
        // Inserts one live_bookings row per live id, each owned by the logged-in user, so both
        // lives count as booked by me.
        for (int live : new int[]{501, 602}) {
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("liveId", live);
            b.put("userId", me.get("id"));
            server.db.insert("live_bookings", b);
        }
        // Only live 501 gets liveStatus 2; the assertions below expect this to put it after 602,
        // which keeps the status it was seeded with.
        server.db.byId("lives", 501).put("liveStatus", 2);
        SubscribeLiveActivity page = Robolectric.buildActivity(SubscribeLiveActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_layout);
        // The cast is unchecked because getAdapter returns a raw RecyclerView.Adapter; the item
        // type must match what SubscribeLiveActivity binds, or getItem fails with a
        // ClassCastException.
        BaseQuickAdapter<BookLiveCommonListBean.DataBean.ItemsBean, ?> adapter = (BaseQuickAdapter<BookLiveCommonListBean.DataBean.ItemsBean, ?>) list.getAdapter();
        // Loading is asynchronous, so the test waits until both booked lives have arrived before
        // reading rows.
        Idle.until(() -> adapter.getData().size() == 2);
        assertEquals(602, adapter.getItem(0).getLiveId());
        // Row 0 is expected to carry businessType 2 as well as live id 602.
        assertEquals(2, adapter.getItem(0).getBusinessType());
        assertEquals(501, adapter.getItem(1).getLiveId());
        assertEquals(2, adapter.getItem(1).getLiveStatus());
    }
}
