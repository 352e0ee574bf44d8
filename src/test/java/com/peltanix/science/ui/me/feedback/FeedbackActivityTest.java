/*
 * Drives the feedback screen against the stub server. One case sends text with a contact and
 * expects a single stored row with both values plus a success toast. The other case sends
 * whitespace only and expects a prompt, no stored row and an open screen.
 */
package com.peltanix.science.ui.me.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.ui.me.Me;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class FeedbackActivityTest {
    private StubServer server;

    @Before
    public void start() {
        // The field holds the shared server so the tests can read its "feedbacks" table after
        // submitting.
        server = StubServer.shared();
        server.reset();
        Me.login("13800009001", "李文");
    }

    @Test
    public void feedbackIsSentWithItsContact() {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_feedback)).setText("论文列表加载慢");
        ((EditText) a.findViewById(R.id.et_contact_type)).setText("li@example.com");
        a.findViewById(R.id.tv_submit).performClick();
        // Submission completes asynchronously, so the test waits for the screen to finish before
        // checking the toast and the stored row.
        Idle.until(a::isFinishing);
        assertEquals(a.getString(R.string.dt_feedback_success_str), ShadowToast.getTextOfLatestToast());
        // Exactly one row must exist, which shows that a single click sent the feedback only once.
        List<Map<String, Object>> rows = server.db.table("feedbacks");
        assertEquals(1, rows.size());
        assertEquals("论文列表加载慢", rows.get(0).get("content"));
        assertEquals("li@example.com", rows.get(0).get("contact"));
    }

    @Test
    public void blankFeedbackIsNotSent() {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_feedback)).setText("   ");
        // The button stays enabled for blank text, so the blank check must happen when it is
        // clicked, not by disabling the button.
        assertTrue(a.findViewById(R.id.tv_submit).isEnabled());
        a.findViewById(R.id.tv_submit).performClick();
        assertEquals("请先输入反馈建议", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // The table is still empty, so the blank text never reached the server.
        assertTrue(server.db.table("feedbacks").isEmpty());
    }
}
