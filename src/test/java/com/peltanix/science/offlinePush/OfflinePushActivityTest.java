package com.peltanix.science.offlinePush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.peltanix.science.base.MainApplication;
import com.peltanix.science.ui.me.groupChat.GroupChatMessageDetailActivity;
import com.peltanix.science.ui.me.notification.SystemNotificationActivity;
import com.peltanix.science.ui.meeting.detail.CommonNoStartMeetingDetailActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class OfflinePushActivityTest {

    /** The notification tap as the phone's push channel delivers it; answers the screen it opened. */
    private static OfflinePushActivity tap(String ext) {
        // setup() runs the screen through create, start and resume, so it has already dispatched
        // the tap on return.
        return Robolectric.buildActivity(OfflinePushActivity.class, new Intent().putExtra("ext", ext)).setup().get();
    }

    private static Intent opened() {
        // Removes the start from the queue, so each call answers the next screen opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Huawei hands the payload as "ext": a notice opens the notices, a chat message the chat with its sender. */
    @Test
    public void aTapOpensTheScreenThePushNames() {
        ShadowBuild.setBrand("HUAWEI");
        // targetType 1 opens the notices whatever targetId is, here 0; the tap screen then
        // finishes.
        assertTrue(tap("{\"data\":{\"targetType\":1,\"targetId\":0}}").isFinishing());
        assertEquals(SystemNotificationActivity.class.getName(), opened().getComponent().getClassName());

        // A payload with "entity" and no "data" is read as a chat message.
        assertTrue(tap("{\"entity\":{\"sender\":\"1001\",\"nickname\":\"李晓华\"}}").isFinishing());
        Intent chat = opened();
        assertEquals(GroupChatMessageDetailActivity.class.getName(), chat.getComponent().getClassName());
        ChatInfo info = (ChatInfo) chat.getSerializableExtra("chatInfo");
        assertEquals("1001", info.getId());
        assertEquals("李晓华", info.getChatName());
    }

    /** OPPO hands it as plain extras: a meeting push opens that meeting; a payload that is no JSON leaves the tap screen open. */
    @Test
    public void aMeetingPushOpensTheMeetingAndAnUnreadablePayloadNothing() {
        // OPPO makes the screen read the plain extras rather than the HUAWEI payload.
        ShadowBuild.setBrand("OPPO");
        tap("{\"data\":{\"targetType\":2,\"targetId\":7}}");
        Intent meeting = opened();
        assertEquals(CommonNoStartMeetingDetailActivity.class.getName(), meeting.getComponent().getClassName());
        assertEquals(7, meeting.getIntExtra("meeting_id", 0));
        // The default -1 shows isCreator is put explicitly, as 0.
        assertEquals(0, meeting.getIntExtra("isCreator", -1));

        // A payload that is not JSON opens nothing, and the tap screen stays open.
        assertFalse(tap("notjson").isFinishing());
    }

    /** OPPO hands every extra as it is: one that is no text is passed over, the payload still opens its screen. */
    @Test
    public void anExtraThatIsNoTextIsPassedOver() {
        ShadowBuild.setBrand("OPPO");
        // messageType is an int extra, not text; it must not stop the "ext" payload from being
        // read.
        Robolectric.buildActivity(OfflinePushActivity.class, new Intent()
                .putExtra("messageType", 4097)
                .putExtra("ext", "{\"data\":{\"targetType\":1,\"targetId\":0}}")).setup();
        assertEquals(SystemNotificationActivity.class.getName(), opened().getComponent().getClassName());
    }
}
