package com.peltanix.science.ui.knowledge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.PopupWindow;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.cache.ProfileManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class PreviewActivityTest {

    @Before
    public void start() {
        StubServer.shared().reset();
        ProfileManager.getInstance().setToken("");
    }

    @Test
    public void aFileTheServerDoesNotHaveIsReportedAndAKeptOneIsNotAddedTwice() {
        String missing = StubServer.shared().baseUrl() + "files/none.pdf";
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, new Intent()
                .putExtra("type", 2).putExtra("path", missing).putExtra("id", "1").putExtra("selfCreated", 1)).setup().get();
        Idle.until(() -> "数据加载失败".equals(ShadowToast.getTextOfLatestToast()));
        preview.findViewById(R.id.iv_right_drawable).performClick();
        PopupWindow menu = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_add_database).performClick();
        assertEquals("已经收藏到资料库", ShadowToast.getTextOfLatestToast());
    }
}
