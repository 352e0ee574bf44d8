/*
 * Tests for the screen of a meeting that has ended, with all of its history built on the server
 * before the app runs. setUp creates and starts the meeting, has both users join, lets li import
 * one paper from his library, writes one minute for each user, ends the meeting and logs the app
 * in as the owner. open waits for three parts the server fills separately: the materials count,
 * the second member and two minutes. Clicks only record intents, so the minute, materials and
 * members pages are each built as their own activity from the intent the click recorded.
 */
package com.peltanix.science.ui.meeting.detail;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.bean.FinishedMeetingMembersListBean;
import com.peltanix.science.bean.MeetingMinutesListBean;
import com.peltanix.science.ui.meeting.Meetings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class FinishedMeetingDetailActivityTest {
    private Map<String, Object> zhang;
    private Map<String, Object> li;
    private int meetingId;

    /** 张三's meeting, held with 李四, who brought a paper of his library; each wrote a minute. */
    @Before
    public void setUp() {
        StubServer stub = StubServer.shared();
        // Reset before the users are made, so each table holds only what this setup adds.
        stub.reset();
        li = Meetings.user("13900000002", "李四");
        zhang = Meetings.user("13900000001", "张三");
        JsonObject m = Meetings.create(zhang, "课题组周会");
        meetingId = m.get("id").getAsInt();
        int num = m.get("meeting_num").getAsInt();
        Meetings.call(zhang, "meeting/meeting/start", "{\"meeting_num\":" + num + "}");
        // Both users join with mc_status 1, which gives the members page two entries.
        Meetings.call(zhang, "meeting/meeting/center", "{\"meeting_num\":" + num + ",\"mc_status\":1}");
        Meetings.call(li, "meeting/meeting/center", "{\"meeting_num\":" + num + ",\"mc_status\":1}");
        // The library row is inserted directly; the import below names it only by type and
        // objectId, which must match this row.
        Map<String, Object> paper = new LinkedHashMap<>();
        paper.put("userId", li.get("id"));
        paper.put("type", 2);
        paper.put("objectId", 31);
        paper.put("title", "Graphene transistors");
        paper.put("translatedTitle", "石墨烯晶体管");
        paper.put("createTime", System.currentTimeMillis() / 1000);
        stub.db.insert("user_library", paper);
        Meetings.call(li, "content/information/importUserInformationToMeeting", "{\"meetingId\":" + meetingId
                + ",\"list\":[{\"type\":2,\"objectId\":31}]}");
        minute(zhang, "<p>确定下周实验方案</p>");
        minute(li, "<p>补充对照组数据</p>");
        // Ended only after the materials and minutes exist, so the finished screen shows all of
        // them.
        Meetings.call(zhang, "meeting/meeting/end", "{\"meeting_num\":" + num + "}");
        // Called last so the app user is the owner, while li stays a server-only user.
        Meetings.login("13900000001", "张三");
    }

    /** A minute as the minutes editor saves it. */
    private void minute(Map<String, Object> author, String html) {
        // contentStr is the HTML with every tag removed: "<p>确定下周实验方案</p>" becomes "确定下周实验方案",
        // which the minute detail is later expected to show.
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("meetingId", meetingId);
        row.put("userId", author.get("id"));
        row.put("content", html);
        row.put("contentStr", html.replaceAll("<[^>]+>", ""));
        StubServer.shared().db.insert("meeting_minutes", row);
    }

    private FinishedMeetingDetailActivity open() {
        FinishedMeetingDetailActivity a = Robolectric.buildActivity(FinishedMeetingDetailActivity.class,
                new Intent().putExtra("meeting_id", meetingId)).setup().get();
        // Each of the three conditions arrives from its own server answer, so the wait covers all
        // three.
        Idle.until(() -> "共1条记录".equals(((TextView) a.findViewById(R.id.tv_data_num)).getText().toString())
                && "李四".equals(((TextView) a.findViewById(R.id.tv_two_name)).getText().toString())
                && ((RecyclerView) a.findViewById(R.id.recycler_layout)).getAdapter().getItemCount() == 2);
        // Laying out after the data arrives binds the rows, so view holders exist for the clicks
        // in the tests.
        Meetings.layout(a);
        return a;
    }

    @SuppressWarnings("unchecked")
    private static MeetingMinutesListBean.DataBean.ItemsBean minuteAt(FinishedMeetingDetailActivity a, int i) {
        // The list's adapter is cast so the bean behind a row can be read; the cast is unchecked.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<MeetingMinutesListBean.DataBean.ItemsBean, ?>)
                ((RecyclerView) a.findViewById(R.id.recycler_layout)).getAdapter()).getItem(i);
    }

    @Test
    public void theDetailShowsTheMeetingItsMembersMaterialsAndMinutes() {
        FinishedMeetingDetailActivity a = open();
        assertEquals("课题组周会", ((TextView) a.findViewById(R.id.tv_meeting_title)).getText().toString());
        assertEquals("张三", ((TextView) a.findViewById(R.id.tv_one_name)).getText().toString());

        ((CheckBox) a.findViewById(R.id.cb_only_me)).setChecked(true);
        // runUntil rather than Idle.until, because it also moves the main looper's clock forward
        // while the filtered list reloads.
        Meetings.runUntil(() -> ((RecyclerView) a.findViewById(R.id.recycler_layout)).getAdapter().getItemCount() == 1);
        assertEquals("张三", minuteAt(a, 0).getUserName());

        ((RecyclerView) a.findViewById(R.id.recycler_layout)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = Meetings.started();
        assertEquals(MinuteDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The recorded intent is built into the minute screen, which loads the content from the
        // server.
        MinuteDetailActivity minute = Robolectric.buildActivity(MinuteDetailActivity.class, detail).setup().get();
        Idle.until(() -> "确定下周实验方案".equals(((TextView) minute.findViewById(R.id.tv_content)).getText().toString().trim()));
        assertEquals("课题组周会", ((TextView) minute.findViewById(R.id.tv_meeting_title)).getText().toString());

        a.findViewById(R.id.rl_data).performClick();
        Intent data = Meetings.started();
        FinishedMeetingDataActivity materials = Robolectric.buildActivity(FinishedMeetingDataActivity.class, data).setup().get();
        Idle.until(() -> ((RecyclerView) materials.findViewById(R.id.recycler_layout)).getAdapter().getItemCount() == 1);
        Meetings.layout(materials);
        // The single material is labelled with the user who imported it.
        assertEquals("来自：李四", ((TextView) ((RecyclerView) materials.findViewById(R.id.recycler_layout))
                .findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void aMinuteIsDeletedByItsWriterOnly() {
        FinishedMeetingDetailActivity a = open();
        RecyclerView list = a.findViewById(R.id.recycler_layout);
        // The order of the minutes is not assumed: if li's minute is at 0, other is 0 and the
        // owner's is at 1.
        int other = "李四".equals(minuteAt(a, 0).getUserName()) ? 0 : 1;
        list.findViewHolderForAdapterPosition(other).itemView.performLongClick();
        // A long press on someone else's minute offers no delete item in any window.
        assertEquals(null, Meetings.inWindows("删除"));
        // The owner's minute is opened first so its intent can be reused after the deletion.
        list.findViewHolderForAdapterPosition(1 - other).itemView.performClick();
        Intent detail = Meetings.started();
        list.findViewHolderForAdapterPosition(1 - other).itemView.performLongClick();
        Meetings.inWindows("删除").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        Idle.until(() -> "删除成功".equals(Meetings.toast()));
        // The row goes from both the list and the server table, leaving the other writer's minute.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, StubServer.shared().db.table("meeting_minutes").size());
        // opened after it was deleted, the minute is answered as deleted
        Robolectric.buildActivity(MinuteDetailActivity.class, detail).setup();
        Idle.until(() -> "纪要已删除".equals(Meetings.toast()));
    }

    @Test
    public void aMemberIsFollowedAndUnfollowedFromTheMembersPage() {
        FinishedMeetingDetailActivity a = open();
        a.findViewById(R.id.rl_members).performClick();
        Intent intent = Meetings.started();
        // The count passed on is the two members who joined.
        assertEquals(2, intent.getIntExtra("membersNum", 0));
        FinishedMeetingMembersActivity members = Robolectric.buildActivity(FinishedMeetingMembersActivity.class, intent).setup().get();
        RecyclerView list = members.findViewById(R.id.recycler_layout);
        Idle.until(() -> list.getAdapter().getItemCount() == 2);
        Meetings.layout(members);
        @SuppressWarnings("unchecked")
        com.chad.library.adapter.base.BaseQuickAdapter<FinishedMeetingMembersListBean.DataBean, ?> adapter =
                (com.chad.library.adapter.base.BaseQuickAdapter<FinishedMeetingMembersListBean.DataBean, ?>) list.getAdapter();
        // The test expects follow status 4 at position 0 and 2 at position 1 before any click.
        assertEquals(4, adapter.getItem(0).getFollowStatus());
        assertEquals(2, adapter.getItem(1).getFollowStatus());

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_follow).performClick();
        // Following without a dialog turns the status to 1 and adds one row.
        Idle.until(() -> adapter.getItem(1).getFollowStatus() == 1);
        assertEquals("关注成功", Meetings.toast());
        assertEquals(1, StubServer.shared().db.table("user_follows").size());

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_follow).performClick();
        // Unfollowing needs the dialog's confirmation before the row goes.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        Idle.until(() -> adapter.getItem(1).getFollowStatus() == 2);
        assertEquals(0, StubServer.shared().db.table("user_follows").size());

        // once 李四 follows 张三 too, following him back makes it mutual
        Meetings.call(li, "user/follow/followUser", "{\"userId\":\"" + Meetings.id(zhang) + "\"}");
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_follow).performClick();
        Idle.until(() -> adapter.getItem(1).getFollowStatus() == 3);
    }
}
