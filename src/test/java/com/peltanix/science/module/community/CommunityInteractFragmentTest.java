/*
 * Exercises a group's interaction tab through group 1's detail screen, which open() builds and
 * then waits on until the pager is on index 1 and the bottom bar shows. A member sends a text
 * through the input dialog and a picture by handing a picked file straight to the picker's static
 * result listener. Each step is checked through the rows written to community_msgs. A non-member
 * tapping the input gets the join prompt, and nothing is written. Each test signs in its own user
 * before open().
 */
package com.peltanix.science.module.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import com.fenvenix.http.SystemConstantsKt;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.databinding.ActivityGroupDetailBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The interaction tab of a group: a member posts, one who is not a member is asked to join. */
@RunWith(RobolectricTestRunner.class)
public class CommunityInteractFragmentTest {
    @Before
    public void reset() {
        // Reset before every test keeps the exact counts below, such as one matching message, from
        // seeing rows another test wrote.
        Groups.server().reset();
    }

    private ActivityGroupDetailBinding open() {
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class,
                new Intent().putExtra(SystemConstantsKt.getINTENT_ID(), 1)).setup().get();
        ActivityGroupDetailBinding ui = detail.getDataBinding();
        // Tests click ui.input right after open returns, so returning before the bottom bar is
        // visible could click a hidden view.
        Idle.until(() -> ui.vp.getCurrentItem() == 1 && ui.bottom.getVisibility() == View.VISIBLE);
        return ui;
    }

    @Test
    public void aMemberPostsATextAndAPicture() throws Exception {
        Groups.signIn("13900000007", 3);
        ActivityGroupDetailBinding ui = open();
        ui.input.performClick();
        // The input lives in a dialog, so its views come from Robolectric's latest-dialog record,
        // not from the activity binding.
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.dialog_et)).setText("今天的组会讨论了拓扑绝缘体");
        input.findViewById(R.id.dialog_send).performClick();
        Idle.until(() -> Groups.rows("community_msgs", "content", "今天的组会讨论了拓扑绝缘体").size() == 1);
        // plain turns a stored number into its whole-number text, so msg_type 1 and "1" both
        // compare equal to "1"; the picture message below is looked up by msg_type 2.
        assertEquals("1", Groups.plain(Groups.rows("community_msgs", "content", "今天的组会讨论了拓扑绝缘体").get(0).get("msg_type")));
        Idle.until(() -> Groups.text(ui.vp, "今天的组会讨论了拓扑绝缘体") != null);

        ui.addImg.performClick();
        // This click must come before the listener call, which relies on
        // PictureSelectionConfig.listener having been set by it; the picker itself is never run.
        ui.toPic.performClick();
        // A three-byte temp file is enough to give the upload a real path to read.
        File photo = File.createTempFile("board", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia m = new LocalMedia();
        m.setPath(photo.getPath());
        m.setRealPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(m);
        PictureSelectionConfig.listener.onResult(picked);
        Idle.until(() -> Groups.rows("community_msgs", "msg_type", 2).size() == 1);
        // Only the prefix is checked: the stored content must be an http address, not the temp
        // file's local path.
        assertTrue(String.valueOf(Groups.rows("community_msgs", "msg_type", 2).get(0).get("content")).startsWith("http"));
    }

    @Test
    public void oneWhoIsNotAMemberIsAskedToJoinFirst() {
        Groups.signIn("13900000008", 9);
        ActivityGroupDetailBinding ui = open();
        ui.input.performClick();
        assertTrue(Groups.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "加入小组后才可发互动哦") != null);
        // Besides the prompt, community_msgs must stay empty, so the non-member's tap sends
        // nothing.
        assertTrue(Groups.server().db.table("community_msgs").isEmpty());
    }
}
