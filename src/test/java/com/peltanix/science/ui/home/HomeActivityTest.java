/*
 * Checks the meeting home page. Pending meetings are paged and a cancelled one leaves the list. A
 * started meeting opens its room, and a quick meeting creates a meeting and opens its room as its
 * creator. The history opens a finished meeting and hides a deleted one. setUp resets the shared
 * server, creates 李四 and logs in 张三. The meetings are made through the server routes that
 * Meetings.create and Meetings.call send. pending and history read the lists of fragments 0 and 1.
 */
package com.peltanix.science.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.ui.meeting.Meetings;
import com.peltanix.science.ui.meeting.detail.CommonNoStartMeetingDetailActivity;
import com.peltanix.science.ui.meeting.detail.FinishedMeetingDetailActivity;
import com.peltanix.science.ui.meeting.starting.StartingMeetingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class HomeActivityTest {
    private Map<String, Object> me;
    private Map<String, Object> other;

    @Before
    public void setUp() {
        StubServer.shared().reset();
        other = Meetings.user("13900000002", "李四");
        me = Meetings.login("13900000001", "张三");
    }

    private static RecyclerView pending(HomeActivity a) {
        // Fragment 0 is cast to CommonMeetingListFragment; its mRecyclerView holds the pending
        // list.
        return ((CommonMeetingListFragment) a.getSupportFragmentManager().getFragments().get(0)).mRecyclerView;
    }

    private static RecyclerView history(HomeActivity a) {
        // Fragment 1 is cast to HistoryMeetingListFragment.
        return ((HistoryMeetingListFragment) a.getSupportFragmentManager().getFragments().get(1)).mRecyclerView;
    }

    /** Long-presses the row, taps the popup's action, confirms. */
    private static void longPressAndConfirm(RecyclerView list, int position, String action) {
        list.findViewHolderForAdapterPosition(position).itemView.performLongClick();
        // Meetings.inWindows finds the popup's action by its label. The confirm dialog must
        // already be the latest dialog when tv_ensure is tapped.
        Meetings.inWindows(action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
    }

    @Test
    public void thePendingListPagesAndACancelledMeetingLeavesIt() {
        for (int i = 1; i <= 11; i++) Meetings.create(me, "周会" + i);
        JsonObject booked = Meetings.create(other, "李四的报告会");
        // Books 李四's meeting for me with stype 1.
        Meetings.call(me, "meeting/v1/booking", "{\"id\":" + booked.get("id").getAsInt() + ",\"stype\":1}");
        // neither a meeting cancelled before nor one of another user's not booked is listed
        Meetings.call(me, "meeting/meeting/cancel", "{\"meeting_num\":" + Meetings.create(me, "已取消的会").get("meeting_num").getAsInt() + "}");
        Meetings.create(other, "李四的组会");

        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The first page holds 10 rows, and getMoreData loads the other 2.
        Idle.until(() -> pending(a).getAdapter() != null && pending(a).getAdapter().getItemCount() == 10);
        ((CommonMeetingListFragment) a.getSupportFragmentManager().getFragments().get(0)).mPresenter.getMoreData();
        Idle.until(() -> pending(a).getAdapter().getItemCount() == 12);
        // Lays the activity out so view holders exist for the long press.
        Meetings.layout(a);

        // Cancelling the top row leaves 11 rows. The first row in the meetings table gets m_status
        // 4, so the top row is the first meeting created.
        longPressAndConfirm(pending(a), 0, "取消会议");
        Idle.until(() -> "取消会议成功".equals(Meetings.toast()));
        assertEquals(11, pending(a).getAdapter().getItemCount());
        assertEquals(4, ((Number) StubServer.shared().db.table("meetings").get(0).get("m_status")).intValue());

        // Tapping a meeting that has not started opens its no-start detail page.
        pending(a).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = Meetings.started();
        assertEquals(CommonNoStartMeetingDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void anInProgressMeetingIsEnteredFromTheList() {
        JsonObject m = Meetings.create(other, "李四的报告会");
        int num = m.get("meeting_num").getAsInt();
        Meetings.call(me, "meeting/v1/booking", "{\"id\":" + m.get("id").getAsInt() + ",\"stype\":1}");
        Meetings.call(other, "meeting/meeting/start", "{\"meeting_num\":" + num + "}");

        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Idle.until(() -> pending(a).getAdapter() != null && pending(a).getAdapter().getItemCount() == 1);
        Meetings.layout(a);
        pending(a).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent room = Meetings.awaitStarted();
        assertEquals(StartingMeetingActivity.class.getName(), room.getComponent().getClassName());
        // The room id is the meeting number as a string. KEY_IS_SELF_CREATE is read with a default
        // of true, so false shows the extra was set to false.
        assertEquals(String.valueOf(num), room.getStringExtra(StartingMeetingActivity.KEY_ROOM_ID));
        assertEquals(false, room.getBooleanExtra(StartingMeetingActivity.KEY_IS_SELF_CREATE, true));
    }

    @Test
    public void aQuickMeetingOpensItsRoom() {
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The quick meeting is created on the server and then the room opens, so the test waits
        // for the meetings row first.
        a.findViewById(R.id.ll_now_meeting).performClick();
        Idle.until(() -> !StubServer.shared().db.table("meetings").isEmpty());
        Map<String, Object> m = StubServer.shared().db.table("meetings").get(0);
        Intent room = Meetings.awaitStarted();
        assertEquals(StartingMeetingActivity.class.getName(), room.getComponent().getClassName());
        // The title is the user's name followed by 的快速会议. The room also gets the new meeting's id,
        // is marked as self-created, and the meeting is stored with m_status 2.
        assertEquals("张三的快速会议", room.getStringExtra(StartingMeetingActivity.KEY_ROOM_TITLE));
        assertEquals(((Number) m.get("id")).intValue(), room.getIntExtra(StartingMeetingActivity.KEY_MEETING_ID, 0));
        assertTrue(room.getBooleanExtra(StartingMeetingActivity.KEY_IS_SELF_CREATE, false));
        assertEquals(2, ((Number) m.get("m_status")).intValue());
    }

    @Test
    public void theHistoryOpensAFinishedMeetingAndForgetsADeletedOne() {
        // the user's own meeting and one of 李四's the user was in
        for (Map<String, Object> host : Arrays.asList(me, other)) {
            int num = Meetings.create(host, host == me ? "一月例会" : "李四的报告会").get("meeting_num").getAsInt();
            Meetings.call(host, "meeting/meeting/start", "{\"meeting_num\":" + num + "}");
            Meetings.call(me, "meeting/meeting/center", "{\"meeting_num\":" + num + ",\"mc_status\":1}");
            Meetings.call(host, "meeting/meeting/end", "{\"meeting_num\":" + num + "}");
        }
        HomeActivity a = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Idle.until(() -> history(a).getAdapter() != null && history(a).getAdapter().getItemCount() == 2);
        Meetings.layout(a);
        // 李四's meeting is shown as one the user was in: its host beside the time of joining
        assertEquals(R.id.tv_meeting_creator, Meetings.text(history(a), "发起人：李四").getId());
        // A finished meeting opens FinishedMeetingDetailActivity.
        history(a).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = Meetings.started();
        assertEquals(FinishedMeetingDetailActivity.class.getName(), detail.getComponent().getClassName());

        // Deleting from the history leaves one row and records one meeting_hidden row.
        longPressAndConfirm(history(a), 0, "删除会议");
        Idle.until(() -> "删除会议成功".equals(Meetings.toast()));
        assertEquals(1, history(a).getAdapter().getItemCount());
        assertEquals(1, StubServer.shared().db.table("meeting_hidden").size());
    }
}
