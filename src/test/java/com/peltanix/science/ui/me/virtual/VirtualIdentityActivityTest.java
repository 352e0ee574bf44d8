/*
 * Checks renaming the virtual identity. openEditor waits for the default virtual name, checks the
 * real name, and opens the editor from the name. The first case saves a new nickname, sees it
 * stored on the user row, and sees it again on a fresh identity screen. The second case tries a
 * blank name and a name another user holds, expects a toast for each, and leaves the stored name
 * unchanged.
 */
package com.peltanix.science.ui.me.virtual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.ui.me.Me;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class VirtualIdentityActivityTest {
    private StubServer server;
    private ShadowApplication app;
    private Map<String, Object> me;

    @Before
    public void start() {
        // The server is reset and a user logged in before each test; the returned map is read
        // later to see what the server stored.
        server = StubServer.shared();
        server.reset();
        me = Me.login("13800009002", "周航");
        // The application's shadow records started activities, and both tests read the intents
        // started by their screens.
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    /**
     * Shared first steps of both tests, returning an editor built from the intent the identity
     * screen started.
     */
    private EditVirtualIdentityActivity openEditor() {
        VirtualIdentityActivity v = Robolectric.buildActivity(VirtualIdentityActivity.class).setup().get();
        TextView name = v.findViewById(R.id.tv_virtual_name);
        // The virtual name loads asynchronously and defaults to a value beginning with "科研人".
        Idle.until(() -> name.getText().toString().startsWith("科研人"));
        // The real name is shown with a trailing space.
        assertEquals("周航 ", ((TextView) v.findViewById(R.id.tv_real_name)).getText().toString());
        name.performClick();
        Intent edit = app.getNextStartedActivity();
        assertEquals(EditVirtualIdentityActivity.class.getName(), edit.getComponent().getClassName());
        return Robolectric.buildActivity(EditVirtualIdentityActivity.class, edit).setup().get();
    }

    @Test
    public void theVirtualNameIsRenamedAndShownAgain() {
        EditVirtualIdentityActivity e = openEditor();
        // The editor starts with the default name, "科研人" followed by the user's id.
        assertEquals("科研人" + Me.id(me), ((EditText) e.findViewById(R.id.et_nick_name)).getText().toString());
        ((EditText) e.findViewById(R.id.et_nick_name)).setText("星河观测者");
        e.findViewById(R.id.tv_next).performClick();
        Idle.until(e::isFinishing);
        // The map returned by login shows the new name after saving, so it reflects the server's
        // row for this user.
        assertEquals("星河观测者", me.get("virtual_name"));
        // Saving finishes the editor and starts a new identity screen.
        Intent back = app.getNextStartedActivity();
        assertEquals(VirtualIdentityActivity.class.getName(), back.getComponent().getClassName());
        VirtualIdentityActivity v = Robolectric.buildActivity(VirtualIdentityActivity.class, back).setup().get();
        TextView name = v.findViewById(R.id.tv_virtual_name);
        // The new screen shows the saved name with a trailing space.
        Idle.until(() -> name.getText().toString().equals("星河观测者 "));
    }

    @Test
    public void anEmptyOrTakenNameIsRefusedByTheServer() {
        Map<String, Object> other = Me.user("13800009003", "吴桐");
        // The other user is given a virtual id and the name "夜航船" directly, so that name is taken
        // before the editor opens.
        other.put("virtual_user_id", "V" + Me.id(other));
        other.put("virtual_name", "夜航船");
        EditVirtualIdentityActivity e = openEditor();
        EditText nick = e.findViewById(R.id.et_nick_name);
        // A name of spaces counts as empty and gets "请输入昵称".
        nick.setText("  ");
        e.findViewById(R.id.tv_next).performClick();
        Idle.until(() -> "请输入昵称".equals(ShadowToast.getTextOfLatestToast()));
        nick.setText("夜航船");
        e.findViewById(R.id.tv_next).performClick();
        Idle.until(() -> "该昵称已被使用".equals(ShadowToast.getTextOfLatestToast()));
        // After both refusals the editor is still open and the stored name is still the default.
        assertFalse(e.isFinishing());
        assertTrue(String.valueOf(me.get("virtual_name")).startsWith("科研人"));
    }
}
