package com.peltanix.science.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.peltanix.science.Idle;
import com.peltanix.science.MainActivity;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.ui.login.AdWebViewActivity;
import com.peltanix.science.widget.PrivacylDialog;
import com.peltanix.science.widget.ThinkAgainPrivacylDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The Java line's own start: the privacy dialogs on the first start, the staff's ad on the next ones. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SplashActivityTest {
    private final ShadowApplication app = shadowOf((Application) RuntimeEnvironment.getApplication());

    private static SplashActivity start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return splash;
    }

    private String next() {
        Intent i = app.getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void decliningThePrivacyTwiceClosesTheScreens() {
        SplashActivity splash = start();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PrivacylDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ThinkAgainPrivacylDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertEquals(null, next());
    }

    @Test
    public void agreeingOpensTheHomeThenTheAdCountsDownOrIsSkipped() {
        start();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ensure).performClick();
        assertEquals(MainActivity.class.getName(), next());

        start();
        assertEquals(AdvertisementActivity.class.getName(), next());
        AdvertisementActivity ad = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
        Idle.until(() -> ad.findViewById(R.id.iv_skip_splash).getVisibility() == View.VISIBLE);
        ad.findViewById(R.id.iv_skip_splash).performClick();
        assertEquals(MainActivity.class.getName(), next());

        // the staff's ad waits its limitTime (3 s), then goes on; its detail opens the ad's page
        AdvertisementActivity waited = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
        Idle.until(() -> waited.findViewById(R.id.iv_detail_splash).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(waited.isFinishing());
        assertEquals(MainActivity.class.getName(), next());
        AdvertisementActivity detail = Robolectric.buildActivity(AdvertisementActivity.class).setup().get();
        Idle.until(() -> detail.findViewById(R.id.iv_detail_splash).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.iv_detail_splash).performClick();
        Intent page = app.getNextStartedActivity();
        assertEquals(AdWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://www.peltanix.example/h5/activity/science-week.html", page.getStringExtra("intent_url"));
    }
}
