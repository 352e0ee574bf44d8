/*
 * Opens the main screen as a logged-in stub user, finds list rows by their title text anywhere in
 * the window, and walks up from a row to the ViewPager that holds the classification tabs. The
 * first test checks an article row's author, job and time, a like tap and the number of tabs and
 * rows. The second adds two articles to one classification, opens one, announces it deleted by
 * broadcast, and checks that following from the remaining row ends in a toast with no exception
 * reaching the main thread. row() returns null until the wanted row is shown, which is what the
 * Idle waits poll.
 */
package com.peltanix.science.ui.found;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.peltanix.science.Idle;
import com.peltanix.science.MainActivity;
import com.peltanix.science.R;
import com.peltanix.science.base.BaseBroadcastUtils;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.cache.ProfileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

/** The Java home's found tab: a tab per recommend classification, each with its articles. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class FoundFragmentTest {

    /** The row of a list that shows the text, or null. */
    public static View row(View v, String text) {
        // A depth-first search: a TextView whose text matches ends the search, and otherwise every
        // child is tried in order.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            while (v.getParent() instanceof View && !(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
            // Matching text outside any RecyclerView climbs to the top and gives null, so titles
            // outside lists are never returned.
            return v.getParent() instanceof RecyclerView ? v : null;
        }
        if (v instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) {
                // The first match in child order wins, so a title shown twice gives the first row
                // found.
                View f = row(((ViewGroup) v).getChildAt(k), text);
                if (f != null) return f;
            }
        return null;
    }

    @Test
    public void eachClassificationListsItsArticlesWithAuthorAndTimeAndALikeCounts() {
        StubServer server = StubServer.shared();
        // The token comes from the stub db's login of a seeded phone, so the screen's requests run
        // as that user.
        ProfileManager.getInstance().setToken(server.db.login(server.db.userForPhone("13700001001")));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        Idle.until(() -> row(root, "2026年度科研基金申报要点") != null);
        View first = row(root, "2026年度科研基金申报要点");
        assertEquals("科研圈编辑部", ((TextView) first.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("科研圈  编辑", ((TextView) first.findViewById(R.id.tv_user_job)).getText().toString());
        // The expected time uses the screen's pattern in the default time zone, so the check holds
        // in any zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1765500000000L)),
                ((TextView) first.findViewById(R.id.tv_time)).getText().toString());
        first.findViewById(R.id.linear_likes).performClick();
        // The row is found afresh on each poll instead of reusing the earlier view, since the list
        // may rebind its rows after the like answer.
        Idle.until(() -> "1".contentEquals(((TextView) row(root, "2026年度科研基金申报要点").findViewById(R.id.tv_likes)).getText()));

        View list = (View) row(root, "2026年度科研基金申报要点").getParent();
        assertEquals(1, ((RecyclerView) list).getAdapter().getItemCount());
        View tabs = list;
        while (!(tabs instanceof ViewPager)) tabs = (View) tabs.getParent();
        // Three classifications give three tabs; only the first two are opened here.
        assertEquals(3, ((ViewPager) tabs).getAdapter().getCount());
        ((ViewPager) tabs).setCurrentItem(1);
        Idle.until(() -> row(root, "如何写好一篇论文的引言") != null);
        assertEquals(1, ((RecyclerView) row(root, "如何写好一篇论文的引言").getParent()).getAdapter().getItemCount());
    }

    @Test
    public void aFollowAfterTheOpenedArticleWasDeletedIsTheTappedRows() {
        StubServer server = StubServer.shared();
        ProfileManager.getInstance().setToken(server.db.login(server.db.userForPhone("13700001001")));
        // Each article is created one second earlier than the one before it, so 甲's is newer than
        // 乙's.
        long time = 1765400000000L;
        for (String[] a : new String[][]{{"13700002001", "甲的文章"}, {"13700002002", "乙的文章"}}) {
            Map<String, Object> article = new LinkedHashMap<>();
            article.put("userId", server.db.userForPhone(a[0]).get("id"));
            // Both articles go into classification 3, which the test then finds on the tab at
            // index 2.
            article.put("classifyId", 3);
            article.put("title", a[1]);
            article.put("createTime", time -= 1000);
            server.db.insert("articles", article);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        Idle.until(() -> row(root, "2026年度科研基金申报要点") != null);
        View tabs = row(root, "2026年度科研基金申报要点");
        while (!(tabs instanceof ViewPager)) tabs = (View) tabs.getParent();
        ((ViewPager) tabs).setCurrentItem(2);
        Idle.until(() -> row(root, "甲的文章") != null);
        assertEquals(2, ((RecyclerView) row(root, "甲的文章").getParent()).getAdapter().getItemCount());
        // Opening 甲's article makes it the one the delete broadcast below refers to.
        row(root, "甲的文章").performClick();
        // the opened article deleted, as its share sheet tells the lists
        BaseBroadcastUtils.sendBroadcast(main, 730);
        // The opened article leaves the list while the other stays.
        Idle.until(() -> row(root, "甲的文章") == null && row(root, "乙的文章") != null);
        // what would end the app on a phone: an exception that reaches the main thread
        Throwable[] crash = new Throwable[1];
        // The handler is saved so it can be put back whatever happens in the try.
        Thread.UncaughtExceptionHandler was = Thread.currentThread().getUncaughtExceptionHandler();
        // Any exception reaching the main thread is recorded instead of escaping, so the test can
        // assert that none occurred.
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            row(root, "乙的文章").findViewById(R.id.tv_follow).performClick();
            Idle.until(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(was);
        }
        assertNull(crash[0]);
    }
}
