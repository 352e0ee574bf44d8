/*
 * Runs ScienceLivingActivity for live 501 and IM group live_880501 from several seats. An audience
 * member chats, opens the shared materials and leaves. A guest who entered after the anchor sees
 * the anchor's name and the guest list and opens the microphone. Another guest receives the
 * anchor's end-of-live command. A last test starts at ScienceLiveDetailActivity and shows that a
 * live the server has ended meanwhile is refused. Each room test resets Lives, logs in, enters on
 * the server with enterRoomByLiveNumber, then builds the activity from the intent its static
 * enterRoom starts on a host.
 */
package com.peltanix.science.ui.living;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.adapter.living.LivingChatAdapter;
import com.peltanix.science.bean.LivingChatBean;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.ui.communication.Lives;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.ui.communication.ScienceLiveDetailActivity;
import com.tencent.imsdk.v2.ImCloud;
import com.tencent.trtc.TrtcCloud;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ScienceLivingActivityTest {

    @Test
    public void anAudienceMemberChatsSeesTheMaterialsAndLeaves() {
        Lives.reset();
        // The other account's row is created before the login, so its id exists for the IM join
        // and send below.
        Map<String, Object> other = StubServer.shared().db.userForPhone("13900000303");
        Map<String, Object> u = Lives.login("13900000302");
        // The name is set before imAccount hands the user to the IM service; the chat check later
        // expects it as the sender of this user's line.
        u.put("real_name", "陆宁");
        StubServer.shared().db.imAccount(u);
        String me = String.valueOf(((Number) u.get("id")).longValue());
        AtomicBoolean in = new AtomicBoolean();
        RetrofitService.enterRoomByLiveNumber("880501").subscribe(b -> in.set(b.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS));
        Idle.until(in::get);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ScienceLivingActivity.enterRoom(host, "501", "880501", 1, "0", "live_880501", "2026-12-13 09:30", 0);
        // Replays the intent that enterRoom started on the host to create the room itself.
        ScienceLivingActivity room = Robolectric.buildActivity(ScienceLivingActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The chat steps below wait until the activity has joined the IM group as this user.
        Idle.until(() -> ImCloud.members("live_880501").contains(me));

        String otherId = String.valueOf(((Number) other.get("id")).longValue());
        ImCloud.joinGroup(otherId, "live_880501");
        ImCloud.send(otherId, ImCloud.textMessage("老师好"), null, "live_880501");
        RecyclerView chat = room.findViewById(R.id.rv_chat_list);
        // Two items must be present before typing, so the received message is in place when this
        // user's own line is added.
        Idle.until(() -> chat.getAdapter().getItemCount() == 2);
        ((EditText) room.findViewById(R.id.et_chat)).setText("超导样品的退火温度是多少");
        room.findViewById(R.id.tv_send).performClick();
        // Send empties the input once the message is handled, so an empty field marks it as sent.
        Idle.until(() -> ((EditText) room.findViewById(R.id.et_chat)).length() == 0);
        // each line under its sender's name, as the server gave it to the IM service
        // (one's own message is not echoed back to it)
        List<String> lines = new ArrayList<>();
        for (LivingChatBean line : ((LivingChatAdapter) chat.getAdapter()).getData()) lines.add(line.getSender() + ": " + line.getInfo());
        // The received line comes first and this user's line second, each under the sender name
        // from the server.
        assertEquals(List.of("用户0303: 老师好", "陆宁: 超导样品的退火温度是多少"), lines);

        room.findViewById(R.id.iv_data).performClick();
        // The materials panel is reached through DataShareFragment's static instance. The wait
        // holds until that instance exists and its adapter lists the three items the server
        // returns.
        Idle.until(() -> DataShareFragment.getInstance() != null
                && DataShareFragment.getInstance().mLivingDataShareAdapter.getData().size() == 3);

        room.findViewById(R.id.ll_exit).performClick();
        Idle.until(room::isFinishing);
        // Leaving has to clear both sides: the server's membership row and the IM group
        // membership.
        assertTrue(StubServer.shared().db.table("live_room_users").isEmpty());
        assertTrue(!ImCloud.members("live_880501").contains(me));
    }

    /** The anchor is in the room; a guest (13900000102) enters it after him. */
    private ScienceLivingActivity enterAsGuest() {
        // The anchor, phone 0101, logs in and enters first, then is placed in TRTC room 880501.
        // The guest then logs in and enters, so the server holds the anchor's row before the
        // guest's.
        Lives.reset();
        String anchor = String.valueOf(((Number) Lives.login("13900000101").get("id")).longValue());
        enter();
        TrtcCloud.enterRoom(880501, anchor, true);
        Lives.login("13900000102");
        enter();
        // Granted before the activity is set up, since the guest tests go on to open the
        // microphone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Same launch as the audience test except the fourth and last arguments, which this guest
        // entry passes as "2" and 1.
        ScienceLivingActivity.enterRoom(host, "501", "880501", 1, "2", "live_880501", "2026-12-13 09:30", 1);
        return Robolectric.buildActivity(ScienceLivingActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /**
     * Enters room 880501 on the server as whichever user ProfileManager currently holds, and
     * blocks until the answer is success.
     */
    private static void enter() {
        AtomicBoolean in = new AtomicBoolean();
        RetrofitService.enterRoomByLiveNumber("880501").subscribe(b -> in.set(b.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS));
        Idle.until(in::get);
    }

    /**
     * Gives the first live_room_users row of the user. Both sides go through String.valueOf, so a
     * numeric userId matches the string id. It fails if the user has no row.
     */
    private static Map<String, Object> row(String userId) {
        return StubServer.shared().db.where("live_room_users", r -> String.valueOf(r.get("userId")).equals(userId)).get(0);
    }

    @Test
    public void aGuestSeesTheAnchorAndTheGuestsAndOpensTheMicrophone() {
        ScienceLivingActivity room = enterAsGuest();
        String me = ProfileManager.getInstance().getUserId();
        TextView anchor = room.findViewById(R.id.tv_anchor);
        RecyclerView guests = room.findViewById(R.id.rv_list);
        // Both the anchor label and a one-item guest list are filled from the server
        // asynchronously, so the test waits for both together.
        Idle.until(() -> "主讲人：用户0101".equals(anchor.getText().toString()) && guests.getAdapter().getItemCount() == 1);

        room.findViewById(R.id.rb_audio).performClick();
        // The click counts only once it reaches the server, when the guest's row shows audioStatus
        // 1; only then is the button expected to be selected.
        Idle.until(() -> row(me).get("audioStatus").equals(1));
        assertTrue(room.findViewById(R.id.rb_audio).isSelected());
    }

    @Test
    public void whenTheAnchorEndsTheLiveTheGuestIsToldAndLeaves() {
        ScienceLivingActivity room = enterAsGuest();
        String me = ProfileManager.getInstance().getUserId();
        TextView anchorName = room.findViewById(R.id.tv_anchor);
        Idle.until(() -> "主讲人：用户0101".equals(anchorName.getText().toString()));
        String anchor = String.valueOf(StubServer.shared().db.userForPhone("13900000101").get("id"));
        // A custom TRTC command 8 from the anchor with liveStart "2" is what makes the guest's
        // room show the live-destroyed dialog checked next.
        TrtcCloud.sendCustomCmd(880501, anchor, 8, "{\"liveStart\":\"2\"}".getBytes(StandardCharsets.UTF_8));
        Idle.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(room.getString(R.string.dt_destroy_live_str),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        // While the dialog is still open the guest has already left on the server, and only the
        // anchor's row remains.
        Idle.until(() -> StubServer.shared().db.table("live_room_users").size() == 1);
        assertTrue(StubServer.shared().db.where("live_room_users", r -> String.valueOf(r.get("userId")).equals(me)).isEmpty());
        // Confirming the dialog is what closes the room.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        Idle.until(room::isFinishing);
    }

    @Test
    public void aLiveTheServerHasEndedMeanwhileIsNotEntered() {
        Lives.reset();
        Lives.login("13900000302");
        Bundle b = new Bundle();
        b.putInt("liveId", 501);
        ScienceLiveDetailActivity details = Robolectric.buildActivity(ScienceLiveDetailActivity.class, new Intent().putExtras(b)).setup().get();
        TextView title = details.findViewById(R.id.tv_live_title);
        Idle.until(() -> title.getText().length() > 0);
        // The live is marked ended only after the details page has loaded it, so the refusal has
        // to come from the enter tap itself.
        StubServer.shared().db.byId("lives", 501L).put("liveStatus", 2);

        details.findViewById(R.id.tv_enter_live).performClick();
        Idle.until(() -> "直播已结束".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(details.isFinishing());
        // The refused entry starts no activity and leaves no membership row behind.
        assertEquals(null, shadowOf(details).getNextStartedActivity());
        assertTrue(StubServer.shared().db.table("live_room_users").isEmpty());
    }
}
