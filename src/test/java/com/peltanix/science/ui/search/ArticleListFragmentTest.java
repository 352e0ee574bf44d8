/*
 * Checks that the article list fragment starts with no results and shows its default time label.
 * It is hosted in a bare AppCompatActivity rather than a screen of the app.
 */
package com.peltanix.science.ui.search;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class ArticleListFragmentTest {

    @Test
    public void theArticleResultsStartEmptyWithTheirPlaceholder() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The app theme is applied before the fragment is added, so the fragment's views are
        // inflated under AppTheme rather than the plain activity's default theme.
        host.setTheme(R.style.AppTheme);
        ArticleListFragment list = ArticleListFragment.newInstance();
        // commitNow attaches the fragment synchronously, so getView() on the next line already
        // returns its inflated layout.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        RecyclerView recycler = list.getView().findViewById(R.id.recycler_layout);
        // Nothing has been loaded yet, so the adapter's data list holds zero rows.
        assertEquals(0, ((BaseQuickAdapter<?, ?>) recycler.getAdapter()).getData().size());
        assertEquals("时间", ((TextView) list.getView().findViewById(R.id.tv_time)).getText().toString());
    }
}
