/*
 * Robolectric tests show ReportDialog on a bare activity with a callback that records the name of
 * each method it receives. They check which rows are visible for each combination of owner flag
 * and type, and that the delete and cancel taps close the dialog. A second test checks that
 * ReportCommentDialog only submits once a reason tag is chosen.
 */
package com.peltanix.science.ui.comment.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Which actions the post menu offers for each caller, and the comment report's required reason. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ReportDialogTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets its own freshly set up
     * host activity.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Every dialog appends to the same list that is passed in, so one assertion at the end checks
     * both which callbacks fired and their order across all four dialogs.
     */
    private ReportDialog shown(boolean isMyself, int type, List<String> calls) {
        ReportDialog d = new ReportDialog(host, isMyself, type);
        d.setClickCallback(new ReportDialog.ClickCallback() {
            public void report() { calls.add("report"); }
            public void relieve() { calls.add("relieve"); }
            public void delete() { calls.add("delete"); }
            public void cancleFollow() { calls.add("cancleFollow"); }
        });
        d.show();
        return d;
    }

    private static boolean visible(ReportDialog d, int id) {
        return d.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void ownContentIsDeletedOthersReportedAndFollowsCancelled() {
        List<String> calls = new ArrayList<>();
        // With isMyself true and type 1, delete is offered and report is hidden. Tapping delete
        // records "delete" and dismisses the dialog.
        ReportDialog mine = shown(true, 1, calls);
        assertTrue(visible(mine, R.id.tv_delete));
        assertFalse(visible(mine, R.id.tv_report));
        mine.findViewById(R.id.tv_delete).performClick();
        assertFalse(mine.isShowing());

        // For someone else's content of type 3, the visibility flips: report is offered and delete
        // is hidden.
        ReportDialog others = shown(false, 3, calls);
        assertFalse(visible(others, R.id.tv_delete));
        assertTrue(visible(others, R.id.tv_report));
        others.findViewById(R.id.tv_report).performClick();

        // Type 2 hides the whole report and delete row and leaves only the cancel-follow action.
        ReportDialog follow = shown(false, 2, calls);
        assertFalse(visible(follow, R.id.linear_report_delete));
        follow.findViewById(R.id.tv_cancel_follow).performClick();

        ReportDialog cancel = shown(false, 1, calls);
        // Cancel closes the dialog without calling the callback, which is why the list ends with
        // exactly three entries and relieve never appears.
        cancel.findViewById(R.id.tv_cancle).performClick();
        assertFalse(cancel.isShowing());
        assertEquals(List.of("delete", "report", "cancleFollow"), calls);
    }

    @Test
    public void aCommentReportNeedsAReason() {
        List<String> sent = new ArrayList<>();
        ReportCommentDialog d = new ReportCommentDialog(host, "吴启明", "数据有问题");
        d.setReportCommentClickCallback(sent::add);
        d.show();
        // Submitting with no tag selected shows the toast and leaves the dialog open, and the
        // callback is not called.
        d.findViewById(R.id.bt_submit).performClick();
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        com.zhy.view.flowlayout.TagFlowLayout tags = d.findViewById(R.id.tag_layout);
        // The tag at child index 1 is the one whose text "不实信息" reaches the callback. After that
        // submit, the dialog closes.
        tags.getChildAt(1).performClick();
        d.findViewById(R.id.bt_submit).performClick();
        assertEquals(List.of("不实信息"), sent);
        assertFalse(d.isShowing());
    }
}
