/*
 * Hosts RecommendedFragment in a plain AppCompatActivity and calls the bridge object that its
 * WebView registers under "android" with JSON link messages, as the page's script would. Each
 * message names a link and its params. The tests read the resulting intents from the host's
 * shadow, using next to skip the subject-selection screen, or wait for the toast when a link is
 * refused.
 */
package com.peltanix.science.ui.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.peltanix.science.Config;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.ui.found.PaperListActivity;
import com.peltanix.science.ui.found.PaperListFragment;
import com.peltanix.science.ui.found.SubjectSelectionHomeActivity;
import com.peltanix.science.ui.living.ScienceLivingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The recommended H5 tab (its user sent to choose subjects first): its page asks the app, through the JavaScript bridge, to open a live, enter its room, or a session. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = MainApplication.class)
public class RecommendedFragmentTest {

    /** The next screen the tab opens, past the subject choice that it opens on each refresh. */
    private static Intent next(AppCompatActivity host) {
        // A one-slot array lets the lambda store what it finds.
        Intent[] got = new Intent[1];
        Idle.until(() -> {
            Intent i = shadowOf(host).getNextStartedActivity();
            // getNextStartedActivity removes each intent it returns, so subject-selection intents
            // are dropped and polling goes on until another screen appears.
            if (i != null && !i.getComponent().getClassName().equals(SubjectSelectionHomeActivity.class.getName())) got[0] = i;
            return got[0] != null;
        });
        return got[0];
    }

    /** The tab of the user with the phone, in a host of its own. */
    private static RecommendedFragment open(String phone) {
        Lives.login(phone);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The page URL is built from the configured base URL, so it points at the same server as
        // the rest of the app.
        RecommendedFragment tab = RecommendedFragment.newInstance(Config.INSTANCE.getBaseUrl() + "h5/recommend");
        // commitNow creates the fragment's view at once, so bridge can find the WebView right
        // after open returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return tab;
    }

    /** The bridge that the tab's page calls. */
    private static RecommendedFragment.JsInterface bridge(RecommendedFragment tab) {
        WebView page = tab.getView().findViewById(R.id.wv);
        // The shadow returns the object registered on the WebView under this name.
        return (RecommendedFragment.JsInterface) shadowOf(page).getJavascriptInterface("android");
    }

    @Test
    public void thePageOpensALiveAndEntersItsRoomButNotAFinishedSession() {
        RecommendedFragment tab = open("13900000320");
        AppCompatActivity host = (AppCompatActivity) tab.requireActivity();
        // a user who has chosen no subjects yet is sent to choose them first
        Idle.until(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(SubjectSelectionHomeActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        RecommendedFragment.JsInterface android = bridge(tab);

        android.jsToAppLink("{\"link\":\"liveDetailPage\",\"params\":{\"liveId\":\"502\"}}");
        Intent detail = next(host);
        assertEquals(ScienceLiveDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The liveId sent as the JSON string "502" must arrive as the int extra 502.
        assertEquals(502, detail.getIntExtra("liveId", 0));

        android.jsToAppLink("{\"link\":\"enterStudioPage\",\"params\":{\"liveId\":\"501\",\"groupId\":\"live_880501\",\"liveNumber\":\"880501\",\"channelType\":1}}");
        Intent room = next(host);
        assertEquals(ScienceLivingActivity.class.getName(), room.getComponent().getClassName());

        android.jsToAppLink("{\"link\":\"enterExchangeStudioPage\",\"params\":{\"liveId\":\"603\",\"groupId\":\"live_990603\",\"liveNumber\":\"990603\"}}");
        // This session link opens no screen; the test only waits for the toast saying the session
        // has ended.
        Idle.until(() -> "交流会已结束".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void theLinkToTheLiteratureListOpensAScreenThatHoldsIt() {
        RecommendedFragment tab = open("13900000321");
        AppCompatActivity host = (AppCompatActivity) tab.requireActivity();
        bridge(tab).jsToAppLink("{\"link\":\"literatureListPage\"}");
        Intent list = next(host);
        // A non-null resolution means the intent names an activity declared in the manifest.
        assertNotNull(host.getPackageManager().resolveActivity(list, 0));
        FragmentActivity screen = Robolectric.buildActivity(PaperListActivity.class, list).setup().get();
        // The list screen must hold PaperListFragment in its content container.
        assertTrue(screen.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof PaperListFragment);
    }
}
