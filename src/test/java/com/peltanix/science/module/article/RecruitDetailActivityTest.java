/*
 * Opens a job offer against the stub server's seeded data and checks three things: its detail
 * fields, the publisher button, and sharing to a WeChat friend. installWeChat is public and static
 * because other tests import it to let a share reach WeChat.
 */
package com.peltanix.science.module.article;

import static com.peltanix.science.module.article.ArticleFixture.server;
import static com.peltanix.science.module.article.ArticleFixture.signIn;
import static com.peltanix.science.module.article.ArticleFixture.start;
import static com.peltanix.science.module.article.ArticleFixture.until;
import static com.peltanix.science.module.article.ArticleFixture.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.ViewGroup;

import com.peltanix.science.R;
import com.peltanix.science.databinding.ActivityRecruitDetailBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Field;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A job offer: what the server holds, its publisher's page, the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class RecruitDetailActivityTest {

    @Before
    public void setUp() {
        server().reset();
        // Resets the shared stub server and signs in a fresh user before each test.
        signIn("13800000306", 0);
    }

    @Test
    public void theOfferShowsItsDetailsOpensItsPublisherAndShares() throws Exception {
        RecruitDetailActivity offer = start(RecruitDetailActivity.class, 1, 9);
        ActivityRecruitDetailBinding ui = offer.getDataBinding();
        // The details arrive asynchronously from the server, so the test waits for the title
        // before reading the other fields.
        until(() -> "量子计算方向博士后".contentEquals(ui.name.getText()));
        assertEquals("安徽·合肥", ui.address.getText().toString());
        assertEquals("博士", ui.degree.getText().toString());
        assertEquals("物理学", ui.research.getText().toString());
        assertEquals("周立新", ui.personName.getText().toString());
        assertNotNull(withText(ui.postDesc, "职位描述"));
        assertNotNull(withText(ui.applyProcess, "hr@example.com"));

        ui.btn.performClick();
        Intent person = shadowOf(offer).getNextStartedActivity();
        // The publisher button opens a screen whose intent carries the publisher's id under
        // intent_id.
        assertEquals(8, person.getIntExtra("intent_id", 0));

        // Installed before the share sheet is opened; the started intent below is expected to
        // target this package.
        installWeChat();
        ViewGroup title = ui.title;
        // The last child of the title bar is tapped as the share button.
        title.getChildAt(title.getChildCount() - 1).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        share.findViewById(R.id.share_wx_friend).performClick();
        // Picking WeChat friends closes the sheet before the intent is checked.
        assertFalse(share.isShowing());
        Intent toWeChat = shadowOf(offer).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertEquals("量子计算方向博士后", toWeChat.getStringExtra("_wxobject_title"));
        // The mini program path is expected to carry the offer's id, as id=1.
        assertTrue(toWeChat.getStringExtra("_wxminiprogram_path").contains("id=1"));
    }

    /** WeChat on the phone, signed as the WeChat SDK expects it. */
    public static void installWeChat() throws ReflectiveOperationException {
        // Reads the signature value that the SDK compares against from its private static field,
        // so the fake package matches it whatever that value is.
        Field f = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        f.setAccessible(true);
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        wx.signatures = new Signature[]{new Signature((String) f.get(null))};
        // Registers the package with Robolectric's package manager, where the SDK's lookup finds
        // it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wx);
    }
}
