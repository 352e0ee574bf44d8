/*
 * Robolectric tests for the meeting-change screen, run against a shared stub server. open() resets
 * the server, logs a user in and creates one meeting, then passes the meeting's id, title and
 * stored times to the screen as intent extras. Each test edits the subject, presses confirm and
 * checks the toast, the screen that starts next, and the meeting row in the stub's table.
 */
package com.peltanix.science.ui.meeting;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.ui.meeting.detail.CommonNoStartMeetingDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ModifyMeetingActivityTest {

    /** 张三's new meeting 课题组周会, opened for change with its subject and times. */
    private static ModifyMeetingActivity open() {
        // The reset comes first so that row 0 of the meetings table, read just below, is the
        // meeting created here.
        StubServer.shared().reset();
        Map<String, Object> me = Meetings.login("13900000001", "张三");
        JsonObject m = Meetings.create(me, "课题组周会");
        Map<String, Object> row = StubServer.shared().db.table("meetings").get(0);
        // The times come from the stored row rather than constants, so the screen starts with the
        // server's own values, narrowed to int extras.
        Intent intent = new Intent().putExtra("meeting_id", m.get("id").getAsInt()).putExtra("title", "课题组周会")
                .putExtra("start_time", ((Number) row.get("start_time")).intValue())
                .putExtra("end_time", ((Number) row.get("end_time")).intValue());
        return Robolectric.buildActivity(ModifyMeetingActivity.class, intent).setup().get();
    }

    @Test
    public void theSubjectAndTimesChangeAndTheDetailShowsThem() {
        ModifyMeetingActivity a = open();
        // This row map is read again after the save, so the later assertions rely on the server
        // updating this same map in place.
        Map<String, Object> row = StubServer.shared().db.table("meetings").get(0);
        assertEquals("课题组周会", ((TextView) a.findViewById(R.id.et_meeting_theme)).getText().toString());

        ((TextView) a.findViewById(R.id.et_meeting_theme)).setText("");
        // With an empty subject, confirm only shows the toast checked next.
        a.findViewById(R.id.tv_ensure).performClick();
        assertEquals("请输入会议主题", Meetings.toast());

        ((TextView) a.findViewById(R.id.et_meeting_theme)).setText("课题组月会");
        // Uses the create-screen test's picker helper; 15 is the hour checked at the end.
        CreateMeetingActivityTest.pick(a, R.id.tv_end_time, 15);
        a.findViewById(R.id.tv_ensure).performClick();
        Intent detail = Meetings.awaitStarted();
        assertEquals(CommonNoStartMeetingDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Waits for the screen to finish before the row is read.
        Idle.until(a::isFinishing);
        assertEquals("课题组月会", row.get("title"));
        // end_time is stored as epoch seconds; converted in the system zone, its hour must be the
        // picked 15.
        assertEquals(15, java.time.Instant.ofEpochSecond(((Number) row.get("end_time")).longValue())
                .atZone(java.time.ZoneId.systemDefault()).getHour());
    }

    @Test
    public void aMeetingThatHasStartedMeanwhileIsNotChangedAndTheUserIsTold() {
        ModifyMeetingActivity a = open();
        Map<String, Object> row = StubServer.shared().db.table("meetings").get(0);
        // Marking the meeting as started (m_status 2) between opening and confirming makes the
        // server refuse the change, so the title stays the old one.
        row.put("m_status", 2);
        ((TextView) a.findViewById(R.id.et_meeting_theme)).setText("课题组月会");
        a.findViewById(R.id.tv_ensure).performClick();
        // Polls because the refusal toast only arrives with the asynchronous reply.
        Idle.until(() -> "会议已开始，不能修改".equals(Meetings.toast()));
        assertEquals("课题组周会", row.get("title"));
    }
}
