/*
 * Logs a user in with Me.login, gives the account share code SC7788 on the server and opens
 * InviteFriendsActivity. It checks that the link shown is built from that code and that the copy
 * button puts exactly the shown text on the clipboard.
 */
package com.peltanix.science.ui.me;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class InviteFriendsActivityTest {

    @Before
    public void start() {
        // Each test starts from the StubServer's seeded data.
        StubServer.shared().reset();
    }

    @Test
    public void theInvitationLinkCarriesTheUsersShareCodeAndIsCopied() {
        Map<String, Object> me = Me.login("13800009081", "高远");
        // Set after login but before the activity is created, so the page's request for the user
        // already sees the code.
        me.put("share_code", "SC7788");
        InviteFriendsActivity a = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        TextView url = a.findViewById(R.id.tv_url);
        // The link is filled in only after the server answers, so the test waits until the field
        // has text.
        Idle.until(() -> url.getText().length() > 0);
        assertEquals("https://www.peltanix.example/invite?shareCode=SC7788", url.getText().toString());
        a.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard has to hold exactly the text shown in the link field.
        assertEquals(url.getText().toString(), clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
