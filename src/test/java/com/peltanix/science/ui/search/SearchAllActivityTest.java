/*
 * Exercises the all-results search screen against StubServer data. A word is typed and submitted
 * with the enter key. The screen then builds four tabs whose titles carry per-category counts, and
 * each tab fragment loads its own list. The helpers find a tab fragment by class in the fragment
 * manager, read its RecyclerView adapter, and seed member rows. Separate tests cover a manually
 * hosted paper tab, tag display on paper rows, and paging of the user tab.
 */
package com.peltanix.science.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.ui.search.circle.SearchCircleFragment;
import com.peltanix.science.ui.search.follow.SearchFollowFragment;
import com.peltanix.science.ui.search.live.SearchScienceLiveFragment;
import com.peltanix.science.ui.search.paper.SearchPaperCommunicationFragment;
import com.peltanix.science.ui.search.paper.SearchPaperFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** The all-results screen: a keyword searched from its box, each tab listing what the server finds, history. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class SearchAllActivityTest {

    private static SearchAllActivity open() {
        return Robolectric.buildActivity(SearchAllActivity.class).setup().get();
    }

    /** Types the word and presses the keyboard's enter key, as the screen asks. */
    private static void search(SearchAllActivity a, String word) {
        // Only an ACTION_DOWN enter event is dispatched; that alone triggers the search.
        EditText box = a.findViewById(R.id.mSearchEt);
        box.setText(word);
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    /**
     * Returns the first fragment of the given class among the activity's fragments. If none is
     * attached it throws an AssertionError naming the class, so the test fails with a readable
     * message.
     */
    private static <T extends Fragment> T tab(SearchAllActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /**
     * The fragment's view must already be created; the cast assumes its recycler_layout uses a
     * BaseQuickAdapter.
     */
    private static BaseQuickAdapter<?, ?> list(Fragment f) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) f.getView().findViewById(R.id.recycler_layout)).getAdapter();
    }

    /**
     * Edits the map returned by userForPhone in place. The name and workplace set here are what
     * later keyword searches on the server match and return.
     */
    private static void member(String phone, String name, String workplace) {
        Map<String, Object> u = StubServer.shared().db.userForPhone(phone);
        u.put("real_name", name);
        u.put("workplace", workplace);
    }

    @Test
    public void aKeywordIsSearchedInEveryTabAndKeptInTheHistory() {
        // The member is seeded before the screen opens, so the later search can find this user.
        member("13700000421", "林博士", "超导实验室");
        SearchAllActivity a = open();
        // A blank word counts as empty and is refused with the keyword prompt toast, without a
        // request.
        search(a, " ");
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());

        search(a, "超导");
        SlidingTabLayout tabs = a.findViewById(R.id.stl_label);
        // The tabs appear only after the counts come back, so the test waits for all four before
        // reading titles.
        Idle.until(() -> tabs.getTabCount() == 4);
        // Tab order is circles, users, live, papers, each title being the label followed by the
        // count in parentheses. For example, one matching member gives the users tab the count 1.
        assertEquals("小组(2)", tabs.getTitleView(0).getText().toString());
        assertEquals("用户(1)", tabs.getTitleView(1).getText().toString());
        assertEquals("直播(1)", tabs.getTitleView(2).getText().toString());
        assertEquals("论文(0)", tabs.getTitleView(3).getText().toString());
        SearchCircleFragment circles = tab(a, SearchCircleFragment.class);
        // Each tab fetches its list independently. The test waits until the circle, user and live
        // tabs each hold one row, matching their title counts.
        Idle.until(() -> list(circles).getData().size() == 1 && list(tab(a, SearchFollowFragment.class)).getData().size() == 1
                && list(tab(a, SearchScienceLiveFragment.class)).getData().size() == 1);
        // Row binding lags behind the data, so the test also polls until the circle title is bound
        // into the view.
        Idle.until(() -> "凝聚态物理交流圈".equals(((TextView) circles.getView().findViewById(R.id.tv_circle_title)).getText().toString()));
        // The paper tab's list stays empty, consistent with its count of 0.
        assertTrue(list(tab(a, SearchPaperCommunicationFragment.class)).getData().isEmpty());

        // the next visit offers the word again, until the history is cleared
        a.finish();
        SearchAllActivity again = open();
        assertEquals(View.VISIBLE, again.findViewById(R.id.linear_history).getVisibility());
        again.findViewById(R.id.linear_delete_history).performClick();
        assertEquals(View.GONE, again.findViewById(R.id.linear_history).getVisibility());
        assertEquals(View.GONE, open().findViewById(R.id.linear_history).getVisibility());
    }

    /** The papers' tab, which no screen shows yet, reads the keyword from this screen as the others do. */
    @Test
    public void thePapersTabListsThePapersFound() {
        // The search runs first so the keyword is on this screen before the paper fragment is
        // attached and reads it.
        SearchAllActivity a = open();
        search(a, "quantum");
        SearchPaperFragment papers = SearchPaperFragment.newInstance(1);
        // SearchPaperFragment is added by hand with newInstance(1), because the tab bar does not
        // include it.
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, papers).commitNow();
        Idle.until(() -> list(papers).getData().size() == 1);
    }

    @Test
    public void aPaperWithFourTagsShowsTheFirstThree() {
        // A LinkedHashMap keeps the row's fields in insertion order as it is stored in the
        // selected_papers table.
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("topic", "拓扑超导综述");
        // Each tag is a two-element [label, value] list. With four tags, only the first three fill
        // tv1 to tv3, so the year tag is not shown.
        p.put("tags", List.of(List.of("领域", "物理"), List.of("类型", "综述"), List.of("分区", "Q1"), List.of("年份", "2026")));
        StubServer.shared().db.insert("selected_papers", p);
        SearchAllActivity a = open();
        search(a, "拓扑超导");
        Idle.until(() -> ((SlidingTabLayout) a.findViewById(R.id.stl_label)).getTabCount() == 4);
        SearchPaperCommunicationFragment papers = tab(a, SearchPaperCommunicationFragment.class);
        Idle.until(() -> list(papers).getData().size() == 1);
        RecyclerView rows = papers.getView().findViewById(R.id.recycler_layout);
        // The row's view holder may not exist as soon as the data arrives, so the test waits for
        // it before reading its text views.
        Idle.until(() -> rows.findViewHolderForAdapterPosition(0) != null);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        // A tag is shown as its label and value joined by a space; tv1 holds the first tag and tv3
        // the third.
        assertEquals("领域 物理", ((TextView) row.findViewById(R.id.tv1)).getText().toString());
        assertEquals("分区 Q1", ((TextView) row.findViewById(R.id.tv3)).getText().toString());
    }

    @Test
    public void theUsersTabPagesTenAtATime() {
        // Creates twelve members with phones 13700000430 to 13700000441 and names 王0号 to 王11号.
        // Their workplace is empty, and all twelve match 王.
        for (int k = 0; k < 12; k++) member("137000004" + (30 + k), "王" + k + "号", "");
        SearchAllActivity a = open();
        search(a, "王");
        Idle.until(() -> ((SlidingTabLayout) a.findViewById(R.id.stl_label)).getTabCount() == 4);
        SearchFollowFragment users = tab(a, SearchFollowFragment.class);
        // The first page stops at 10 of the 12 matches.
        Idle.until(() -> list(users).getData().size() == 10);
        // Asking the presenter for more loads the second page directly. Its remaining 2 rows are
        // appended, making 12.
        users.mPresenter.getMoreData();
        Idle.until(() -> list(users).getData().size() == 12);
    }
}
