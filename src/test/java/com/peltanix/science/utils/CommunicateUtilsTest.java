/*
 * Calls the communicate and interested utilities for a stub user and checks which dialog they
 * raise and which rows reach the stub server. The first test runs with the user's certStatus as
 * the stub returns it and expects the authentication prompt with no chat row. The second sets
 * certStatus to 2, sends an invitation through ApplyFriendsDialog and records interest once. It
 * then expects a second expression of interest to be refused by a toast.
 */
package com.peltanix.science.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.ui.me.auth.IdentityAuthActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

/** "Let's talk" and "interested" on a talent or a chance, gated by the user's certification. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class CommunicateUtilsTest {
    private StubServer server;
    private Map<String, Object> me;
    private Activity screen;

    @Before
    public void start() {
        server = StubServer.shared();
        me = server.db.userForPhone("13700000093");
        ProfileManager.getInstance().setToken(server.db.login(me));
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void anUncertifiedUserIsSentToCertificationAndNothingIsSent() {
        CommunicateUtils.getUserCertStatus(screen, 1, 8, 0, "2001", "赵敏", 0);
        Idle.until(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        assertEquals("您还没有通过身份认证，需身份认证通过后，才可表达你的意向哦！",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)).getText().toString());
        // Confirming the prompt starts IdentityAuthActivity on the same screen, and the empty
        // chatto_chats table shows nothing was sent on the way.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        assertEquals(IdentityAuthActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(server.db.table("chatto_chats").isEmpty());
    }

    @Test
    public void aCertifiedUserSendsTheInvitationOnceInterestedOnly() {
        // The status is written into the user map from the stub, the same map whose login token
        // the utilities run with.
        me.put("certStatus", 2);
        CommunicateUtils.getUserCertStatus(screen, 2, 8, 1, "2001", "赵敏", 0);
        Idle.until(() -> ShadowDialog.getLatestDialog() instanceof ApplyFriendsDialog);
        EditText text = ShadowDialog.getLatestDialog().findViewById(R.id.et_apply_info);
        text.setText("想和您聊聊合作");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        Idle.until(() -> "合作邀请已发送".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The typed text is what the chat row stores as content.
        assertEquals("想和您聊聊合作", server.db.table("chatto_chats").get(0).get("content"));

        BeInterestedUtils.getUserCertStatus(screen, 2, 8, 0, 0, "2001", "赵敏", 1);
        Idle.until(() -> server.db.table("chatto_likes").size() == 1);
        // The toast is cleared so the following wait can only pass on the toast raised by the
        // second expression of interest.
        ShadowToast.reset();
        BeInterestedUtils.contactsBeInterested(screen, 2, 8, false, "2001", "赵敏");
        Idle.until(() -> "已表达过意向".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
