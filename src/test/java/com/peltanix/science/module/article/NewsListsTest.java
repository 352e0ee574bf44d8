/*
 * Signs in a user and opens the science news hub, then reaches each tab's fragment by moving the
 * pager and waiting until the fragment manager holds one of the wanted class. The lists are read
 * through each fragment's getList. Paging and refresh are driven by loadMore and pullToRefresh,
 * which call the refresh layout's own listeners. Quick news shows its day header on its first row
 * but not on the second, and opens an article. Label news grows from 10 to 12, and a refresh
 * brings it back to 10. Videos grow the same way and open the video detail screen.
 */
package com.peltanix.science.module.article;

import static com.peltanix.science.module.article.ArticleFixture.loadMore;
import static com.peltanix.science.module.article.ArticleFixture.pullToRefresh;
import static com.peltanix.science.module.article.ArticleFixture.server;
import static com.peltanix.science.module.article.ArticleFixture.signIn;
import static com.peltanix.science.module.article.ArticleFixture.until;
import static com.peltanix.science.module.article.ArticleFixture.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The tabs of the science news hub: quick news, label news and videos page and refresh. */
@RunWith(RobolectricTestRunner.class)
public class NewsListsTest {
    private ScienceNewsActivity hub;

    @Before
    public void setUp() {
        server().reset();
        signIn("13800000302", 0);
        hub = Robolectric.buildActivity(ScienceNewsActivity.class).setup().get();
        // The tests move the pager, so setup waits until its adapter is set.
        until(() -> hub.getDataBinding().vp.getAdapter() != null);
    }

    @SuppressWarnings("unchecked")
    private <T extends Fragment> T page(int index, Class<T> type) {
        // Without smooth scrolling the page switches at once, but the fragment may be created
        // later, hence the wait.
        hub.getDataBinding().vp.setCurrentItem(index, false);
        until(() -> hub.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        // The wait above ensures a match exists, so get() finds one; the first fragment of the
        // requested class is taken.
        return (T) hub.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    private static SmartRefreshLayout refresh(Fragment f) {
        // The same id is looked up in each of the three fragments used here.
        return f.requireView().findViewById(com.peltanix.science.R.id.refreshLayout);
    }

    private static RecyclerView rows(Fragment f) {
        return f.requireView().findViewById(com.peltanix.science.R.id.recyclerView);
    }

    @Test
    public void quickNewsComesGroupedByDayAndPagesOnLoadMore() {
        QuickNewsFragment quick = page(0, QuickNewsFragment.class);
        // The first page holds ten entries.
        until(() -> quick.getList().size() == 10);
        assertEquals("宁德时代公布钠离子电池量产进展", quick.getList().get(0).getTitle());
        assertEquals("14:05", quick.getList().get(0).getTime());
        // The day string has two spaces between the date and the weekday.
        assertEquals("2024年05月20日  星期一", quick.getList().get(0).getDay());
        View first = rows(quick).getLayoutManager().findViewByPosition(0);
        // The day header shows on row 0 and is gone on row 1.
        assertEquals(View.VISIBLE, first.findViewById(com.peltanix.science.R.id.timeC).getVisibility());
        assertEquals(View.GONE, rows(quick).getLayoutManager().findViewByPosition(1)
                .findViewById(com.peltanix.science.R.id.timeC).getVisibility());
        assertNotNull(withText(first, "宁德时代"));

        loadMore(refresh(quick));
        // The second page adds four entries, reaching 14.
        until(() -> quick.getList().size() == 14);
        // Clicking row 0 opens the article screen, which is read back as the hub's next started
        // activity.
        first.performClick();
        Intent detail = shadowOf(hub).getNextStartedActivity();
        assertEquals(ArticleActivity.class.getName(), detail.getComponent().getClassName());
    }

    @Test
    public void aLabelsNewsPagesAndRefreshStartsOver() {
        NewsFragment news = page(2, NewsFragment.class);
        until(() -> news.getList().size() == 10);
        assertEquals("大模型推动科研范式变革", news.getList().get(0).getTitle());
        loadMore(refresh(news));
        until(() -> news.getList().size() == 12);
        // A refresh replaces the list with the first page, so the count drops from 12 back to 10
        // instead of growing.
        pullToRefresh(refresh(news));
        until(() -> news.getList().size() == 10);
    }

    @Test
    public void videosPageAndOpenTheirDetail() {
        VideoNewsFragment videos = page(1, VideoNewsFragment.class);
        until(() -> videos.getList().size() == 10);
        loadMore(refresh(videos));
        until(() -> videos.getList().size() == 12);
        // findViewByPosition returns only rows that are laid out, and row 0 is on screen once the
        // first page has loaded.
        rows(videos).getLayoutManager().findViewByPosition(0).performClick();
        Intent detail = shadowOf(hub).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
    }
}
