/*
 * Checks that the cooperative journals' list shows three papers and that tapping one opens
 * SearchDetailActivity. The fragment is hosted in a bare FragmentActivity, and the row is found by
 * its title through FoundFragmentTest.row.
 */
package com.peltanix.science.ui.cooperative_journal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.ui.found.FoundFragmentTest;
import com.peltanix.science.ui.search.SearchDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The cooperative journals' papers; one opens in the paper detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class CooperativeJournalFragmentTest {

    @Test
    public void theCooperativeJournalsPapersAreListedAndOneOpens() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so recycler_layout can be found on the
        // host right after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, CooperativeJournalFragment.newInstance()).commitNow();
        RecyclerView rows = host.findViewById(R.id.recycler_layout);
        // First waits for all three rows, then for the titled row to be bound, since rows are
        // found through their text.
        Idle.until(() -> rows.getAdapter().getItemCount() == 3);
        Idle.until(() -> FoundFragmentTest.row(rows, "Topological superconductivity in layered materials") != null);
        FoundFragmentTest.row(rows, "Topological superconductivity in layered materials").performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(SearchDetailActivity.class.getName(), open.getComponent().getClassName());
        // The paper's id is passed as the string extra translatedId, here "1".
        assertEquals("1", open.getStringExtra("translatedId"));
    }
}
