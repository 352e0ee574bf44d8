/*
 * Drives the paper search screen end to end. An empty search is refused with a toast, and a typed
 * word is searched until one result appears. Tapping that row opens the DOI detail screen.
 * Reopening the screen shows the kept word until the history is cleared.
 */
package com.peltanix.science.ui.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.ui.article.ArticleDetailActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The paper search (ui.search.SearchActivity): a word searched, a paper found and opened, the history.
 * In the app's own Application: the layout it shares with the program's search reads App's context.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * setup() runs create, start and resume, so the returned activity has its views inflated and
     * visible.
     */
    private static SearchActivity open() {
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    @Test
    public void aPaperIsFoundOpenedByItsDoiAndTheWordKeptUntilCleared() {
        SearchActivity a = open();
        // The box is still empty here, so the click only raises the keyword prompt toast.
        a.findViewById(R.id.linear_click_search).performClick();
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.mSearchEt)).setText("quantum");
        a.findViewById(R.id.linear_click_search).performClick();
        RecyclerView list = a.findViewById(R.id.recycler_layout);
        // Results arrive asynchronously, so the test polls until the adapter holds exactly one row
        // before reading the count label.
        Idle.until(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1);
        assertEquals("1", ((TextView) a.findViewById(R.id.tv_search_number)).getText().toString());
        // Laying out the activity first lets findViewHolderForAdapterPosition find row 0. That
        // method returns null for a position that has not been laid out.
        ArticleDetailActivityTest.layout(a);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent paper = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SearchDetailByDoiActivity.class.getName(), paper.getComponent().getClassName());
        // The found row passes its DOI, not a numeric id, under the translatedId extra.
        assertEquals("10.1000/paper.3", paper.getStringExtra("translatedId"));

        // A fresh instance after finish() proves the history outlives the activity that wrote it.
        a.finish();
        SearchActivity again = open();
        assertEquals(View.VISIBLE, again.findViewById(R.id.linear_history).getVisibility());
        again.findViewById(R.id.linear_delete_history).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.linear_history).getVisibility());
        // A third instance confirms that clearing the history also persisted, not just hid the
        // panel.
        assertEquals(View.GONE, open().findViewById(R.id.linear_history).getVisibility());
    }
}
