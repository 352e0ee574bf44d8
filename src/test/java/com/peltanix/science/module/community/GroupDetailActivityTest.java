/*
 * Tests a group's home screen as personage 9, with open() waiting until the group name shows as
 * the sign that its info has loaded. One test seeds a trend in group 1, then joins the group. It
 * checks the membership row, that the member count rises from 3 to 4, and the dynamics and
 * companies tabs. The other sets group 3 to need an application. It checks that an empty reason is
 * refused, that a filled one creates a pending application and changes the button text, and that
 * no membership follows.
 */
package com.peltanix.science.module.community;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.fenvenix.http.SystemConstantsKt;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.databinding.ActivityGroupDetailBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/** A group's home: its info and tabs, joining it, applying to join one that asks for it. */
@RunWith(RobolectricTestRunner.class)
public class GroupDetailActivityTest {
    /**
     * Set in start() after the reset; member() compares its id against membership rows.
     */
    private Map<String, Object> me;

    @Before
    public void start() {
        Groups.server().reset();
        me = Groups.signIn("13900000006", 9);
    }

    private ActivityGroupDetailBinding open(int group, String name) {
        GroupDetailActivity detail = Robolectric.buildActivity(GroupDetailActivity.class,
                new Intent().putExtra(SystemConstantsKt.getINTENT_ID(), group)).setup().get();
        ActivityGroupDetailBinding ui = detail.getDataBinding();
        Idle.until(() -> name.contentEquals(ui.name.getText()));
        return ui;
    }

    private boolean member(int group) {
        // True only for exactly one matching row, so a missing or duplicated membership both read
        // as false; group is compared as text because stored ids may be Integer or Long.
        return Groups.server().db.where("community_members", r -> Groups.plain(r.get("community_id")).equals(String.valueOf(group))
                && Groups.plain(r.get("user_id")).equals(Groups.plain(me.get("id")))).size() == 1;
    }

    @Test
    public void joinsTheGroupAndSeesItsDynamicsAndCompanies() {
        // The trend is inserted before the screen opens, so the dynamics tab can load it on first
        // request.
        Map<String, Object> dynamic = new LinkedHashMap<>();
        dynamic.put("community_id", 1);
        dynamic.put("target_type", 5);
        dynamic.put("personage_id", 3);
        dynamic.put("title", "拓扑量子计算的新进展");
        dynamic.put("content", "组内讨论了马约拉纳零能模的最新实验。");
        Groups.server().db.insert("trends", dynamic);

        ActivityGroupDetailBinding ui = open(1, "量子信息交流群");
        // The count is read as soon as the name shows, so it comes from the same load as the name.
        assertEquals("3个成员", ui.numMember.getText().toString());
        Idle.until(() -> Groups.text(ui.tabLayout, "相关公司") != null);

        ui.addGroup.performClick();
        Idle.until(() -> member(1));
        // The count text must change after the join without reopening the screen.
        Idle.until(() -> "4个成员".contentEquals(ui.numMember.getText()));

        Groups.tap(ui.tabLayout, "动态");
        // Containment is used here, so a prefix before the title still matches.
        Idle.until(() -> Groups.holding(ui.vp, "拓扑量子计算的新进展") != null);
        Groups.tap(ui.tabLayout, "相关公司");
        Idle.until(() -> Groups.text(ui.vp, "本源量子") != null);
    }

    @Test
    public void appliesToAGroupThatAsksForIt() {
        // is_need_apply is set to 1 on group 3 before opening, so the join button leads to the
        // apply dialog.
        Groups.rows("communities", "id", 3).get(0).put("is_need_apply", 1);
        ActivityGroupDetailBinding ui = open(3, "材料科学社");

        ui.addGroup.performClick();
        Dialog apply = ShadowDialog.getLatestDialog();
        apply.findViewById(R.id.dialog_apply).performClick();
        // Sending with the reason field left empty must give the server's 40001 toast.
        Idle.until(() -> "code: 40001, message: 请填写申请理由".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        ui.addGroup.performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_et)).setText("我研究二维材料，希望加入交流。");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_apply).performClick();
        Idle.until(() -> "申请中".contentEquals(ui.addGroup.getText()));
        // apply_status must be 1 (pending) while the user is still not a member and the add
        // control is hidden.
        assertEquals("1", Groups.plain(Groups.rows("community_applies", "community_id", 3).get(0).get("apply_status")));
        assertEquals(false, member(3));
        assertEquals(View.GONE, ui.add.getVisibility());
    }
}
