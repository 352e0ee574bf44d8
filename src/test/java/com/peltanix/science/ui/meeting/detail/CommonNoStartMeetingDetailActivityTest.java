/*
 * Tests for the detail screen of a meeting that has not started, opened the way a link opens it.
 * setUp makes two server users and one meeting owned by zhang; open then logs the app in as either
 * user and waits for the server-loaded title. The owner's screen offers starting plus a menu to
 * modify or cancel, the invitee's offers booking, and each test checks the rows the server holds
 * after the clicks. Confirmation dialogs are answered through ShadowDialog, and popup menu items
 * are found with Meetings.inWindows.
 */
package com.peltanix.science.ui.meeting.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.ui.home.HomeActivity;
import com.peltanix.science.ui.meeting.Meetings;
import com.peltanix.science.ui.meeting.ModifyMeetingActivity;
import com.peltanix.science.ui.meeting.starting.StartingMeetingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class CommonNoStartMeetingDetailActivityTest {
    private Map<String, Object> zhang;
    private Map<String, Object> li;
    private JsonObject meeting;

    @Before
    public void setUp() {
        // Reset so get(0) on the meetings table is this test's meeting.
        StubServer.shared().reset();
        li = Meetings.user("13900000002", "李四");
        zhang = Meetings.user("13900000001", "张三");
        // Created as zhang, so zhang owns the meeting in every test.
        meeting = Meetings.create(zhang, "课题组周会");
    }

    /** The detail as a link opens it. */
    private CommonNoStartMeetingDetailActivity open(Map<String, Object> appUser) {
        // isCreator is 0 for both users below, yet the tests expect different buttons, so the
        // difference comes from which user is logged in here.
        Meetings.login((String) appUser.get("mobile"), (String) appUser.get("real_name"));
        Intent link = new Intent().putExtra("meeting_id", meeting.get("id").getAsInt()).putExtra("isCreator", 0);
        CommonNoStartMeetingDetailActivity a = Robolectric.buildActivity(CommonNoStartMeetingDetailActivity.class, link).setup().get();
        // The title only appears after the server's answer; laying out afterwards gives views a
        // size before they are clicked.
        Idle.until(() -> "课题组周会".equals(((TextView) a.findViewById(R.id.tv_meeting_theme)).getText().toString()));
        Meetings.layout(a);
        return a;
    }

    private static String text(CommonNoStartMeetingDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void theCreatorStartsTheMeetingAndEntersItsRoom() {
        CommonNoStartMeetingDetailActivity a = open(zhang);
        assertEquals(meeting.get("meeting_num").getAsString(), text(a, R.id.tv_meeting_num));
        assertEquals("开始会议", text(a, R.id.tv_start_meeting));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_right_drawable).getVisibility());
        a.findViewById(R.id.tv_start_meeting).performClick();
        // Waits for the start request to return before the room intent is recorded.
        Intent room = Meetings.awaitStarted();
        assertEquals(StartingMeetingActivity.class.getName(), room.getComponent().getClassName());
        assertTrue(room.getBooleanExtra(StartingMeetingActivity.KEY_IS_SELF_CREATE, false));
        // After starting, the test expects the meeting's m_status to be 2.
        assertEquals(2, ((Number) StubServer.shared().db.table("meetings").get(0).get("m_status")).intValue());
    }

    @Test
    public void theCreatorModifiesOrCancelsFromTheMenu() {
        CommonNoStartMeetingDetailActivity a = open(zhang);
        a.findViewById(R.id.iv_right_drawable).performClick();
        // Menu items sit in a popup window outside the activity's view tree, hence the search over
        // all window roots.
        Meetings.inWindows("修改会议").performClick();
        // Read without waiting, so the modify screen must be started during the click itself,
        // carrying the title.
        Intent modify = Meetings.started();
        assertEquals(ModifyMeetingActivity.class.getName(), modify.getComponent().getClassName());
        assertEquals("课题组周会", modify.getStringExtra("title"));

        a.findViewById(R.id.iv_right_drawable).performClick();
        Meetings.inWindows("取消会议").performClick();
        // Cancelling only happens after the dialog's confirm view is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        Idle.until(() -> "取消会议成功".equals(Meetings.toast()));
        // After cancelling, the test expects m_status 4, followed by a start of the home activity.
        assertEquals(4, ((Number) StubServer.shared().db.table("meetings").get(0).get("m_status")).intValue());
        assertEquals(HomeActivity.class.getName(), Meetings.started().getComponent().getClassName());
    }

    @Test
    public void anInviteeBooksAndCancelsTheBooking() {
        CommonNoStartMeetingDetailActivity a = open(li);
        assertEquals("预约会议", text(a, R.id.tv_start_meeting));
        // The invitee gets no menu at all, only the booking button.
        assertEquals(View.GONE, a.findViewById(R.id.iv_right_drawable).getVisibility());
        a.findViewById(R.id.tv_start_meeting).performClick();
        Idle.until(() -> "预约成功".equals(Meetings.toast()));
        assertEquals(1, StubServer.shared().db.table("meeting_bookings").size());

        // A second screen loads the booked state fresh from the server, where cancelling sits
        // under tv_right.
        CommonNoStartMeetingDetailActivity again = open(li);
        assertEquals("取消预约", text(again, R.id.tv_right));
        again.findViewById(R.id.tv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        Idle.until(() -> "取消预约成功".equals(Meetings.toast()));
        assertEquals(0, StubServer.shared().db.table("meeting_bookings").size());
    }

    @Test
    public void aLinkToAnotherMeetingWhileTheDetailIsOpenShowsThatMeeting() {
        JsonObject other = Meetings.create(zhang, "年度总结会");
        CommonNoStartMeetingDetailActivity a = open(li);
        // Called directly on the open activity, like a second link arriving; the screen must
        // reload from the new meeting_id.
        a.onNewIntent(new Intent().putExtra("meeting_id", other.get("id").getAsInt()).putExtra("isCreator", 0));
        Idle.until(() -> "年度总结会".equals(text(a, R.id.tv_meeting_theme)));
        assertEquals(other.get("meeting_num").getAsString(), text(a, R.id.tv_meeting_num));
    }

    @Test
    public void theInvitationIsSharedWithTheMeetingsLink() {
        CommonNoStartMeetingDetailActivity a = open(li);
        a.findViewById(R.id.tv_copy).performClick();
        // The share dialog shows only after a wait, so the copy-link view is clicked once it is
        // showing.
        Idle.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_copy_link).performClick();
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        String info = cm.getPrimaryClip().getItemAt(0).getText().toString();
        // The invitation starts with the app user's name, the invitee here, and the meeting
        // number; the full text is the failure message.
        assertTrue(info, info.startsWith("李四 邀请您参加线上会议\n会议号: " + meeting.get("meeting_num").getAsString()));
        assertTrue(info, info.contains("/link/meeting?meeting_rawValue="));

        // a link to a meeting the server doesn't know says so and closes
        CommonNoStartMeetingDetailActivity gone = Robolectric.buildActivity(CommonNoStartMeetingDetailActivity.class,
                new Intent().putExtra("meeting_id", 99999).putExtra("isCreator", 0)).setup().get();
        // A meeting_id the server doesn't know gives a toast and the screen finishes itself.
        Idle.until(() -> "会议已不存在".equals(Meetings.toast()));
        assertTrue(gone.isFinishing());
    }
}
