/*
 * Exercises the profile editor against the shared stub server: loading the user, adding a work
 * entry through WorkExperienceActivity, uploading an avatar, and refusing a blank name. Each test
 * opens the editor with open(), edits fields and taps save, then reads results back from the map
 * Me.login returned in start(). The stub server is reset before each test so earlier saves do not
 * leak in.
 */
package com.peltanix.science.ui.user_edit_profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.ui.me.Me;
import com.peltanix.science.ui.me.workExperience.WorkExperienceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class UserEditProfileActivityTest {
    private StubServer server;
    private ShadowApplication app;
    private Map<String, Object> me;

    @Before
    public void start() {
        server = StubServer.shared();
        server.reset();
        me = Me.login("13800009021", "陈默");
        app = shadowOf(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds the editor for the id taken from me and returns only once the name field holds the
     * login name, so a test's edits come after the profile has filled the form.
     */
    private ActivityController<UserEditProfileActivity> open() {
        ActivityController<UserEditProfileActivity> c = Robolectric.buildActivity(UserEditProfileActivity.class,
                new Intent().putExtra("userId", Me.id(me))).setup();
        EditText name = c.get().findViewById(R.id.et_real_name);
        Idle.until(() -> "陈默".equals(name.getText().toString()));
        return c;
    }

    /** Taps the confirm button of the picker that is showing. */
    static void pick(Activity a) {
        a.getWindow().getDecorView().findViewById(R.id.tv_ensure).performClick();
    }

    @Test
    public void theProfileIsEditedWithANewWorkEntry() {
        ActivityController<UserEditProfileActivity> c = open();
        UserEditProfileActivity edit = c.get();
        ((EditText) edit.findViewById(R.id.et_unit_name)).setText("北京大学");
        ((EditText) edit.findViewById(R.id.et_personal_introduce)).setText("研究凝聚态物理");
        edit.findViewById(R.id.iv_add_work).performClick();
        // The add button starts WorkExperienceActivity; its intent is taken from the application
        // shadow and used to build that screen, since Robolectric does not launch it by itself.
        Intent add = app.getNextStartedActivity();
        WorkExperienceActivity work = Robolectric.buildActivity(WorkExperienceActivity.class, add).setup().get();
        ((EditText) work.findViewById(R.id.et_unit_name)).setText("中国科学院物理研究所");
        ((EditText) work.findViewById(R.id.et_position)).setText("研究员");
        work.findViewById(R.id.tv_enter_date).performClick();
        // Each date field opens a picker, and pick confirms whatever the picker shows; the test
        // does not check which date is chosen.
        pick(work);
        work.findViewById(R.id.tv_leave_date).performClick();
        pick(work);
        work.findViewById(R.id.tv_right).performClick();
        assertTrue(work.isFinishing());
        // Saving the entry starts the editor again; delivering that intent through c.newIntent
        // hands the new entry back to the existing editor, which the count check then sees as one
        // row.
        c.newIntent(app.getNextStartedActivity());
        assertEquals(1, Me.count(edit, R.id.rv_work));

        edit.findViewById(R.id.linear_save).performClick();
        // The wait ends on either finishing or any toast, so a failed save is reported by the
        // toast assertion instead of by a timeout.
        Idle.until(() -> edit.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("北京大学", me.get("workplace"));
        assertEquals("研究凝聚态物理", me.get("title"));
        List<?> works = (List<?>) me.get("user_works");
        assertEquals(1, works.size());
        assertEquals("中国科学院物理研究所", ((Map<?, ?>) works.get(0)).get("companyName"));
        assertEquals("研究员", ((Map<?, ?>) works.get(0)).get("jobTitle"));
    }

    @Test
    public void aPickedAvatarIsUploadedAndSaved() throws Exception {
        UserEditProfileActivity edit = open().get();
        app.grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // After the camera button is tapped, the test feeds the picker's static listener a result
        // itself: a LocalMedia pointing at a four-byte temporary file.
        edit.findViewById(R.id.tv_camera).performClick();
        File photo = File.createTempFile("head", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});
        LocalMedia media = new LocalMedia();
        media.setRealPath(photo.getPath());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        // One row in the avatars table shows the upload finished; its url is what the save must
        // then store as the user's avatar.
        Idle.until(() -> server.db.table("avatars").size() == 1);
        String url = String.valueOf(server.db.table("avatars").get(0).get("url"));
        Me.settle(500);
        edit.findViewById(R.id.linear_save).performClick();
        Idle.until(edit::isFinishing);
        assertEquals(url, me.get("avatar"));
    }

    @Test
    public void anEmptyNameIsNotSaved() {
        UserEditProfileActivity edit = open().get();
        ((EditText) edit.findViewById(R.id.et_real_name)).setText(" ");
        edit.findViewById(R.id.linear_save).performClick();
        assertEquals("用户名不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals("陈默", me.get("real_name"));
    }
}
