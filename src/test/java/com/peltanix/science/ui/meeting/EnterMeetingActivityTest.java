/*
 * Robolectric tests of the enter-meeting screen: each test types a meeting number, clicks the
 * confirm view, then checks which activity the app starts, with which extras, or which toast it
 * shows. setUp resets the shared stub server, makes a second server user who owns every meeting
 * (host), and logs the app in as a different user. Meetings are created, started or cancelled
 * through direct server calls as the host before the app is driven.
 */
package com.peltanix.science.ui.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.ui.meeting.detail.CommonNoStartMeetingDetailActivity;
import com.peltanix.science.ui.meeting.starting.StartingMeetingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class EnterMeetingActivityTest {
    private Map<String, Object> host;

    @Before
    public void setUp() {
        // Resetting first keeps rows from earlier tests out of the get(0) lookups below.
        StubServer.shared().reset();
        host = Meetings.user("13900000002", "李四");
        // Called last, so ProfileManager holds this user's token while host exists only on the
        // server.
        Meetings.login("13900000001", "张三");
    }

    /**
     * Builds a fresh activity through its full lifecycle before typing; the server answers later,
     * so callers wait with awaitStarted or Idle.until.
     */
    private static EnterMeetingActivity enter(String number) {
        EnterMeetingActivity a = Robolectric.buildActivity(EnterMeetingActivity.class).setup().get();
        ((TextView) a.findViewById(R.id.et_meeting_num)).setText(number);
        a.findViewById(R.id.tv_ensure).performClick();
        return a;
    }

    @Test
    public void aMeetingInProgressIsEnteredByItsNumberWithTheMicrophoneOn() {
        JsonObject m = Meetings.create(host, "李四的报告会");
        int num = m.get("meeting_num").getAsInt();
        // Starting it as the host before the app asks sends the app to the room, not the detail
        // screen.
        Meetings.call(host, "meeting/meeting/start", "{\"meeting_num\":" + num + "}");
        enter(String.valueOf(num));
        Intent room = Meetings.awaitStarted();
        assertEquals(StartingMeetingActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(m.get("group_id").getAsString(), room.getStringExtra(StartingMeetingActivity.KEY_GROUP_ID));
        assertEquals(true, room.getBooleanExtra(StartingMeetingActivity.KEY_OPEN_AUDIO, false));
        // The only attendance row after the reset is the app user's; the test expects its
        // mc_status to be 1.
        Map<String, Object> stay = StubServer.shared().db.table("meeting_attendance").get(0);
        assertEquals(1, ((Number) stay.get("mc_status")).intValue());
    }

    @Test
    public void aNumberIsAnsweredByTheMeetingsState() {
        // The empty number is answered without a server round trip, so the toast is read at once.
        enter("");
        assertEquals("请输入会议号", Meetings.toast());

        enter("123456789");
        Idle.until(() -> "会议不存在，请检查会议号是否输入正确".equals(Meetings.toast()));

        JsonObject m = Meetings.create(host, "李四的报告会");
        enter(m.get("meeting_num").getAsString());
        Intent detail = Meetings.awaitStarted();
        // A meeting that was created but not started opens its detail screen; the test expects
        // isCreator 2 here, where the app user is not the owner.
        assertEquals(CommonNoStartMeetingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(2, detail.getIntExtra("isCreator", 0));

        Meetings.call(host, "meeting/meeting/cancel", "{\"meeting_num\":" + m.get("meeting_num").getAsInt() + "}");
        enter(m.get("meeting_num").getAsString());
        Idle.until(() -> "会议已取消".equals(Meetings.toast()));
        // awaitStarted already consumed the detail intent, so null shows the cancelled meeting
        // started nothing.
        assertNull(Meetings.started());
    }
}
