/*
 * Shows UpLoadHeadPopupWindow twice on a plain activity, first without and then with storage
 * permissions, and taps its album button each time. Without permission no activity starts and an
 * alert explains the missing permission. With permission, the album button starts an ACTION_PICK
 * intent on the external images collection.
 */
package com.peltanix.science.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class UpLoadHeadPopupWindowTest {

    /** With storage allowed, "from the album" opens the image picker; without it the app says a permission is missing. */
    @Test
    public void picksFromTheAlbumWhenStorageIsAllowed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The popup needs an anchor attached to the activity's window, so a bare View is made the
        // content view before showAsDropDown.
        View anchor = new View(activity);
        activity.setContentView(anchor);

        UpLoadHeadPopupWindow denied = new UpLoadHeadPopupWindow(activity);
        denied.showAsDropDown(anchor);
        denied.getContentView().findViewById(R.id.btn_photo).performClick();
        // The popup closes on the tap even when permission is missing.
        assertFalse(denied.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals("当前应用缺少必要权限,暂无法使用此功能",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A new popup is built after granting, so the second tap runs with the permissions in
        // place.
        UpLoadHeadPopupWindow allowed = new UpLoadHeadPopupWindow(activity);
        allowed.showAsDropDown(anchor);
        allowed.getContentView().findViewById(R.id.btn_photo).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
    }
}
