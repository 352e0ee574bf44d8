package com.peltanix.science.ui.living;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AppCompatActivity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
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
public class ScienceLivingActivityTest {

    @Test
    public void anAudienceMemberChatsSeesTheMaterialsAndLeaves() {
        Lives.reset();
        String me = String.valueOf(((Number) Lives.login("13900000302").get("id")).longValue());
        AtomicBoolean in = new AtomicBoolean();
        RetrofitService.enterRoomByLiveNumber("880501").subscribe(b -> in.set(b.getCode() == 10000));
        Idle.until(in::get);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ScienceLivingActivity.enterRoom(host, "501", "880501", 1, "0", "live_880501", "2026-12-13 09:30", 0);
        ScienceLivingActivity room = Robolectric.buildActivity(ScienceLivingActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        Idle.until(() -> ImCloud.members("live_880501").contains(me));

        ImCloud.joinGroup("9001", "live_880501");
        ImCloud.send("9001", ImCloud.textMessage("老师好"), null, "live_880501");
        RecyclerView chat = room.findViewById(R.id.rv_chat_list);
        Idle.until(() -> chat.getAdapter().getItemCount() == 2);
        ((EditText) room.findViewById(R.id.et_chat)).setText("请问样本量多大");
        room.findViewById(R.id.tv_send).performClick();
        Idle.until(() -> ((EditText) room.findViewById(R.id.et_chat)).length() == 0);

        room.findViewById(R.id.iv_data).performClick();
        Idle.until(() -> DataShareFragment.getInstance() != null
                && DataShareFragment.getInstance().mLivingDataShareAdapter.getData().size() == 3);

        room.findViewById(R.id.ll_exit).performClick();
        Idle.until(room::isFinishing);
        assertTrue(StubServer.shared().db.table("live_room_users").isEmpty());
        assertTrue(!ImCloud.members("live_880501").contains(me));
    }
}
