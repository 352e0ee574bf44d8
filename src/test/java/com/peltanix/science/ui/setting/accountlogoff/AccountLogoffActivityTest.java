/*
 * Checks that tapping the copy row on the account-cancellation screen puts the service contact on
 * the clipboard and raises the copy-success toast, using Robolectric's clipboard and toast
 * shadows.
 */
package com.peltanix.science.ui.setting.accountlogoff;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;

import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class AccountLogoffActivityTest {

    @Test
    public void theServiceAddressForCancellingIsCopied() {
        AccountLogoffActivity a = Robolectric.buildActivity(AccountLogoffActivity.class).setup().get();
        a.findViewById(R.id.linear_copy).performClick();
        // The clipboard is read through the activity's own system service, so the assertion sees
        // what the tap wrote; getItemAt(0) takes the first item of the primary clip.
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("service@company.example", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }
}
