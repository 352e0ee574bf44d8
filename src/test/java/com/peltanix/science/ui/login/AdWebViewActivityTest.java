/*
 * Calls the ad page's JsInterface directly with the JSON messages the page's script would pass,
 * and reads the intents the application records. The first test walks through the link kinds: live
 * and paper details with string ids read as ints, subject selection that sends a visitor to the
 * login and a logged-in user to the selection screen, and a jsMessage shown as a toast. The second
 * loads a foreign address and an address on the page's own site, and checks that only the latter
 * gets the setH5InitInfo script after jsReady.
 */
package com.peltanix.science.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.ui.communication.CommunicationDetailActivity;
import com.peltanix.science.ui.communication.ScienceLiveDetailActivity;
import com.peltanix.science.ui.found.SubjectSelectionHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The ad page's JavaScript bridge (android.jsToAppLink) opens the app screens the page names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class AdWebViewActivityTest {
    /**
     * Screens started from the page are recorded on the application's shadow, which opened()
     * reads.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    private Intent opened() {
        // Intents for the ad page itself, such as its own launch, are skipped; the first other
        // screen is returned, or null when none is left.
        Intent i = app.getNextStartedActivity();
        while (i != null && i.getComponent().getClassName().equals(AdWebViewActivity.class.getName()))
            i = app.getNextStartedActivity();
        return i;
    }

    @Test
    public void thePageOpensDetailsAndAsksALoginWhereTheAppNeedsOne() {
        AdWebViewActivity page = Robolectric.buildActivity(AdWebViewActivity.class,
                new Intent().putExtra("intent_url", "https://www.peltanix.example/h5/activity/science-week.html")).setup().get();
        // The bridge is an inner class, so it is created on this page and acts on it.
        AdWebViewActivity.JsInterface js = page.new JsInterface();

        js.jsToAppLink("{\"link\":\"liveDetailPage\",\"params\":{\"liveId\":\"502\"}}");
        Intent live = opened();
        assertEquals(ScienceLiveDetailActivity.class.getName(), live.getComponent().getClassName());
        // The liveId travels as the string "502" and arrives as the int 502.
        assertEquals(502, live.getIntExtra("liveId", 0));
        js.jsToAppLink("{\"link\":\"paperDetailPage\",\"params\":{\"liveId\":\"501\",\"selectedId\":\"11\"}}");
        Intent paper = opened();
        assertEquals(CommunicationDetailActivity.class.getName(), paper.getComponent().getClassName());
        // The paper link carries a liveId as well, but only selectedId is checked on the detail
        // intent.
        assertEquals(11, paper.getIntExtra("selectedId", 0));

        // a visitor's subject choice asks for the login; a message code the page passes on is shown
        js.jsToAppLink("{\"link\":\"configScreenPage\"}");
        // No login token is set at this point, so subject selection sends the user to the login
        // screen.
        assertEquals(OtherPhoneLoginActivity.class.getName(), opened().getComponent().getClassName());
        js.jsToAppLink("{\"link\":\"jsMessage\",\"params\":{\"code\":\"30001\",\"message\":\"活动已结束\"}}");
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());

        // With a token from a seeded user, the same link now opens the subject selection screen.
        ProfileManager.getInstance().setToken(StubServer.shared().db.login(StubServer.shared().db.userForPhone("13700000094")));
        js.jsToAppLink("{\"link\":\"configScreenPage\"}");
        Intent subjects = opened();
        assertEquals(SubjectSelectionHomeActivity.class.getName(), subjects.getComponent().getClassName());
        assertEquals(2, subjects.getIntExtra("type", 0));
    }

    @Test
    public void theLoginTokenGoesOnlyToPagesOfTheAdsOwnSite() {
        AdWebViewActivity page = Robolectric.buildActivity(AdWebViewActivity.class,
                new Intent().putExtra("intent_url", "https://www.peltanix.example/h5/activity/science-week.html")).setup().get();
        WebView web = page.findViewById(R.id.webView);
        // The loaded address is on another host, so jsReady must not hand it the login info.
        web.loadUrl("https://news.other.example/science-week.html");
        page.new JsInterface().jsToAppLink("{\"link\":\"jsReady\"}");
        // The main looper is idled so any script the bridge posted has run before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(web).getLastEvaluatedJavascript());

        web.loadUrl("https://www.peltanix.example/h5/activity/prizes.html");
        page.new JsInterface().jsToAppLink("{\"link\":\"jsReady\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // On the page's own site, jsReady evaluates setH5InitInfo on the WebView.
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().startsWith("javascript:setH5InitInfo("));
    }
}
