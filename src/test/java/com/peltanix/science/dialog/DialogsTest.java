/*
 * Drives the two text-input dialogs under Robolectric on a bare host activity, typing into their
 * edit field and clicking their buttons. Every text a dialog hands its send listener is recorded
 * in the sent list. The asserts pin down four behaviours: blank input is refused with a toast, a
 * send closes the dialog, the refusal dialog trims its reason, and cancel sends nothing.
 */
package com.peltanix.science.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import com.peltanix.science.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * JUnit 4 makes a new test instance for each test method, so each test gets its own host and
     * an empty sent list.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> sent = new ArrayList<>();

    @Test
    public void theTextDialogSendsWhatWasTypedAndRefusesBlankText() {
        InputTextDialog dialog = new InputTextDialog(host);
        // The listener is a Kotlin function type, so the Java lambda has to return Unit.INSTANCE.
        dialog.setOnTextSendListener(t -> {
            sent.add(t);
            return Unit.INSTANCE;
        });
        dialog.show();
        EditText et = dialog.findViewById(R.id.dialog_et);
        // Only spaces: the send treats whitespace as blank, so nothing reaches sent and only the
        // toast appears.
        et.setText("   ");
        dialog.findViewById(R.id.dialog_send).performClick();
        assertEquals("不能发送空白消息", ShadowToast.getTextOfLatestToast());
        et.setText("很有启发的研究");
        dialog.findViewById(R.id.dialog_send).performClick();
        assertEquals(List.of("很有启发的研究"), sent);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theRefusalDialogSendsTheTrimmedReasonOrNothingOnCancel() {
        RefuseDialog dialog = new RefuseDialog(host);
        dialog.setOnTextSendListener(t -> {
            sent.add(t);
            return Unit.INSTANCE;
        });
        dialog.show();
        ((EditText) dialog.findViewById(R.id.dialog_et)).setText("  研究方向不符 \n");
        dialog.findViewById(R.id.dialog_apply).performClick();
        assertEquals(List.of("研究方向不符"), sent);
        assertFalse(dialog.isShowing());

        dialog.show();
        dialog.findViewById(R.id.dialog_cancel).performClick();
        // Still one entry, so the cancel after reopening added nothing.
        assertEquals(1, sent.size());
        assertFalse(dialog.isShowing());
    }
}
