/*
 * Exercises the preview screen's add-to-library menu item in two cases: a path the stub server
 * cannot serve, and a file another user uploaded. The menu opens from the title bar's right icon
 * and is read back as the latest popup window Robolectric recorded. Each test resets the server
 * and starts signed out; the second test signs users in itself.
 */
package com.peltanix.science.ui.knowledge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.ui.knowledge.database.DatabaseActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Map;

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
        // files/none.pdf is never uploaded, so loading fails and the test waits for the failure
        // toast.
        String missing = StubServer.shared().baseUrl() + "files/none.pdf";
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, new Intent()
                .putExtra("type", 2).putExtra("path", missing).putExtra("id", "1").putExtra("selfCreated", 1)).setup().get();
        Idle.until(() -> "数据加载失败".equals(ShadowToast.getTextOfLatestToast()));
        preview.findViewById(R.id.iv_right_drawable).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_add_database).performClick();
        assertEquals("已经收藏到资料库", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFileAnotherUserSharedIsAddedToTheLibraryFromItsPreview() throws IOException {
        StubServer server = StubServer.shared();
        ProfileManager.getInstance().setToken(server.db.login(server.db.userForPhone("13700001008")));
        // Reuses the library test's upload helper, so the other user's file becomes the first
        // user_library row; its url and objectId feed the preview's extras.
        DatabaseActivityTest.upload("会议资料.pdf", DatabaseActivityTest.PDF);
        Map<String, Object> shared = server.db.table("user_library").get(0);
        Map<String, Object> me = server.db.userForPhone("13700001009");
        ProfileManager.getInstance().setToken(server.db.login(me));
        // as a meeting's materials open it
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, new Intent().putExtra("type", 2)
                .putExtra("path", (String) shared.get("url")).putExtra("id", String.valueOf(shared.get("objectId")))
                .putExtra("selfCreated", 0)).setup().get();
        preview.findViewById(R.id.iv_right_drawable).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_add_database).performClick();
        // For a file that is not the viewer's own, the add goes to the server. The test waits for
        // the success toast, then finds the title among my own rows.
        Idle.until(() -> "成功收藏到资料库".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("会议资料.pdf", server.db.where("user_library", r -> me.get("id").equals(r.get("userId"))).get(0).get("title"));
    }
}
