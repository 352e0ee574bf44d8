/*
 * Runs the meeting-room screen under Robolectric against StubServer and against the TrtcCloud and
 * ImCloud classes, whose room and group state the tests drive directly. setUp clears all three,
 * logs out of V2TIMManager and grants microphone and camera permissions, then creates the users
 * zhang and li in the emptied server. Each test calls room(), which opens the screen with two
 * members shown, as either the host or the other member. The tests check the member tiles and
 * microphone state, the members and chat dialogs, the host ending the meeting for everyone, and a
 * member leaving, coming back and being told when the host ends.
 */
package com.peltanix.science.ui.meeting.starting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.ui.meeting.Meetings;
import com.tencent.imsdk.v2.ImCloud;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.trtc.TrtcCloud;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class StartingMeetingActivityTest {
    /**
     * Host of every meeting room() creates. It is recreated in setUp after the reset, so it never
     * holds ids from an earlier test.
     */
    private Map<String, Object> zhang;
    /**
     * Second member. room() makes whichever of zhang and li is not the app user the one already in
     * the room.
     */
    private Map<String, Object> li;

    @Before
    public void setUp() {
        // These are shared objects that outlive a single test, so each one is reset before any
        // user is made.
        StubServer.shared().reset();
        TrtcCloud.reset();
        ImCloud.reset();
        // Logs out any IM session left by an earlier test. Both callbacks are empty because the
        // result is never awaited.
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        // Grants both permissions on the application shadow before any activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        zhang = Meetings.user("13900000001", "张三");
        li = Meetings.user("13900000002", "李四");
    }

    /** 张三's meeting, started, with both in its room; the app is the one of the user given. */
    private StartingMeetingActivity room(Map<String, Object> appUser) {
        // The meeting is always created as zhang, so zhang is the host whoever appUser is. The
        // returned JSON supplies the meeting_num, group_id and id that go into the intent below.
        JsonObject m = Meetings.create(zhang, "课题组周会");
        int num = m.get("meeting_num").getAsInt();
        Meetings.call(zhang, "meeting/meeting/start", "{\"meeting_num\":" + num + "}");
        // 王五 came and went before: the room doesn't show him
        Map<String, Object> wang = Meetings.user("13900000003", "王五");
        // wang enters and then leaves, so the server holds a past attendance as well. The list
        // must still settle at exactly two entries.
        Meetings.call(wang, "meeting/meeting/center", "{\"meeting_num\":" + num + ",\"mc_status\":1}");
        Meetings.call(wang, "meeting/meeting/leave", "{\"meeting_num\":" + num + "}");
        // Compares references with the fields. room(zhang) puts li in the room first, and room(li)
        // puts zhang in first.
        Map<String, Object> other = appUser == zhang ? li : zhang;
        Meetings.call(other, "meeting/meeting/center", "{\"meeting_num\":" + num + ",\"mc_status\":1}");
        TrtcCloud.enterRoom(num, Meetings.id(other), true);
        // The app logs in as appUser and is marked present on the server before the activity is
        // built.
        Meetings.login((String) appUser.get("mobile"), (String) appUser.get("real_name"));
        Meetings.call(appUser, "meeting/meeting/center", "{\"meeting_num\":" + num + ",\"mc_status\":1}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartingMeetingActivity.class)
                .putExtra(StartingMeetingActivity.KEY_ROOM_ID, String.valueOf(num))
                .putExtra(StartingMeetingActivity.KEY_ROOM_TITLE, "课题组周会")
                .putExtra(StartingMeetingActivity.KEY_GROUP_ID, m.get("group_id").getAsString())
                .putExtra(StartingMeetingActivity.KEY_MEETING_ID, m.get("id").getAsInt())
                .putExtra(StartingMeetingActivity.KEY_OPEN_AUDIO, true)
                .putExtra(StartingMeetingActivity.KEY_IS_SELF_CREATE, appUser == zhang);
        // setup() takes the activity through create, start and resume in one call.
        ActivityController<StartingMeetingActivity> c = Robolectric.buildActivity(StartingMeetingActivity.class, intent).setup();
        StartingMeetingActivity a = c.get();
        // At first the list holds only the app user. The peer is added later by the delayed fetch.
        Idle.until(() -> a.list.size() == 1);
        // the other user was in the room already: the member list is asked for 1.5 s later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        // Two entries, with the app user at index 0 and the peer at index 1. The tests depend on
        // list.get(1) and adapter position 1.
        Idle.until(() -> a.list.size() == 2);
        Meetings.layout(a);
        return a;
    }

    /**
     * Returns the first meeting_attendance row for the user. Both ids are compared as strings, so
     * a numeric id stored as Integer still matches one stored as Long. Throws if the user has no
     * row.
     */
    private static Map<String, Object> stay(Map<String, Object> u) {
        return StubServer.shared().db.where("meeting_attendance", r -> String.valueOf(r.get("user_id")).equals(String.valueOf(u.get("id")))).get(0);
    }

    /**
     * Confirms the newest dialog by clicking its tv_ensure view. A dialog with that view must
     * already be showing, otherwise this throws.
     */
    private static void yes() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_ensure).performClick();
    }

    @Test
    public void theRoomShowsItsMembersTheMicrophoneAndTheChat() {
        StartingMeetingActivity a = room(zhang);
        assertEquals("张三", a.list.get(0).getReal_name());
        assertEquals("李四", a.list.get(1).getReal_name());
        assertTrue(a.list.get(1).isAudioAvailable()); // as the server has 李四's microphone
        assertEquals("结束", ((TextView) a.findViewById(R.id.tv_end)).getText().toString());

        // Toggling the microphone has to reach three places: the attendance row's mc_status
        // becomes 2, the TrtcCloud audio flag turns false, and the button is relabelled.
        a.findViewById(R.id.img_audio).performClick();
        Idle.until(() -> ((Number) stay(zhang).get("mc_status")).intValue() == 2);
        assertFalse(TrtcCloud.audio(Integer.parseInt(a.mRoomId), Meetings.id(zhang)));
        assertEquals("解除静音", ((TextView) a.findViewById(R.id.img_audio)).getText().toString());
        // 李四 mutes: his tile says so
        TrtcCloud.setAudio(Integer.parseInt(a.mRoomId), Meetings.id(li), false);
        Idle.until(() -> !a.list.get(1).isAudioAvailable());

        // The members dialog is looked up by its fragment tag. Its header shows the count 2,
        // matching the list size.
        a.findViewById(R.id.ll_member).performClick();
        Idle.until(() -> a.getSupportFragmentManager().findFragmentByTag("MembersFragmentDialog") != null);
        DialogFragment members = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("MembersFragmentDialog");
        assertEquals("参会成员（2）", ((TextView) members.getView().findViewById(R.id.tv_info)).getText().toString());
        members.getView().findViewById(R.id.ll_close).performClick();
        Idle.until(() -> a.getSupportFragmentManager().findFragmentByTag("MembersFragmentDialog") == null);

        a.findViewById(R.id.ll_chat).performClick();
        Idle.until(() -> a.getSupportFragmentManager().findFragmentByTag("ChatFragmentDialog") != null);
        DialogFragment chat = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("ChatFragmentDialog");
        GroupChatLayout layout = chat.getView().findViewById(R.id.chat_layout);
        // Waits until the app's IM group exists before li joins it and sends. Otherwise li's
        // message would go to a group the chat does not yet have.
        Idle.until(() -> ImCloud.members(a.mGroupId) != null);
        ImCloud.joinGroup(Meetings.id(li), a.mGroupId);
        ImCloud.send(Meetings.id(li), ImCloud.textMessage("大家好"), null, a.mGroupId);
        // The chat shows li's message first. The text typed and sent here becomes message index 1.
        Idle.until(() -> layout.getMessageLayout().getMessages().size() == 1);
        // The input field is found by walking the chat layout's views rather than by id.
        EditText input = findInput(layout);
        input.setText("收到");
        Meetings.text(layout, "发送").performClick();
        Idle.until(() -> layout.getMessageLayout().getMessages().size() == 2);
        MessageInfo mine = layout.getMessageLayout().getMessages().get(1);
        assertEquals("收到", mine.getTimMessage().getTextElem().getText());
    }

    /**
     * Depth-first search that returns the first EditText in child order. A view that is itself an
     * EditText is returned at once, and null comes back when the tree holds none.
     */
    private static EditText findInput(android.view.View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText e = findInput(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        return null;
    }

    @Test
    public void theHostEndsTheMeetingForEveryone() {
        // Host flow: tv_end plus confirmation finishes the screen. The meeting row's m_status
        // becomes 3, and li's attendance gets a positive leave_time.
        StartingMeetingActivity a = room(zhang);
        a.findViewById(R.id.tv_end).performClick();
        yes();
        Idle.until(a::isFinishing);
        Map<String, Object> meeting = StubServer.shared().db.table("meetings").get(0);
        assertEquals(3, ((Number) meeting.get("m_status")).intValue());
        assertTrue(((Number) stay(li).get("leave_time")).longValue() > 0);
    }

    @Test
    public void aMemberLeavesAndIsToldWhenTheHostEnds() {
        StartingMeetingActivity a = room(li);
        // A member's end button reads 离开, where the host's reads 结束.
        assertEquals("离开", ((TextView) a.findViewById(R.id.tv_end)).getText().toString());
        // 张三's tile carries the host's mark
        assertEquals(View.VISIBLE, ((RecyclerView) a.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.iv_creator).getVisibility());
        // 张三 leaves and comes back: the tile goes and comes again
        TrtcCloud.exitRoom(Integer.parseInt(a.mRoomId), Meetings.id(zhang));
        // zhang leaving the room drops the list to the app user alone.
        Idle.until(() -> a.list.size() == 1);
        TrtcCloud.enterRoom(Integer.parseInt(a.mRoomId), Meetings.id(zhang), true);
        // 1600 ms once more, so the delayed member fetch runs again after zhang re-enters.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        Idle.until(() -> a.list.size() == 2);

        // A member leaving finishes only their own screen. li's leave_time is set, and m_status
        // stays 2 rather than the 3 the host's end sets.
        a.findViewById(R.id.tv_end).performClick();
        yes();
        Idle.until(a::isFinishing);
        assertTrue(((Number) stay(li).get("leave_time")).longValue() > 0);
        assertEquals(2, ((Number) StubServer.shared().db.table("meetings").get(0).get("m_status")).intValue());

        // room2 opens the screen again with the intent of the finished one.
        StartingMeetingActivity again = room2(a);
        // Sends custom command 8 with a finish payload from zhang's id. The screen is expected to
        // show the 主持人已结束会议 dialog and to finish once the dialog is confirmed.
        TrtcCloud.sendCustomCmd(Integer.parseInt(again.mRoomId), Meetings.id(zhang), 8, "{\"finish\":\"1\"}".getBytes(StandardCharsets.UTF_8));
        Idle.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && "主持人已结束会议".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString()));
        yes();
        assertTrue(again.isFinishing());
    }

    /** 李四 comes back into the same meeting. */
    private StartingMeetingActivity room2(StartingMeetingActivity before) {
        // Marks li present again, then rebuilds the screen from the earlier intent. It waits only
        // for the local entry, because the main looper is not advanced past the delayed fetch
        // here.
        Meetings.call(li, "meeting/meeting/center", "{\"meeting_num\":" + before.mRoomId + ",\"mc_status\":1}");
        StartingMeetingActivity a = Robolectric.buildActivity(StartingMeetingActivity.class, before.getIntent()).setup().get();
        Idle.until(() -> a.list.size() == 1);
        return a;
    }
}
