/*
 * Checks the subject selection page. Its first-level list expands a first-level subject in place,
 * ticking subjects adds them to the selected strip, and the save button is enabled only when
 * something is picked. Saving writes one user_subjects row per subject and closes the page. A
 * second page opened afterwards loads the saved subjects already chosen.
 */
package com.peltanix.science.ui.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.cache.ProfileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import stubserver.StubServer;

/** Subject selection: subjects are picked under their first-level subject, saved, and kept. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SubjectSelectionHomeActivityTest {

    /** The first-level row of 物理学 counts that many chosen subjects. */
    private static boolean chosen(RecyclerView firstLevel, String count) {
        // Returns false while the 物理学 row is not yet bound, so it can be polled.
        View physics = FoundFragmentTest.row(firstLevel, "物理学");
        // contentEquals compares against the CharSequence directly, without building a String.
        return physics != null && count.contentEquals(((TextView) physics.findViewById(R.id.tv_select_number)).getText());
    }

    @Test
    public void thePickedSubjectsAreSavedAndShownChosenNextTime() {
        StubServer server = StubServer.shared();
        Map<String, Object> me = server.db.userForPhone("13700001003");
        ProfileManager.getInstance().setToken(server.db.login(me));
        SubjectSelectionHomeActivity a = Robolectric.buildActivity(SubjectSelectionHomeActivity.class).setup().get();
        RecyclerView firstLevel = a.findViewById(R.id.rl_bottom);
        // Waits until the first-level list shows three child rows.
        Idle.until(() -> firstLevel.getChildCount() == 3);
        // nothing chosen yet: nothing to save
        assertFalse(a.findViewById(R.id.tv_save).isEnabled());
        // Tapping 物理学 expands its subjects inside the same list, so they are looked up in
        // firstLevel.
        FoundFragmentTest.row(firstLevel, "物理学").performClick();
        Idle.until(() -> FoundFragmentTest.row(firstLevel, "凝聚态物理") != null);
        FoundFragmentTest.row(firstLevel, "凝聚态物理").findViewById(R.id.cb_domain).performClick();
        // Each tick updates the count on the 物理学 row: 1, then 2.
        Idle.until(() -> chosen(firstLevel, "1"));
        FoundFragmentTest.row(firstLevel, "量子信息").findViewById(R.id.cb_domain).performClick();
        Idle.until(() -> chosen(firstLevel, "2"));
        // The selected strip shows both subjects, and save becomes enabled.
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.rv_selected)).getAdapter().getItemCount());
        assertTrue(a.findViewById(R.id.tv_save).isEnabled());
        a.findViewById(R.id.tv_save).performClick();
        // Saving closes the page once the request succeeds.
        Idle.until(a::isFinishing);
        // Two user_subjects rows are written for this user.
        assertEquals(2, server.db.where("user_subjects", r -> me.get("id").equals(r.get("userId"))).size());

        // A new page reloads the saved choice: the strip is visible with two items, and save is
        // enabled.
        SubjectSelectionHomeActivity again = Robolectric.buildActivity(SubjectSelectionHomeActivity.class).setup().get();
        RecyclerView chosen = again.findViewById(R.id.rv_selected);
        Idle.until(() -> chosen.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_selected).getVisibility());
        assertTrue(again.findViewById(R.id.tv_save).isEnabled());
    }
}
