/*
 * Opens the results hub on a reset stub server with a tab name in the INTENT_ID extra and a query
 * in INTENT_DATA. It waits for the result and recommendation lists to fill. One test walks all six
 * tabs, one recreates the activity and counts fragments in the container, and one searches a word
 * with no hits.
 */
package com.peltanix.science.module.search;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvenix.http.SystemConstantsKt;
import com.peltanix.science.Idle;
import com.peltanix.science.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The results hub: each of its six tabs lists what the server finds for the query, beside its recommendations. */
@RunWith(RobolectricTestRunner.class)
public class SearchDetailActivityTest {

    @Before
    public void setUp() {
        StubServer.shared().reset();
    }

    @Test
    public void eachTabListsWhatTheServerFinds() {
        // Each pair is a tab name and a query that the stub data answers for that tab.
        String[][] cases = {{"人物", "量子"}, {"动态", "超导"}, {"论文", "量子"}, {"LIVE", "量子"}, {"招聘", "博士后"}, {"公司", "量子"}};
        for (String[] c : cases) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDetailActivity.class)
                    .putExtra(SystemConstantsKt.getINTENT_ID(), c[0])
                    .putExtra(SystemConstantsKt.getINTENT_DATA(), c[1]);
            SearchDetailActivity activity = Robolectric.buildActivity(SearchDetailActivity.class, intent).setup().get();
            RecyclerView result = activity.findViewById(R.id.recyclerResult);
            RecyclerView recommended = activity.findViewById(R.id.recyclerView);
            // The recommended list must hold at least two items, so a single item does not end the
            // wait.
            Idle.until(() -> result.getAdapter() != null && result.getAdapter().getItemCount() > 0
                    && recommended.getAdapter() != null && recommended.getAdapter().getItemCount() > 1);
            // The tab name is the assertion message, so a failure names its tab.
            assertEquals(c[0], View.VISIBLE, activity.findViewById(R.id.search_result).getVisibility());
        }
    }

    @Test
    public void aRecreatedHubHoldsOneResultList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDetailActivity.class)
                .putExtra(SystemConstantsKt.getINTENT_ID(), "论文")
                .putExtra(SystemConstantsKt.getINTENT_DATA(), "量子");
        // recreate destroys and rebuilds the activity; the fragment manager restores its
        // fragments, so adding the result fragment again would put two in the container.
        SearchDetailActivity activity = Robolectric.buildActivity(SearchDetailActivity.class, intent).setup().recreate().get();
        RecyclerView result = activity.findViewById(R.id.recyclerResult);
        Idle.until(() -> result.getAdapter() != null && result.getAdapter().getItemCount() > 0);
        // Counts fragments whose id is the container, so a duplicate result fragment gives two.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.container).count());
    }

    @Test
    public void aQueryWithoutResultsListsNothingButIsCounted() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchDetailActivity.class)
                .putExtra(SystemConstantsKt.getINTENT_ID(), "论文")
                .putExtra(SystemConstantsKt.getINTENT_DATA(), "没有这个词");
        SearchDetailActivity activity = Robolectric.buildActivity(SearchDetailActivity.class, intent).setup().get();
        RecyclerView recommended = activity.findViewById(R.id.recyclerView);
        // The wait ends only when recommendations show and the stub has stored the query once as a
        // hot word, so an empty search is still counted.
        Idle.until(() -> recommended.getAdapter() != null && recommended.getAdapter().getItemCount() > 1
                && StubServer.shared().db.where("hot_words", r -> "没有这个词".equals(r.get("word"))).size() == 1);
        RecyclerView result = activity.findViewById(R.id.recyclerResult);
        // This is checked after the wait, once the search has been answered; zero items means
        // nothing was listed.
        assertEquals(0, result.getAdapter().getItemCount());
    }
}
