/*
 * Opens ReportArticleActivity as the article and comment screens do, with a target id and type.
 * The test picks a reason, fills in a description and checks the single report row stored on the
 * stub server. The submit button is watched along the way, since it enables only once both a
 * reason and some text are present. The layout helper forces a measure and layout pass so the
 * reasons list has bound rows to click.
 */
package com.peltanix.science.ui.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.ui.SignedInUsers;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ReportArticleActivityTest {
    private StubServer server;

    @Before
    public void start() {
        server = StubServer.shared();
        server.reset();
        SignedInUsers.logIn("13700000062", "吴启明");
    }

    /**
     * The decor view is measured and laid out at 1080 by 1920. Without this pass the RecyclerView
     * may not bind view holders, and findViewHolderForAdapterPosition would return null.
     */
    static void layout(android.app.Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** As the article and comment screens open it: the reported target and its type. */
    @Test
    public void aCommentIsReportedWithAReasonAndADescription() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ReportArticleActivity.class);
        i.putExtra("targetId", "1001");
        // Type 3 is the value this comment case sends, and it comes back unchanged in the stored
        // report.
        i.putExtra("targetType", 3);
        ReportArticleActivity a = Robolectric.buildActivity(ReportArticleActivity.class, i).setup().get();
        RecyclerView reasons = a.findViewById(R.id.recycler_layout);
        // The six reasons come from the server asynchronously, so layout and the row lookup must
        // wait until they are bound.
        Idle.until(() -> reasons.getAdapter().getItemCount() == 6);
        layout(a);
        View submit = a.findViewById(R.id.tv_submit);
        ((CheckBox) reasons.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb)).setChecked(true);
        assertFalse(submit.isEnabled());
        ((EditText) a.findViewById(R.id.et_problem)).setText("评论里的实验数据是编造的");
        assertTrue(submit.isEnabled());
        submit.performClick();
        // The screen closes itself after a successful submit, so finishing is the signal that the
        // server has answered.
        Idle.until(a::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        List<Map<String, Object>> reports = server.db.table("reports");
        assertEquals(1, reports.size());
        assertEquals("1001", reports.get(0).get("targetId"));
        assertEquals(3, ((Number) reports.get(0).get("targetType")).intValue());
        // The reason checked at position 1 is recorded as type 2.
        assertEquals(2, ((Number) reports.get(0).get("type")).intValue());
        assertEquals("评论里的实验数据是编造的", reports.get(0).get("content"));
    }
}
