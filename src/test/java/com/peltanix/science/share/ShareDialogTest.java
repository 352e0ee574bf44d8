/*
 * Exercises ShareDialog, the sheet of share targets. Fake packages are installed into the shadow
 * PackageManager so the dialog's per-app visibility checks see them. Dialogs are then opened with
 * different type and reportOrDelete values, and the test reads their rows and labels. The open
 * helper wires a callback that appends each chosen target's tag to one shared list, so the order
 * of taps across several dialogs can be asserted at the end.
 */
package com.peltanix.science.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ShareDialogTest {

    /**
     * Only the package name is filled in, which is enough for the shadow PackageManager to report
     * the app as installed when it is looked up by name.
     */
    private static void install(Activity activity, String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    /**
     * Every callback method only appends a fixed tag to picked. The list is shared by all dialogs
     * in a test, so it records taps across dialogs in order, and opening a dialog adds nothing.
     */
    private static ShareDialog open(Activity activity, int type, int reportOrDelete, List<String> picked) {
        ShareDialog dialog = new ShareDialog(activity, type, reportOrDelete);
        dialog.setShareClickCallback(new ShareDialog.ShareClickCallback() {
            @Override public void shareByWxCr() { picked.add("moments"); }
            @Override public void shareByWxFr() { picked.add("wechat"); }
            @Override public void shareByReportOrDelete() { picked.add("report"); }
            @Override public void shareByQq() { picked.add("qq"); }
            @Override public void shareByCL() { picked.add("copy"); }
        });
        dialog.show();
        return dialog;
    }

    /** The sheet offers the installed apps; each tap closes it and hands the chosen target on. */
    @Test
    public void offersInstalledTargetsAndHandsOnTheChoice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        install(activity, "com.tencent.mm");
        install(activity, "com.tencent.mobileqq");
        List<String> picked = new ArrayList<>();

        // With type 1 and reportOrDelete 1, and both apps installed, the WeChat and QQ rows are
        // shown, and the labels read as copy link and report.
        ShareDialog link = open(activity, 1, 1, picked);
        assertEquals(View.VISIBLE, link.findViewById(R.id.ll_share_wx_cr).getVisibility());
        assertEquals(View.VISIBLE, link.findViewById(R.id.ll_share_qq).getVisibility());
        assertEquals("复制链接", ((TextView) link.findViewById(R.id.tv_copy)).getText().toString());
        assertEquals("举报", ((TextView) link.findViewById(R.id.tv_share_report_or_delete)).getText().toString());
        // One tap both records "qq" and dismisses the sheet, which isShowing confirms.
        link.findViewById(R.id.ll_share_qq).performClick();
        assertFalse(link.isShowing());

        // Type 2 hides the moments row and switches the copy label to the invite wording.
        // reportOrDelete 2 turns the last row's label into delete.
        ShareDialog invite = open(activity, 2, 2, picked);
        assertEquals(View.GONE, invite.findViewById(R.id.ll_share_wx_cr).getVisibility());
        assertEquals("复制邀请", ((TextView) invite.findViewById(R.id.tv_copy)).getText().toString());
        assertEquals("删除", ((TextView) invite.findViewById(R.id.tv_share_report_or_delete)).getText().toString());
        invite.findViewById(R.id.ll_share_copy_link).performClick();

        // A third dialog, type 1 with reportOrDelete 2, adds "report". The list then holds exactly
        // the three taps in order: qq, then copy, then report.
        open(activity, 1, 2, picked).findViewById(R.id.ll_share_report_or_delete).performClick();
        assertEquals(List.of("qq", "copy", "report"), picked);
    }

    /** Without WeChat or QQ on the phone their buttons are not offered, nor the report row when not asked. */
    @Test
    public void hidesTargetsThatAreNotInstalled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Nothing is installed here and reportOrDelete is 0, so the WeChat friend row, the QQ row
        // and the whole second line are GONE.
        ShareDialog dialog = open(activity, 1, 0, new ArrayList<>());
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_share_wx_fr).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_share_qq).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_share_line_two).getVisibility());
    }
}
