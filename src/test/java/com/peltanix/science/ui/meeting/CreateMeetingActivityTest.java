/*
 * Covers booking a meeting: the type screen hands the chosen type on, and the booking screen
 * checks the subject and times and then creates the meeting. pick opens a time picker, collects
 * its WheelViews in view-tree order, sets the year, hour and minute wheels and confirms. Each test
 * resets the stub server and logs in through the Meetings helper, which also reports the latest
 * toast and started intent. A successful booking stores one meeting and opens its detail as
 * creator, while each invalid form stops at a toast with nothing stored or started.
 */
package com.peltanix.science.ui.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.ui.meeting.detail.CommonNoStartMeetingDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class CreateMeetingActivityTest {

    @Before
    public void setUp() {
        // The reset leaves the meetings table empty, so the counts below include only meetings
        // made in the test.
        StubServer.shared().reset();
        Meetings.login("13900000001", "张三");
    }

    /** Picks next year's day at the hour in the time picker the view opens. */
    static void pick(Activity a, int view, int hour) {
        a.findViewById(view).performClick();
        List<WheelView> wheels = new ArrayList<>();
        collect(a.getWindow().getDecorView(), wheels);
        // The first wheel is the year, with index 0 taken as 1900, so this index selects next year
        // and keeps every picked time in the future.
        wheels.get(0).setCurrentItem(Calendar.getInstance().get(Calendar.YEAR) + 1 - 1900);
        // Wheel 3 is the hour and wheel 4 the minute; wheels 1 and 2 keep their initial month and
        // day, so both picks fall on the same day.
        wheels.get(3).setCurrentItem(hour);
        wheels.get(4).setCurrentItem(0);
        a.getWindow().getDecorView().findViewById(R.id.tv_time_confirm).performClick();
    }

    /**
     * Collects WheelViews depth-first, so list indexes follow the picker's layout order.
     */
    private static void collect(View v, List<WheelView> out) {
        if (v instanceof WheelView) out.add((WheelView) v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    @Test
    public void aBookedMeetingOpensItsDetail() {
        CreateMeetingActivity a = Robolectric.buildActivity(CreateMeetingActivity.class).setup().get();
        // Waits for the explanation title, which arrives asynchronously, before touching the form.
        Idle.until(() -> "预约会议说明".equals(((TextView) a.findViewById(R.id.tv_explain_title)).getText().toString()));
        // The subject defaults to the user's name followed by "创建的会议".
        assertEquals("张三创建的会议", ((TextView) a.findViewById(R.id.et_meeting_theme)).getText().toString());
        ((TextView) a.findViewById(R.id.et_meeting_theme)).setText("课题组周会");
        pick(a, R.id.tv_start_time, 10);
        pick(a, R.id.tv_end_time, 11);
        // With hour 11 and minute 0, the text from the seventh character on reads "11:00".
        assertEquals("11:00", ((TextView) a.findViewById(R.id.tv_end_time)).getText().toString().substring(6));
        a.findViewById(R.id.tv_ensure).performClick();
        // The booking succeeds only once the "创建成功" toast appears.
        Idle.until(() -> "创建成功".equals(Meetings.toast()));

        List<Map<String, Object>> meetings = StubServer.shared().db.table("meetings");
        assertEquals(1, meetings.size());
        assertEquals("课题组周会", meetings.get(0).get("title"));
        Intent detail = Meetings.started();
        assertEquals(CommonNoStartMeetingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(((Number) meetings.get(0).get("id")).intValue(), detail.getIntExtra("meeting_id", 0));
        // The detail opens with the stored meeting's id and isCreator set to 1.
        assertEquals(1, detail.getIntExtra("isCreator", 0));
    }

    @Test
    public void theSubjectAndTheTimesAreCheckedBeforeBooking() {
        CreateMeetingActivity a = Robolectric.buildActivity(CreateMeetingActivity.class).setup().get();
        ((TextView) a.findViewById(R.id.et_meeting_theme)).setText("");
        a.findViewById(R.id.tv_ensure).performClick();
        assertEquals("请输入会议主题", Meetings.toast());

        ((TextView) a.findViewById(R.id.et_meeting_theme)).setText("课题组周会");
        a.findViewById(R.id.tv_ensure).performClick();
        assertEquals("请选择会议开始时间", Meetings.toast());

        pick(a, R.id.tv_start_time, 11);
        // An end at 10:00 before a start at 11:00 is refused.
        pick(a, R.id.tv_end_time, 10);
        a.findViewById(R.id.tv_ensure).performClick();
        assertEquals("结束时间须大于开始时间", Meetings.toast());
        assertNull(Meetings.started());
        // None of the refusals stored a meeting or started a screen.
        assertEquals(0, StubServer.shared().db.table("meetings").size());
    }

    @Test
    public void theTypeChosenGoesOnToTheBookingScreen() {
        CreateMeetingTypeActivity a = Robolectric.buildActivity(CreateMeetingTypeActivity.class).setup().get();
        // The private option is selected when the screen opens.
        assertEquals(true, a.findViewById(R.id.ll_private_meeting).isSelected());
        a.findViewById(R.id.ll_public_meeting).performClick();
        assertEquals(true, a.findViewById(R.id.ll_public_meeting).isSelected());
        // Selecting public deselects private, so only one option is selected at a time.
        assertEquals(false, a.findViewById(R.id.ll_private_meeting).isSelected());
        a.findViewById(R.id.tv_next).performClick();
        Intent next = Meetings.started();
        assertEquals(CreateMeetingActivity.class.getName(), next.getComponent().getClassName());
        // Choosing public passes meetingType 1 to the booking screen.
        assertEquals(1, next.getIntExtra("meetingType", 0));
    }
}
