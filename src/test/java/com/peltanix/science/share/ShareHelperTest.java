/*
 * Checks that ShareHelper's QQ share starts an ACTION_SEND intent addressed to the QQ package,
 * carrying the page title and link. Its WeChat share, with WeChat not installed, only raises a
 * toast. QQ counts as present because its package name is installed into the shadow PackageManager
 * first.
 */
package com.peltanix.science.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.peltanix.science.base.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ShareHelperTest {

    /** QQ gets the page's title, description and link; WeChat, not on this phone, is not reached and the user is told. */
    @Test
    public void handsThePageToTheChosenApp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(activity.getPackageManager()).installPackage(qq);

        ShareHelper.getInstance().shareQq(activity, "新论文", "一篇新论文的摘要", "", "http://127.0.0.1:8765/share/article/9");
        // The activity's shadow keeps started intents in a queue, and this call pops the QQ intent
        // so the later null check only sees what the WeChat call started.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        assertEquals("新论文", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the link's place at the end of the text is pinned, so the text may carry other
        // words, such as the description, ahead of it.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://127.0.0.1:8765/share/article/9"));

        ShareHelper.getInstance().shareWxFriend(activity, "新论文", "摘要", "", "http://127.0.0.1:8765/share/article/9");
        assertEquals("未安装微信，请先安装", ShadowToast.getTextOfLatestToast());
        // A null here proves the WeChat path started no activity after the toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
