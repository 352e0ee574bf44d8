package com.tencent.imsdk.v2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The IM replacement delivers what others send to the logged-in user, and keeps it in conversations. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImCloudTest {
    private final List<String> received = new ArrayList<>();
    private final V2TIMCallback ignore = new V2TIMCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String desc) {
            received.add("error " + code);
        }
    };

    @Before
    public void setUp() {
        ImCloud.reset();
        V2TIMManager.getInstance().login("me", "sig", ignore);
        V2TIMManager.getInstance().joinGroup("g1", "", ignore);
        V2TIMManager.getInstance().addSimpleMsgListener(new V2TIMSimpleMsgListener() {
            @Override
            public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
                received.add(groupID + " " + sender.getUserID() + ": " + text);
            }

            @Override
            public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
                received.add(sender.getUserID() + ": " + text);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void othersMessagesReachTheListenersAndConversations() {
        ImCloud.joinGroup("other", "g1");
        ImCloud.send("other", ImCloud.textMessage("hello group"), null, "g1");
        ImCloud.send("other", ImCloud.textMessage("hello me"), "me", null);
        V2TIMManager.getInstance().sendGroupTextMessage("mine", "g1", V2TIMMessage.V2TIM_PRIORITY_HIGH, null);
        V2TIMManager.getInstance().joinGroup("g1", "", ignore);
        shadowOf(Looper.getMainLooper()).idle();
        // one's own message is not echoed; joining twice answers 10013
        assertEquals(List.of("g1 other: hello group", "other: hello me", "error 10013"), received);

        List<V2TIMConversation> list = new ArrayList<>();
        V2TIMManager.getConversationManager().getConversationList(0, 10, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult r) {
                list.addAll(r.getConversationList());
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("group_g1", list.get(0).getConversationID());
        assertEquals("mine", list.get(0).getLastMessage().getTextElem().getText());
        assertEquals(1, list.get(0).getUnreadCount());
        assertEquals("c2c_other", list.get(1).getConversationID());
    }
}
