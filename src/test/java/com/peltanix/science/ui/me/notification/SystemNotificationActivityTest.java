/*
 * Checks the system notification list for a user with one booked meeting. It inserts a meeting
 * owned by another user, a booking for the logged-in user, and a notice aimed only at the owner.
 * It then expects three rows: the booking first, then two staff notices that were not inserted
 * here, and the owner's notice absent. Clicking a notice starts nothing, while clicking the
 * booking opens the meeting's detail with its id.
 */
package com.peltanix.science.ui.me.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.ui.me.Me;
import com.peltanix.science.ui.meeting.detail.CommonNoStartMeetingDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SystemNotificationActivityTest {
    private final StubServer server = StubServer.shared();

    /**
     * Reads the text of view id in the row at the given position of the list.
     */
    private static String text(SystemNotificationActivity a, int position, int id) {
        return ((TextView) Me.row(a, R.id.recycler_layout, position, id)).getText().toString();
    }

    @Test
    public void aBookedMeetingAndTheStaffsNoticesShowTheNewestFirstAndTheMeetingOpens() {
        Map<String, Object> me = Me.login("13800007441", "张三");
        Map<String, Object> owner = Me.user("13800007442", "李四");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("title", "拓扑材料组会");
        row.put("owner_id", owner.get("id"));
        // Start and end times are in seconds; they are 7200 seconds apart, two hours.
        row.put("start_time", 1767225600L);
        row.put("end_time", 1767232800L);
        Map<String, Object> m = server.db.insert("meetings", row);
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("meeting_id", m.get("id"));
        b.put("user_id", me.get("id"));
        // The booking links the meeting to the logged-in user, which puts it in their
        // notifications.
        server.db.insert("meeting_bookings", b);
        // a notice meant for another user only
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("title", "您的认证已通过");
        n.put("content", "");
        n.put("targetType", 1);
        n.put("userId", owner.get("id"));
        server.db.insert("sys_notifications", n);

        SystemNotificationActivity a = Robolectric.buildActivity(SystemNotificationActivity.class).setup().get();
        // Exactly three rows are expected, so the notice aimed at the owner must not reach this
        // user.
        Idle.until(() -> Me.count(a, R.id.recycler_layout) == 3);
        assertEquals("会议预约成功", text(a, 0, R.id.tv_title));
        assertEquals("拓扑材料组会", text(a, 0, R.id.tv_content));
        // The initiator line names the meeting's owner, taken from owner_id.
        assertEquals("发起人: 李四", text(a, 0, R.id.tv_meeting_initiator));
        assertEquals("平台服务升级通知", text(a, 1, R.id.tv_title));
        // Notice rows hide the meeting time and initiator block.
        assertEquals(View.GONE, Me.row(a, R.id.recycler_layout, 1, R.id.linear_meeting_time_initiator).getVisibility());
        assertEquals("科研圈用户协议更新", text(a, 2, R.id.tv_title));

        RecyclerView list = a.findViewById(R.id.recycler_layout);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Clicking a notice row starts no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonNoStartMeetingDetailActivity.class.getName(), open.getComponent().getClassName());
        // The detail receives the inserted meeting's id as an int extra "meeting_id".
        assertEquals(((Number) m.get("id")).intValue(), open.getExtras().getInt("meeting_id"));
    }
}
