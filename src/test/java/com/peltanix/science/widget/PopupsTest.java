/*
 * Builds each of the widget package's dialogs and popups on a plain Robolectric activity, wires
 * every listener to append a fixed word to the said list, taps views found by id, and compares
 * said with the expected words in tap order. Dialogs are shown and then searched with
 * findViewById. Popups are reached either through the latest popup window Robolectric recorded or,
 * for those held as PopupWindow, through their own content view, which works even when they were
 * never shown.
 */
package com.peltanix.science.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The widgets' dialogs and popups: each shows its choices and hands the chosen one to its listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PopupsTest {

    private Activity activity;
    private View anchor;
    /**
     * Collects listener words in call order; JUnit makes a new test instance for each test, so the
     * list starts empty every time.
     */
    private final List<String> said = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume before any dialog uses it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        anchor = new View(activity);
        // Setting the anchor as content attaches it to the activity's window before any popup is
        // shown against it.
        activity.setContentView(anchor);
    }

    /** The content of the popup shown last. */
    private static View latest() {
        // Robolectric keeps only the most recently shown popup here, so this must run straight
        // after the show it is meant for, before the next popup appears.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * For popups held as PopupWindow objects; their content view exists whether or not they were
     * shown, as with preview and add below.
     */
    private static View content(PopupWindow p) {
        return p.getContentView();
    }

    /** The update dialogs: a forced update offers no way to close it; the optional one has a cancel. */
    @Test
    public void updateDialogs() {
        UpdateDialog forced = new UpdateDialog(activity, true);
        forced.setMessage("1. 修复问题");
        forced.setYesOnclickListener(() -> said.add("update"));
        forced.show();
        assertEquals(View.GONE, forced.findViewById(R.id.linear_close).getVisibility());
        assertEquals("1. 修复问题", ((TextView) forced.findViewById(R.id.tv_content)).getText().toString());
        forced.findViewById(R.id.tv_update).performClick();

        UpdateNormalDialog optional = new UpdateNormalDialog(activity);
        optional.setNoOnclickListener(() -> said.add("later"));
        optional.show();
        optional.findViewById(R.id.mCancelBtn).performClick();
        assertEquals(List.of("update", "later"), said);
    }

    /** The meeting popups (operation, menu), the note filter and the preview menu hand on the tapped entry. */
    @Test
    public void menusHandOnTheTappedEntry() {
        PopMeetingCommon common = new PopMeetingCommon(activity, "取消会议");
        common.setOnSendListener(() -> said.add("operation"));
        common.showPopupWindow(anchor);
        View commonView = latest();
        assertEquals("取消会议", ((TextView) commonView.findViewById(R.id.tv_operation)).getText().toString());

        PopMeetingMenu menu = new PopMeetingMenu(activity);
        menu.setOnSendListener(new PopMeetingMenu.OnMenuListener() {
            @Override public void onModify() { said.add("modify"); }
            @Override public void onCancel() { said.add("cancel"); }
        });
        menu.showPopupWindow(anchor);
        View menuView = latest();

        PopSearchSortWindow sort = new PopSearchSortWindow(activity, "会议笔记");
        sort.setOnSortListener(new PopSearchSortWindow.OnSortListener() {
            @Override public void onRelevant() { said.add("all"); }
            @Override public void onTimeSort() { said.add("meeting"); }
            @Override public void onDismiss() { said.add("closed"); }
        });
        // Shown so that the dismiss below fires onDismiss, which adds "closed" right after
        // "meeting".
        sort.showAsDropDown(anchor);

        // preview and add are never shown; their listeners are reached by tapping their content
        // views directly.
        PopPreviewWindow preview = new PopPreviewWindow(activity);
        preview.setOnSortListener(new PopPreviewWindow.OnSortListener() {
            @Override public void onRelevant() { said.add("collect"); }
            @Override public void onTimeSort() { said.add("browser"); }
        });

        PopDoubleSpeed speed = new PopDoubleSpeed(activity, 1.0f);
        speed.setOnSpeedListener(new PopDoubleSpeed.OnSpeedListener() {
            @Override public void onZeroPointSevenFive() { said.add("0.75"); }
            @Override public void onNormal() { said.add("1.0"); }
            @Override public void onOnePointFive() { said.add("1.5"); }
            @Override public void onDouble() { said.add("2.0"); }
        });
        speed.showPopupWindow(anchor);
        View speedView = latest();

        PopAddWindow add = new PopAddWindow(activity);
        add.setOnSortListener(() -> said.add("import"));

        commonView.findViewById(R.id.tv_operation).performClick();
        menuView.findViewById(R.id.tv_cancel_meeting).performClick();
        content(sort).findViewById(R.id.tv_meeting_notes).performClick();
        sort.dismiss();
        content(preview).findViewById(R.id.tv_open_browser).performClick();
        speedView.findViewById(R.id.tv_one_point_five).performClick();
        content(add).findViewById(R.id.tv_import_file).performClick();
        // The words follow the taps one for one, plus "closed" from dismissing the sort window;
        // onModify, both onRelevant callbacks and the other three speeds are never reached.
        assertEquals(List.of("operation", "cancel", "meeting", "closed", "browser", "1.5", "import"), said);
    }

    /** The comment box sends its text and clears; an empty text is refused with a word to the user. */
    @Test
    public void inputTextMsgDialogSendsText() {
        InputTextMsgDialog dialog = new InputTextMsgDialog(activity, R.style.dialog_bottom_style, false);
        dialog.setHint("说说你的想法吧");
        dialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
            @Override public void onTextSend(String msg) { said.add(msg); }
            @Override public void dismiss() { said.add("closed"); }
        });
        dialog.show();
        EditText input = dialog.findViewById(R.id.et_input_message);
        assertEquals("说说你的想法吧", input.getHint().toString());
        // With the field empty, send shows a toast and leaves the dialog open; the final list
        // holds no empty string, so the listener was not called.
        dialog.findViewById(R.id.tv_send).performClick();
        assertEquals("请输入文字", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // Spaces on both sides show that the sent text is trimmed.
        input.setText("  很有意思 ");
        dialog.findViewById(R.id.tv_send).performClick();
        assertFalse(dialog.isShowing());
        // The text arrives trimmed, "  很有意思 " as "很有意思", and the dialog then closes and calls the
        // listener's dismiss.
        assertEquals(List.of("很有意思", "closed"), said);
    }

    /** The skip prompt and the guide overlay answer their taps. */
    @Test
    public void skipPromptAndGuide() {
        SkipPromptDialog skip = new SkipPromptDialog(activity);
        skip.setYesOnclickListener(() -> said.add("skip"));
        skip.show();
        skip.findViewById(R.id.tv_ensure).performClick();

        GuideDialog guide = new GuideDialog(activity);
        guide.setYesOnclickListener(() -> said.add("got it"));
        guide.show();
        // The tap goes to the linear_all container rather than to a button.
        guide.findViewById(R.id.linear_all).performClick();
        assertEquals(List.of("skip", "got it"), said);
    }
}
