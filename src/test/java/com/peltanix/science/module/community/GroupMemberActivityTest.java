/*
 * Tests the member list of group 1. open() passes the type as INTENT_DATA, waits for a person's
 * name and climbs to the row that holds a remove control. The manager test removes personage 3
 * after confirming the dialog. The member test removes the signed-in personage 8's own row. Each
 * then waits until that personage has no membership row left in group 1.
 */
package com.peltanix.science.module.community;

import android.content.Intent;
import android.view.View;

import com.fenvenix.http.SystemConstantsKt;
import com.peltanix.science.Idle;
import com.peltanix.science.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The members of a group: the manager removes one, a member leaves. */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberActivityTest {
    @Before
    public void reset() {
        Groups.server().reset();
    }

    private View open(int type, String name) {
        GroupMemberActivity members = Robolectric.buildActivity(GroupMemberActivity.class, new Intent()
                .putExtra(SystemConstantsKt.getINTENT_ID(), 1).putExtra(SystemConstantsKt.getINTENT_DATA(), type)).setup().get();
        View root = members.getWindow().getDecorView();
        Idle.until(() -> Groups.text(root, name) != null);
        View row = Groups.text(root, name);
        while (row.findViewById(R.id.remove) == null) row = (View) row.getParent();
        return row;
    }

    private boolean inGroup(long personage) {
        // personage_id is compared as text through plain, so Integer and Long values match; a
        // duplicate row also makes this false.
        return Groups.server().db.where("community_members", r -> Groups.plain(r.get("community_id")).equals("1")
                && Groups.plain(r.get("personage_id")).equals(String.valueOf(personage))).size() == 1;
    }

    @Test
    public void theManagerRemovesAMember() {
        Groups.signIn("13900000010", 1);
        View row = open(1, "王晓光");
        row.findViewById(R.id.remove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        // Removal only counts once the confirm dialog is accepted and the row is gone from the
        // server.
        Idle.until(() -> !inGroup(3));
    }

    @Test
    public void aMemberLeavesTheGroup() {
        Groups.signIn("13900000011", 8);
        View row = open(0, "周立新");
        row.findViewById(R.id.remove).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_confirm).performClick();
        // Leaving uses the same remove control on the signed-in personage's own row.
        Idle.until(() -> !inGroup(8));
    }
}
