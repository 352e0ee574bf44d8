/*
 * Tests join requests as a group manager sees them in the system messages. Each request is stored
 * as a community_applies row plus a system message to the manager pointing at it. One request
 * concerns a group the user does not manage and shows a no-longer-manager note. The test refuses
 * the newest request with a reason, accepts the other, and checks the apply rows and the member
 * count. It then reopens the screen to see the decisions, and signs in as the accepted applicant
 * to see the approval notice.
 */
package com.peltanix.science.module.mine;

import static com.peltanix.science.module.mine.MineFixture.*;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;

import com.peltanix.science.Idle;
import com.peltanix.science.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MessageSystemActivityTest {

    /**
     * Inserts the request with apply_status 1, plus a type 1 system message whose target_id is the
     * request's id, and returns the request map so its status can be polled.
     */
    private static Map<String, Object> apply(Map<String, Object> group, Map<String, Object> manager, Map<String, Object> who, String reason) {
        Map<String, Object> a = db().insert("community_applies", row("community_id", group.get("id"), "user_id", who.get("id"),
                "personage_id", who.get("personage_id"), "reason", reason, "apply_status", 1L));
        db().insert("sys_messages", row("user_id", manager.get("id"), "msg_type", 1, "content", "申请加入小组“量子小组”",
                "target_id", a.get("id"), "from_user", who.get("id"), "read_status", 0));
        return a;
    }

    @Test
    public void acceptsOneJoinRequestAndRefusesAnotherWithAReason() {
        StubServer.shared().reset();
        Map<String, Object> me = owner("13912120001", "林一", 5);
        Map<String, Object> group = db().insert("communities", row("name", "量子小组", "user_id", me.get("id"), "is_need_apply", 1));
        // The user is stored as a role 1 member of the group, and each accept adds to the count
        // checked below.
        db().insert("community_members", row("community_id", group.get("id"), "user_id", me.get("id"), "role", 1L));
        // The user is not a member of 光学小组, and this request is expected to show "您已不是管理员".
        apply(db().insert("communities", row("name", "光学小组")), me, owner("13912120004", "吴四", 2), "旧申请");
        Map<String, Object> first = apply(group, me, owner("13912120002", "周二", 2), "想加入讨论");
        Map<String, Object> second = apply(group, me, owner("13912120003", "孙三", 2), "路过");
        signIn("13912120001");

        MessageSystemActivity a = start(MessageSystemActivity.class, null);
        waitFor(a, "想加入讨论");
        waitFor(a, "路过");
        waitFor(a, "您已不是管理员");
        // Opening the screen is expected to mark every system message read, so no row with
        // read_status 0 remains.
        Idle.until(() -> db().where("sys_messages", r -> ((Number) r.get("read_status")).intValue() == 0).isEmpty());

        // Position 0 is the most recently inserted request, the one from 孙三.
        android.view.View newest = item(a.getDataBinding().recyclerView, 0);
        newest.findViewById(R.id.refuse).performClick();
        // The refuse button opens a dialog where the reason is typed.
        Dialog refuse = ShadowDialog.getLatestDialog();
        ((EditText) refuse.findViewById(R.id.dialog_et)).setText("小组已满");
        refuse.findViewById(R.id.dialog_apply).performClick();
        // A refusal sets apply_status to 3 and stores the typed reason.
        Idle.until(() -> ((Number) second.get("apply_status")).intValue() == 3);
        assertEquals("小组已满", second.get("reject_reason"));

        item(a.getDataBinding().recyclerView, 1).findViewById(R.id.agree).performClick();
        // Acceptance sets apply_status to 2 and adds the applicant, so the group has two members:
        // the manager and the applicant.
        Idle.until(() -> ((Number) first.get("apply_status")).intValue() == 2);
        assertEquals(2, db().where("community_members", r -> group.get("id").equals(r.get("community_id"))).size());
        waitFor(a, "已同意");
        waitFor(a, "已拒绝");

        // decided once: the list shows the decisions, and the applicant hears of it
        MessageSystemActivity again = start(MessageSystemActivity.class, null);
        waitFor(again, "已同意");
        waitFor(again, "已拒绝");
        // Switching the token to the accepted applicant shows their approval notice.
        signIn("13912120002");
        waitFor(start(MessageSystemActivity.class, null), "您申请加入小组“量子小组”已通过");
    }
}
