/*
 * Checks that the agreement text on OtherPhoneLoginActivity carries clickable links opening
 * WebViewActivity with the URLs in the server's first h5_urls row. The second span must open the
 * privacy page. The first opens the user agreement, whose page is then built to check the URL
 * loaded and the title shown.
 */
package com.peltanix.science.ui.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.peltanix.science.base.MainApplication;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.widget.TitleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class WebViewActivityTest {

    @Test
    public void theAgreementLinksOpenThePagesTheServerNames() {
        StubServer.shared().reset();
        Map<String, Object> pages = StubServer.shared().db.table("h5_urls").get(0);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        OtherPhoneLoginActivity login = Robolectric.buildActivity(OtherPhoneLoginActivity.class,
                new Intent().putExtra("type", 0)).setup().get();
        TextView agreement = login.findViewById(R.id.tv_agreement);
        // The spans come back in text order, and the test relies on index 0 being the user
        // agreement and index 1 the privacy policy.
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);

        links[1].onClick(agreement);
        Idle.until(() -> app.peekNextStartedActivity() != null);
        // Taking this intent empties the queue, so the next peek waits for the agreement link's
        // own intent.
        Intent privacy = app.getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(pages.get("privacyUrl"), privacy.getStringExtra("intent_url"));

        links[0].onClick(agreement);
        Idle.until(() -> app.peekNextStartedActivity() != null);
        // The agreement page is built from its intent so the URL it loads and its title can be
        // read.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, app.getNextStartedActivity()).setup().get();
        // Reads the activity's webView field directly; the shadow records the last URL loaded into
        // it.
        assertEquals(pages.get("useProtocolUrl"), shadowOf(page.webView).getLastLoadedUrl());
        TitleView title = page.findViewById(R.id.title_view);
        assertEquals("用户协议", ((TextView) title.findViewById(R.id.tv_title_view)).getText().toString());
    }
}
