/*
 * Drives the Home tab of a freshly started main screen against the stub server, signed in as a
 * seeded user. It waits for the first feed page with its inserted blocks, then triggers a
 * load-more and waits for the second page. Next it taps the first feed entry to open its detail
 * screen and taps that entry's like button. The feed list is a live reference, so each Idle.until
 * call polls it until the expected counts appear. Each check reads a state the previous step
 * produced, so the order of steps matters.
 */
package com.peltanix.science.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.BaseDynamic;
import com.peltanix.science.base.BaseDynamicKt;
import com.peltanix.science.main.Login;
import com.peltanix.science.main.MainActivity;
import com.peltanix.science.module.home.bean.DynamicBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import stubserver.Db;
import stubserver.HomeRoutes;
import stubserver.StubServer;

/** The Home tab: the server's feed with its inserted blocks, paging, opening an entry, liking it. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void setUp() {
        // Clears the shared server's data, so the counts and ids asserted below start from the
        // seeded state each run.
        StubServer.shared().reset();
    }

    @Test
    public void showsTheFeedPagesAndLikes() throws InterruptedException {
        Db db = StubServer.shared().db;
        Map<String, Object> user = db.userForPhone("13800000002");
        // The token must be set before the activity is built, because the feed request is sent
        // during setup.
        Login.INSTANCE.setToken(db.login(user));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = null;
        // Keeps the last HomeFragment the manager holds, and home is only assigned when one is
        // attached.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof HomeFragment) home = (HomeFragment) f;
        // The list is read once; it is polled as pages arrive, so the fragment is expected to fill
        // this same list object.
        List<BaseDynamic> list = home.getList();
        // The first page holds 10 feed entries plus one find-person block and one science-news
        // block.
        Idle.until(() -> count(list, BaseDynamicKt.getTYPE_DYNAMIC()) == 10 && count(list, BaseDynamicKt.getTYPE_FIND_PERSON()) == 1
                && count(list, BaseDynamicKt.getTYPE_SCIENCE_NEWS()) == 1);
        // the newest entry comes first
        assertEquals(20, ((DynamicBean) first(list)).getId());

        // scrolling to the end loads the second page
        SmartRefreshLayout refresh = home.getView().findViewById(R.id.refreshLayout);
        // Starts the same load-more a scroll to the end would start, without a real scroll.
        refresh.autoLoadMore();
        // its pull animation runs on the clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The second page adds 10 entries, making 20.
        Idle.until(() -> count(list, BaseDynamicKt.getTYPE_DYNAMIC()) == 20);

        // tapping an entry opens its detail screen
        RecyclerView rv = home.getView().findViewById(R.id.recyclerView);
        rv.scrollToPosition(0);
        Idle.until(() -> rv.getChildCount() > 1);
        // Takes the first laid-out child that has a praise footer, which skips inserted blocks
        // that lack one.
        View entry = null;
        for (int i = 0; i < rv.getChildCount() && entry == null; i++)
            if (rv.getChildAt(i).findViewById(R.id.footer_praise) != null) entry = rv.getChildAt(i);
        entry.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        // Checks only that some screen ending in "Activity" was started; the class name doubles as
        // the failure message.
        assertTrue(detail.getComponent().getClassName(), detail.getComponent().getClassName().endsWith("Activity"));

        // the like button likes the entry on the server
        ViewGroup praise = entry.findViewById(R.id.footer_praise);
        // The praise group's first child is the like control.
        praise.getChildAt(0).performClick();
        Idle.until(() -> db.table("operations").size() == 1);
        // Exactly one operation row must exist, and HomeRoutes.num turns its stored operate_type
        // into a number comparable with OP_LIKE.
        assertEquals(HomeRoutes.OP_LIKE, HomeRoutes.num(db.table("operations").get(0).get("operate_type")));
    }

    /**
     * Counts the items whose getType equals type; an empty list gives 0.
     */
    static int count(List<BaseDynamic> list, int type) {
        int n = 0;
        for (BaseDynamic d : list) if (d.getType() == type) n++;
        return n;
    }

    /**
     * The first DynamicBean in list order, skipping inserted blocks, or null if there is none.
     */
    static BaseDynamic first(List<BaseDynamic> list) {
        for (BaseDynamic d : list) if (d instanceof DynamicBean) return d;
        return null;
    }
}
