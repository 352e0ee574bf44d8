/*
 * Opens the share sheet from ShareUtils.share on a bare activity, taps copy link, and checks the
 * clipboard, the success toast and the tracking row sent for the share.
 */
package com.peltanix.science.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ShareUtilsTest {

    /** The sheet's "copy link" puts the page's link on the clipboard and reports the share (channel 4) with its object. */
    @Test
    public void copyingTheLinkPutsItOnTheClipboardAndCountsTheShare() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ShareUtils.share(screen, 1, "层状材料中的拓扑超导", "摘要", "", "https://share.peltanix.example/paper/1", 3, 2, "1");
        // The sheet is the latest dialog shown, so its copy-link row is found through
        // ShadowDialog.getLatestDialog().
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_share_copy_link).performClick();
        ClipboardManager clip = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://share.peltanix.example/paper/1", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // The tracking row arrives asynchronously; the test waits for exactly one row in
        // buried_points before reading it.
        List<Map<String, Object>> events = StubServer.shared().db.table("buried_points");
        Idle.until(() -> events.size() == 1);
        Map<?, ?> info = (Map<?, ?>) events.get(0).get("event_info");
        assertEquals("1", info.get("object_id"));
        // The share channel is parsed back as a Double, so it is compared with 4.0; eventObject is
        // 3, the seventh argument to share.
        assertEquals(4.0, info.get("share_channel"));
        assertEquals(3, ((Number) events.get(0).get("eventObject")).intValue());
    }
}
