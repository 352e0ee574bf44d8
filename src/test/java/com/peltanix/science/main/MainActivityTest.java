/*
 * Opens the main screen as a logged-in user who has three messages from another user seeded in the
 * stub server. It checks that the tab bar's message badge shows that count and that tapping each
 * tab child moves the pager to the matching page. It also checks that the add button opens the
 * publish screen for a result. Finally, a single back press does not finish the activity, while a
 * second one does.
 */
package com.peltanix.science.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.peltanix.science.Idle;
import com.peltanix.science.databinding.ActivityMainBinding;
import com.peltanix.science.module.article.PublishDynamicActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity main;
    private ActivityMainBinding ui;

    @Before
    public void start() {
        StubServer server = StubServer.shared();
        server.reset();
        Map<String, Object> me = server.db.userForPhone("13700000003");
        Map<String, Object> other = server.db.userForPhone("13700000004");
        // Three messages from the other user to me in one conversation, which is why the badge is
        // expected to read 3.
        for (int i = 0; i < 3; i++) {
            Map<String, Object> msg = new LinkedHashMap<>();
            msg.put("conversation_id", 1);
            msg.put("from_user", other.get("id"));
            msg.put("to_user", me.get("id"));
            msg.put("content", "你好" + i);
            server.db.insert("conversation_msgs", msg);
        }
        // The token comes from the stub's own login, so the screen's requests are answered as this
        // user.
        Login.INSTANCE.setToken(server.db.login(me));
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ui = main.getDataBinding();
    }

    @Test
    public void theTabsSwitchTheBadgeCountsAndPublishOpensItsScreen() {
        // The badge is filled in after a request, so this waits for it to become visible before
        // reading its text.
        Idle.until(() -> ui.tabLayout.msg.getVisibility() == View.VISIBLE);
        assertEquals("3", ui.tabLayout.msg.getText().toString());

        ViewGroup tabs = ui.tabLayout;
        tabs.getChildAt(1).performClick();
        assertEquals(1, ui.vp.getCurrentItem());
        // On the second page the add button is hidden.
        assertEquals(View.GONE, ui.add.getVisibility());
        tabs.getChildAt(2).performClick();
        assertEquals(2, ui.vp.getCurrentItem());
        tabs.getChildAt(0).performClick();
        assertEquals(0, ui.vp.getCurrentItem());

        ui.add.performClick();
        assertEquals(PublishDynamicActivity.class.getName(),
                shadowOf(main).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void backTwiceQuits() {
        // The first press leaves the activity open; only the second one finishes it.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
