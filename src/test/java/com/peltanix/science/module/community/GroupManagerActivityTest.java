/*
 * Tests the manager screen of group 1 as personage 1, waiting until the group name shows. Tapping
 * the join switch must set is_need_apply to 1 at once. The name row launches GroupModifyActivity
 * for a result, which this test builds by hand from the captured intent; it changes the name and
 * confirms. That must file a community_modify_applies row and leave the group's name as it was. A
 * second tap on the name row is refused with the under-review toast.
 */
package com.peltanix.science.module.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenvenix.http.SystemConstantsKt;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.databinding.ActivityGroupManagerBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The manager edits the group: how members join changes at once, a new name goes to review. */
@RunWith(RobolectricTestRunner.class)
public class GroupManagerActivityTest {
    @Before
    public void reset() {
        Groups.server().reset();
    }

    @Test
    public void changesJoiningAndAppliesForANewName() {
        Groups.signIn("13900000009", 1);
        GroupManagerActivity manager = Robolectric.buildActivity(GroupManagerActivity.class,
                new Intent().putExtra(SystemConstantsKt.getINTENT_ID(), 1)).setup().get();
        ActivityGroupManagerBinding ui = manager.getDataBinding();
        Idle.until(() -> "量子信息交流群".contentEquals(ui.name.getText()));
        // Later checks read is_need_apply and name from this map.
        Map<String, Object> group = Groups.rows("communities", "id", 1).get(0);

        ui.ivSwitch.performClick();
        Idle.until(() -> "1".equals(Groups.plain(group.get("is_need_apply"))));

        ((View) ui.ivMoreName.getParent()).performClick();
        // peek waits without removing the intent, so the following get can still take it.
        Idle.until(() -> shadowOf(manager).peekNextStartedActivityForResult() != null);
        Intent modify = shadowOf(manager).getNextStartedActivityForResult().intent;
        // Robolectric does not launch the requested activity, so the test builds
        // GroupModifyActivity from that intent to act on the same extras.
        GroupModifyActivity rename = Robolectric.buildActivity(GroupModifyActivity.class, modify).setup().get();
        assertEquals("量子信息交流群", rename.getDataBinding().etTitle.getText().toString());
        rename.getDataBinding().etTitle.setText("量子信息与计算");
        rename.getDataBinding().create.performClick();
        // The request goes out only after the confirm dialog is accepted.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        Idle.until(rename::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(rename).getResultCode());
        // The new name must be filed as an application row whose field is "name", while the group
        // row keeps the old name.
        assertEquals("量子信息与计算", Groups.rows("community_modify_applies", "field", "name").get(0).get("value"));
        assertEquals("量子信息交流群", group.get("name"));

        ((View) ui.ivMoreName.getParent()).performClick();
        // The second tap on the name row must be refused while the application is pending.
        Idle.until(() -> "小组名称正在审核中，请耐心等待".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }
}
