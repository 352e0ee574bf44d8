/*
 * Runs the daily-communication live room as its anchor, against fakes of the server, the chat
 * groups and the real-time audio cloud. A shared helper reports entry to the server, then starts
 * the room through its enterRoom launcher. It waits for group membership, the screen's entry
 * microphone report and the click listeners, then turns the microphone on. The tests go on to
 * receive a chat message and leave, or to receive host commands that close the microphone and then
 * mute and unmute the chat.
 */
package com.peltanix.science.ui.living;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.ui.communication.Lives;
import com.peltanix.science.cache.ProfileManager;
import com.tencent.imsdk.v2.ImCloud;
import com.tencent.trtc.TrtcCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class DailyCommunicationLivingActivityTest {

    /** The anchor (13900000102) in the room, its microphone switched on once the entry report has landed. */
    private DailyCommunicationLivingActivity enterAndOpenTheMicrophone() {
        Lives.reset();
        // me is the anchor's id as a decimal string, the form the group member list and the later
        // commands use.
        String me = String.valueOf(((Number) Lives.login("13900000102").get("id")).longValue());
        AtomicBoolean in = new AtomicBoolean();
        // Entry is reported to the server before the screen opens, so live_room_users already
        // holds the row the later waits read.
        RetrofitService.enterRoomByLiveNumberDaily("990601").subscribe(b -> in.set(b.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS));
        Idle.until(in::get);
        // the screen reports its microphone off on entry: marked here, so the test waits for that report
        StubServer.shared().db.table("live_room_users").get(0).put("audioStatus", -1);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The launcher starts the room from a blank host activity; the intent it started is
        // replayed to build the room itself.
        DailyCommunicationLivingActivity.enterRoom(host, "601", "990601", 1, "1", "live_990601", "2026-12-13 08:00", 0, "每日交流：如何写好论文的引言");
        DailyCommunicationLivingActivity room = Robolectric.buildActivity(DailyCommunicationLivingActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        Idle.until(() -> ImCloud.members("live_990601").contains(me));
        Idle.until(() -> StubServer.shared().db.table("live_room_users").get(0).get("audioStatus").equals(0));
        // the buttons take taps once the own member record has come (a request of its own)
        Idle.until(() -> room.findViewById(R.id.rb_audio).hasOnClickListeners());

        room.findViewById(R.id.rb_audio).performClick();
        // Status 1 is the microphone-on report the tap is expected to send.
        Idle.until(() -> StubServer.shared().db.table("live_room_users").get(0).get("audioStatus").equals(1));
        return room;
    }

    @Test
    public void theAnchorOpensTheMicrophoneSeesAChatAndLeaves() {
        DailyCommunicationLivingActivity room = enterAndOpenTheMicrophone();
        // Member 9002 joins the group and sends a text; the chat list is expected to reach two
        // items once it arrives.
        ImCloud.joinGroup("9002", "live_990601");
        ImCloud.send("9002", ImCloud.textMessage("老师，引言要写多长？"), null, "live_990601");
        RecyclerView chat = room.findViewById(R.id.rv_chat_list);
        Idle.until(() -> chat.getAdapter().getItemCount() == 2);

        // a second tap within a second of the last one is not taken
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Leaving is expected to finish the screen and remove the anchor's row, so the table ends
        // empty.
        room.findViewById(R.id.ll_exit).performClick();
        Idle.until(room::isFinishing);
        Idle.until(() -> StubServer.shared().db.table("live_room_users").isEmpty());
    }

    @Test
    public void theHostClosesTheMicrophoneAndMutesTheChat() {
        DailyCommunicationLivingActivity room = enterAndOpenTheMicrophone();
        String me = ProfileManager.getInstance().getUserId();
        // Command 8 carries a JSON body. muteAudioForRemoteUser naming this user is expected to
        // report status 0, show a toast and deselect the audio button.
        TrtcCloud.sendCustomCmd(990601, "9002", 8, ("{\"muteAudioForRemoteUser\":\"1\",\"userId\":\"" + me + "\"}").getBytes(StandardCharsets.UTF_8));
        Idle.until(() -> StubServer.shared().db.table("live_room_users").get(0).get("audioStatus").equals(0));
        Idle.until(() -> "主持人关闭了您的麦克风".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(room.findViewById(R.id.rb_audio).isSelected());

        // mute and unMute keys naming this user switch the chat ban on and off, each announced by
        // its own toast.
        TrtcCloud.sendCustomCmd(990601, "9002", 8, ("{\"mute\":\"" + me + "\"}").getBytes(StandardCharsets.UTF_8));
        Idle.until(() -> "您已被禁言！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        TrtcCloud.sendCustomCmd(990601, "9002", 8, ("{\"unMute\":\"" + me + "\"}").getBytes(StandardCharsets.UTF_8));
        Idle.until(() -> "您已解除禁言！".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
