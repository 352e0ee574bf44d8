/*
 * Shows the message list for a signed-in user: a system notice row first, then one row per
 * conversation. Two other users each start a conversation with one unread message. One system
 * message is added for the user. Tapping the first row opens the system message screen.
 */
package com.peltanix.science.module.mine;

import static com.peltanix.science.module.mine.MineFixture.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Test
    public void listsTheConversationsUnderTheSystemNotice() {
        StubServer.shared().reset();
        Map<String, Object> me = owner("13988880001", "林一", 5);
        Map<String, Object> two = owner("13988880002", "周二", 5);
        Map<String, Object> three = owner("13988880003", "孙三", 5);
        // Each message text is the sender's id followed by 问好, so every conversation shows a
        // distinct line.
        for (Map<String, Object> from : java.util.List.of(two, three)) {
            Map<String, Object> c = db().insert("conversations", row("user_a", from.get("id"), "user_b", me.get("id")));
            db().insert("conversation_msgs", row("conversation_id", c.get("id"), "from_user", from.get("id"),
                    "to_user", me.get("id"), "msg_type", 1, "content", from.get("id") + "问好", "read", false));
        }
        // A system message of type 4 addressed to the user is shown under the notice row.
        db().insert("sys_messages", row("user_id", me.get("id"), "msg_type", 4, "content", "周二关注了你",
                "target_id", 0, "from_user", two.get("id"), "read_status", 0));
        signIn("13988880001");

        MessageActivity a = start(MessageActivity.class, null);
        waitFor(a, "系统通知");
        waitFor(a, "周二关注了你");
        waitFor(a, two.get("id") + "问好");
        waitFor(a, "孙三");
        // One notice row plus two conversations gives three items.
        assertEquals(3, a.getDataBinding().recyclerView.getAdapter().getItemCount());
        // Position 0 is the system notice row, and tapping it opens MessageSystemActivity.
        item(a.getDataBinding().recyclerView, 0).performClick();
        assertEquals(MessageSystemActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }
}
