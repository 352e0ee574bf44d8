/*
 * Takes an audience member through the pulled-stream room of live 880504. The user is logged in
 * with Lives and entered on the server, and PullFlowLiveActivity is launched through its static
 * enterRoom from a host activity. The test waits for the user to join the IM group and has account
 * 9003 post a message. It then checks the chat list and taps exit, after which the server's
 * live_room_users table must be empty.
 */
package com.peltanix.science.ui.living;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AppCompatActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.ui.communication.Lives;
import com.tencent.imsdk.v2.ImCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PullFlowLiveActivityTest {

    @Test
    public void theAudienceWatchesThePulledStreamChatsAndLeaves() {
        Lives.reset();
        // Lives.login returns the user's row; its numeric id, as a string, is the member id the IM
        // group is checked for.
        String me = String.valueOf(((Number) Lives.login("13900000311").get("id")).longValue());
        AtomicBoolean in = new AtomicBoolean();
        RetrofitService.enterRoomByLiveNumber("880504").subscribe(b -> in.set(b.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS));
        Idle.until(in::get);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PullFlowLiveActivity.enterRoom(host, "504", "880504", 1, "0", "live_880504", "2026-12-13 10:00", 0,
                "webrtc://live.peltanix.example/live/880504", "量子计算入门：从比特到量子比特");
        // The intent that enterRoom started on the host is replayed to build and set up the real
        // room activity.
        PullFlowLiveActivity room = Robolectric.buildActivity(PullFlowLiveActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Posting only after this user appears among the group's members means the room is already
        // listening when the message arrives.
        Idle.until(() -> ImCloud.members("live_880504").contains(me));
        ImCloud.joinGroup("9003", "live_880504");
        ImCloud.send("9003", ImCloud.textMessage("画面很清楚"), null, "live_880504");
        RecyclerView chat = room.findViewById(R.id.rv_chat_list);
        // The test counts on the message sent above being one of the two chat items it waits for.
        Idle.until(() -> chat.getAdapter().getItemCount() == 2);
        room.findViewById(R.id.ll_exit).performClick();
        Idle.until(room::isFinishing);
        // Exit must delete this user's row, and no other user entered through the server, so the
        // table ends up empty.
        assertTrue(StubServer.shared().db.table("live_room_users").isEmpty());
    }
}
