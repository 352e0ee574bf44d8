/*
 * Robolectric tests of IdentityAuthActivity, the identity verification screen, with the stub
 * server holding the user's identity_auths row. In the first test no row exists yet. The test
 * checks the same-name scholar count, picks a proof image through the picker's static result
 * listener, submits, and checks the stored row, the uploaded image URL and the user's certStatus.
 * The second test inserts a row and opens a new screen for each authStatus, checking the button
 * label and which fields can be edited. open() waits for the tv_next label, since that label
 * depends on the state the server reports.
 */
package com.peltanix.science.ui.me.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.ui.me.Me;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class IdentityAuthActivityTest {
    private StubServer server;
    private Map<String, Object> me;

    @Before
    public void start() {
        server = StubServer.shared();
        server.reset();
        // 张明远 is a scholar of the server's library, so the screen offers to claim him
        me = Me.login("13800009031", "张明远");
        // Camera and storage permissions are granted through the shadow application before any
        // screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private IdentityAuthActivity open(String button) {
        IdentityAuthActivity a = Robolectric.buildActivity(IdentityAuthActivity.class).setup().get();
        TextView next = a.findViewById(R.id.tv_next);
        // The expected label names the state the test needs before it goes on.
        Idle.until(() -> button.equals(next.getText().toString()));
        return a;
    }

    @Test
    public void theUserUploadsAProofAndSubmits() throws Exception {
        IdentityAuthActivity a = open("提交认证");
        Idle.until(() -> a.findViewById(R.id.ll_scholar).getVisibility() == View.VISIBLE);
        // The expected number of same-name scholars is counted from the personages table rather
        // than fixed. The message must embed that number.
        long same = server.db.where("personages", p -> "张明远".equals(p.get("name"))).size();
        // the count comes with its own answer
        Idle.until(() -> ((TextView) a.findViewById(R.id.tv_num)).length() > 0);
        assertEquals("发现" + same + "位同名学者，", ((TextView) a.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("科研人员", ((TextView) a.findViewById(R.id.tv_identity)).getText().toString());
        // Submitting stays disabled until a proof image has been chosen.
        assertFalse(a.findViewById(R.id.tv_next).isEnabled());
        a.findViewById(R.id.fl_img).performClick();
        File proof = File.createTempFile("card", ".jpg");
        Files.write(proof.toPath(), new byte[]{9, 8, 7});
        LocalMedia media = new LocalMedia();
        media.setRealPath(proof.getPath());
        // After the click on the image area, the picker's static result listener is called
        // directly. It gets one LocalMedia pointing at a temporary three-byte file, which delivers
        // a picked image without any picker screen.
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        Idle.until(() -> a.findViewById(R.id.tv_next).isEnabled());
        a.findViewById(R.id.tv_next).performClick();
        Idle.until(() -> "认证已提交".equals(ShadowToast.getTextOfLatestToast()));
        // After the toast the button switches to the pending label used for authStatus 1.
        assertEquals("认证审核中", ((TextView) a.findViewById(R.id.tv_next)).getText().toString());
        List<Map<String, Object>> auths = server.db.table("identity_auths");
        assertEquals(1, auths.size());
        assertEquals(1, ((Number) auths.get(0).get("authStatus")).intValue());
        // The image is uploaded first. The URL stored in avatars must be the one the auth row
        // records as authImg.
        assertEquals(server.db.table("avatars").get(0).get("url"), auths.get(0).get("authImg"));
        // The map held in me must show certStatus 1 once the submission is in.
        assertEquals(1, ((Number) me.get("certStatus")).intValue());
    }

    /** The staff's review sets the state; the screen shows each one as the server reports it. */
    @Test
    public void theReviewStatesAreShown() {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("userId", me.get("id"));
        row.put("realName", "张明远");
        row.put("identityType", 1);
        row.put("identityTypeName", "科研人员");
        row.put("workplace", "清华大学");
        // An empty jobTitle is shown as a dash placeholder in et_position, as asserted for the
        // certified state.
        row.put("jobTitle", "");
        row.put("authImg", "https://img.peltanix.example/upload/card.jpg");
        // From the labels asserted below: authStatus 1 is pending, 2 certified, and 3 lets the
        // user submit again.
        row.put("authStatus", 1);
        Map<String, Object> auth = server.db.insert("identity_auths", row);
        IdentityAuthActivity pending = open("认证审核中");
        assertFalse(pending.findViewById(R.id.tv_next).isEnabled());
        assertFalse(pending.findViewById(R.id.et_real_name).isEnabled());

        // The map returned by insert is changed in place, so the next screen opened reads the new
        // state from the server.
        auth.put("authStatus", 2);
        IdentityAuthActivity certified = open("已认证");
        assertEquals("––", ((EditText) certified.findViewById(R.id.et_position)).getText().toString());
        assertEquals(View.VISIBLE, certified.findViewById(R.id.tv_change).getVisibility());

        auth.put("authStatus", 3);
        IdentityAuthActivity refused = open("提交认证");
        // With status 3 the real name field is editable again, unlike the pending state.
        assertTrue(refused.findViewById(R.id.et_real_name).isEnabled());
    }
}
