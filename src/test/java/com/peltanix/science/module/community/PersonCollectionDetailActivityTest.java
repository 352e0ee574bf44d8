/*
 * Opens person collection 3 as personage 9 and waits for its title, a member's name and the text
 * "3". The test then taps the collect control and waits for exactly one operations row by this
 * user with target_type 8 and target_id 3. Last, it opens the title bar's share control and checks
 * that a BottomShareDialog is showing.
 */
package com.peltanix.science.module.community;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.fenvenix.http.SystemConstantsKt;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.dialog.BottomShareDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** A person collection: its persons, collecting it, sharing it. */
@RunWith(RobolectricTestRunner.class)
public class PersonCollectionDetailActivityTest {
    @Before
    public void reset() {
        Groups.server().reset();
    }

    @Test
    public void showsItsPersonsCollectsAndShares() {
        Map<String, Object> me = Groups.signIn("13900000004", 9);
        PersonCollectionDetailActivity detail = Robolectric.buildActivity(PersonCollectionDetailActivity.class,
                new Intent().putExtra(SystemConstantsKt.getINTENT_ID(), 3)).setup().get();
        View root = detail.getWindow().getDecorView();
        Idle.until(() -> Groups.text(root, "人工智能领军人物") != null);
        Idle.until(() -> Groups.text(root, "孙浩然") != null);
        // The text "3" must appear somewhere on the screen as an exact match, not as part of a
        // longer number.
        Idle.until(() -> Groups.text(root, "3") != null);

        // findViewById returns the first followView in the window, which here must be the
        // collection's own control.
        root.findViewById(R.id.followView).performClick();
        Idle.until(() -> Groups.server().db.where("operations", r -> Groups.plain(r.get("user_id")).equals(Groups.plain(me.get("id")))
                && Groups.plain(r.get("target_type")).equals("8") && Groups.plain(r.get("target_id")).equals("3")).size() == 1);

        // The share control is taken by position as the title bar's third child, so reordering
        // that bar changes which control is clicked.
        detail.getDataBinding().titleView.getChildAt(2).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
