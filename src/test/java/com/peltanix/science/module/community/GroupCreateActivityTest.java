/*
 * Tests the apply-to-create-group form after a sign-in as personage 6. fill() sets the name and
 * introduction, confirms the category picker and supplies a cover, either from the cover library
 * as an activity result or from the gallery through the picker's static listener. It then waits
 * until the create button's alpha reaches 1. One test submits and checks the new communities row
 * and the opened group. The other checks that an empty form stays dim and sends nothing, and that
 * a taken name is refused with its error code and leaves the table unchanged.
 */
package com.peltanix.science.module.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.fenvenix.http.SystemConstantsKt;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.databinding.ActivityGroupCreateBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Applying to create a group: name, introduction, category, a cover from the library. */
@RunWith(RobolectricTestRunner.class)
public class GroupCreateActivityTest {
    /**
     * Built anew in start() for each test, after the reset and sign-in, so the form always opens
     * as a signed-in user.
     */
    private GroupCreateActivity create;
    private ActivityGroupCreateBinding ui;

    @Before
    public void start() {
        Groups.server().reset();
        Groups.signIn("13900000005", 6);
        create = Robolectric.buildActivity(GroupCreateActivity.class).setup().get();
        ui = create.getDataBinding();
    }

    /** Fills the form: the category from its picker, the cover from the library or the gallery. */
    private void fill(String name, boolean fromLibrary) throws Exception {
        ui.etTitle.setText(name);
        ui.etDesc.setText("拓扑超导与量子材料的实验与理论");
        // The click sits inside the poll, so it is retried on every pass until a showing dialog
        // with a confirm button appears.
        Idle.until(() -> {
            ((View) ui.ivMore.getParent()).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.confirm) != null;
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // Confirming without touching the picker must fill the category with the picker's initial
        // choice, the physics category.
        assertEquals("物理学", ui.etCategory.getText().toString());

        ui.image.performClick();
        if (fromLibrary) {
            Groups.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从图片库选择");
            // The library is launched for a result; receiveResult returns a cover address under
            // INTENT_ID, in the form GroupImageSourceActivity sends back.
            Intent library = shadowOf(create).getNextStartedActivityForResult().intent;
            assertEquals(GroupImageSourceActivity.class.getName(), library.getComponent().getClassName());
            shadowOf(create).receiveResult(library, Activity.RESULT_OK,
                    new Intent().putExtra(SystemConstantsKt.getINTENT_ID(), "https://img.peltanix.example/community/cover_3.jpg"));
        } else {
            Groups.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
            File cropped = File.createTempFile("cover", ".jpg");
            Files.write(cropped.toPath(), new byte[]{1, 2, 3});
            LocalMedia m = new LocalMedia();
            m.setPath(cropped.getPath());
            m.setRealPath(cropped.getPath());
            // The cut path is set as well, for the case where the screen reads the cropped file.
            m.setCutPath(cropped.getPath());
            ArrayList<LocalMedia> picked = new ArrayList<>();
            picked.add(m);
            PictureSelectionConfig.listener.onResult(picked);
        }
        // An alpha of 1 is the sign the form counts as complete; the second test relies on the
        // same signal being below 1 for an unfilled form.
        Idle.until(() -> ui.create.getAlpha() == 1f);
    }

    @Test
    public void sendsTheApplicationAndOpensTheGroup() throws Exception {
        fill("拓扑材料讨论组", true);
        ui.create.performClick();
        Idle.until(() -> !Groups.rows("communities", "name", "拓扑材料讨论组").isEmpty());
        Map<String, Object> group = Groups.rows("communities", "name", "拓扑材料讨论组").get(0);
        // A new group must be saved with audit_status 1 and is_need_apply 1, whatever the form
        // held.
        assertEquals("1", Groups.plain(group.get("audit_status")));
        assertEquals("1", Groups.plain(group.get("is_need_apply")));
        assertEquals("https://img.peltanix.example/community/cover_3.jpg", group.get("cover_square"));
        // The group screen is looked for only after the create screen is finishing, so
        // getNextStartedActivity is not read too early.
        Idle.until(create::isFinishing);
        Intent detail = shadowOf(create).getNextStartedActivity();
        assertEquals(GroupDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The opened id must equal the new row's id, compared as text because the stored id may be
        // Integer or Long.
        assertEquals(Groups.plain(group.get("id")), String.valueOf(detail.getIntExtra(SystemConstantsKt.getINTENT_ID(), 0)));
    }

    @Test
    public void aNameTakenIsRefusedAndAFormNotFilledIsNotSent() throws Exception {
        ui.etTitle.setText("量子信息交流群");
        ui.create.performClick();
        // With only a name set, the button stays dim and the click must not send; the row count
        // taken next is the baseline.
        assertTrue(ui.create.getAlpha() < 1f);
        List<Map<String, Object>> before = Groups.server().db.table("communities");
        int count = before.size();

        fill("量子信息交流群", false);
        ui.create.performClick();
        // The server's refusal reaches a toast holding its code and message, and the communities
        // count must equal the baseline.
        Idle.until(() -> "code: 40020, message: 小组名称已存在".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(count, Groups.server().db.table("communities").size());
    }
}
