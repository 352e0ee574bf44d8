/*
 * Runs a chat between two owners on the stub server. A stored conversation holding one unread
 * message from the other side is opened by the other's scholar id. The test checks that the
 * message shows and is marked read. It then sends a text through the input dialog and an image
 * through the picture selector, and checks both stored messages and the three-item list.
 */
package com.peltanix.science.module.mine;

import static com.peltanix.science.module.mine.MineFixture.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;

import com.fenvenix.http.SystemConstantsKt;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.peltanix.science.Idle;
import com.peltanix.science.databinding.ActivitySendMsgBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SendMsgActivityTest {

    @Test
    public void sendsTextAndAnImageAndShowsWhatTheOtherSideWrote() throws Exception {
        StubServer.shared().reset();
        Map<String, Object> me = owner("13999990001", "林一", 5);
        Map<String, Object> other = owner("13999990002", "周二", 5);
        Map<String, Object> c = db().insert("conversations", row("user_a", other.get("id"), "user_b", me.get("id")));
        db().insert("conversation_msgs", row("conversation_id", c.get("id"), "from_user", other.get("id"),
                "to_user", me.get("id"), "msg_type", 1, "content", "你好，林老师", "read", false));
        signIn("13999990001");
        Bundle b = new Bundle();
        // The screen is opened with the other user's scholar id, not their user id.
        b.putInt(SystemConstantsKt.getINTENT_ID(), (int) personageOf(other));
        SendMsgActivity a = start(SendMsgActivity.class, b);
        ActivitySendMsgBinding ui = a.getDataBinding();
        waitFor(a, "你好，林老师");
        Idle.until(() -> "周二".contentEquals(ui.name.getText()));
        // Opening the chat marks the incoming message read, so exactly one read row is expected.
        Idle.until(() -> db().where("conversation_msgs", r -> Boolean.TRUE.equals(r.get("read"))).size() == 1);

        ui.input.performClick();
        // The newest dialog is taken as the input dialog, and its text field and send button are
        // driven directly.
        android.app.Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(com.peltanix.science.R.id.dialog_et)).setText("周老师好");
        input.findViewById(com.peltanix.science.R.id.dialog_send).performClick();
        waitFor(a, "周老师好");

        ui.add.performClick();
        ui.toPic.performClick();
        File photo = File.createTempFile("photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia m = new LocalMedia();
        m.setPath(photo.getPath());
        m.setRealPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(m);
        // The picked file is delivered through the selector's static listener, as the album screen
        // would deliver it.
        PictureSelectionConfig.listener.onResult(picked);

        // Both sends are confirmed from stored rows by the viewer before their order is checked.
        Idle.until(() -> db().where("conversation_msgs", r -> me.get("id").equals(r.get("from_user"))).size() == 2);
        List<Map<String, Object>> mine = db().where("conversation_msgs", r -> me.get("id").equals(r.get("from_user")));
        // This relies on where returning rows in insertion order: the text first, then the image
        // with msg_type 2.
        assertEquals("周老师好", mine.get(0).get("content"));
        assertEquals(2, ((Number) mine.get(1).get("msg_type")).intValue());
        // Three items: the incoming message plus the two sent.
        Idle.until(() -> ui.recyclerView.getAdapter().getItemCount() == 3);
    }
}
