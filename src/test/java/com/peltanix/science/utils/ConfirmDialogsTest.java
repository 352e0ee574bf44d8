/*
 * Builds each dialog class on a bare Robolectric activity, sets its texts and listeners, shows it
 * and taps its buttons by view id. Listener calls are appended to the said list, so a final
 * comparison of that list checks both which listeners ran and in what order.
 */
package com.peltanix.science.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The two-button dialogs the Java screens ask with: the texts set before show, the buttons reach the listeners. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ConfirmDialogsTest {

    private Activity activity;
    /**
     * The list is fresh for each test, as JUnit creates a new instance per test method.
     */
    private final List<String> said = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Reads the text of a TextView in the dialog; a missing id or a view of another type fails the
     * test with an exception.
     */
    private static String text(android.app.Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** A confirm: the message and buttons as set; yes and no each reach their listener only, and the caller closes. */
    @Test
    public void commonDialogAsksAndAnswers() {
        CommonDialog d = new CommonDialog(activity);
        d.setMessage("确定删除吗？");
        d.setYes("删除");
        d.setNoOnclickListener(() -> said.add("no"));
        d.setYesOnclickListener(() -> {
            said.add("yes");
            d.dismiss();
        });
        d.show();
        assertEquals("确定删除吗？", text(d, R.id.tv_message));
        assertEquals("删除", text(d, R.id.tv_ensure));
        // Only the yes label was set, so the cancel button keeps its default text.
        assertEquals("取消", text(d, R.id.tv_cancel));
        d.findViewById(R.id.tv_cancel).performClick();
        // Tapping cancel runs the no listener but leaves the dialog showing, since that listener
        // does not dismiss it.
        assertTrue(d.isShowing());
        d.findViewById(R.id.tv_ensure).performClick();
        assertFalse(d.isShowing());
        assertEquals(List.of("no", "yes"), said);
    }

    /** The friend request and cooperation invitation dialog carries a title and an editable reason. */
    @Test
    public void applyFriendsDialogTakesAReason() {
        ApplyFriendsDialog d = new ApplyFriendsDialog(activity);
        d.setTitle("发送合作邀请");
        d.setMessage("请简单描述你的合作需求");
        d.show();
        EditText reason = d.findViewById(R.id.et_apply_info);
        reason.setText("你好");
        // The yes listener is attached after show and after the reason is typed; it reads the
        // field at click time, so it records the typed text.
        d.setYesOnclickListener(() -> said.add(reason.getText().toString()));
        d.findViewById(R.id.tv_ensure).performClick();
        assertEquals("发送合作邀请", text(d, R.id.tv_title));
        assertEquals(List.of("你好"), said);
    }

    /** The account-disabled, mobile-network and invite-code dialogs show their message and answer their buttons. */
    @Test
    public void noticeDialogsShowTheirMessage() {
        DisableAccountDialog disabled = new DisableAccountDialog(activity);
        disabled.setMessage("您的账号已被禁用，请联系客服");
        disabled.setYesOnclickListener(() -> said.add("disabled"));
        disabled.show();
        disabled.findViewById(R.id.tv_ensure).performClick();
        assertEquals("您的账号已被禁用，请联系客服", text(disabled, R.id.tv_message));

        // The network dialog is answered with its cancel button and the invite dialog with its
        // ensure button, each adding one word to said.
        NetworkStatusDialog net = new NetworkStatusDialog(activity);
        net.setNoOnclickListener(() -> said.add("wait"));
        net.show();
        net.findViewById(R.id.tv_cancel).performClick();

        InviteCodeIntroduceDialog invite = new InviteCodeIntroduceDialog(activity);
        invite.setYesOnclickListener(() -> said.add("understood"));
        invite.show();
        invite.findViewById(R.id.tv_ensure).performClick();
        assertEquals(List.of("disabled", "wait", "understood"), said);
    }
}
