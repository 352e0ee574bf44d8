/*
 * Seeds the stub server with a club follow and a club subject for a freshly logged-in user, then
 * opens the reminders page. The page has three tabs whose lists live in separate fragments. listOf
 * finds the recycler view of the first attached fragment of a given class that has a view, and the
 * test waits until both the followed-circles list and the my-themes list show the one seeded row.
 * It also checks the title of the second tab.
 */
package com.peltanix.science.ui.communication.remind;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.ui.communication.Lives;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class MyRemindActivityTest {

    private static RecyclerView listOf(MyRemindActivity page, Class<? extends Fragment> type) {
        for (Fragment f : page.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.getView() != null) return f.getView().findViewById(R.id.recycler_layout);
        return null;
    }

    @Test
    public void theFollowedCirclesAndMyThemesAreListed() {
        Lives.reset();
        Map<String, Object> me = Lives.login("13900000307");
        StubServer server = StubServer.shared();
        Map<String, Object> follow = new LinkedHashMap<>();
        follow.put("userId", me.get("id"));
        follow.put("clubId", 1);
        // The follow and the subject are inserted with the logged-in user's own id from login, so
        // both lists load them for this user.
        server.db.insert("club_follows", follow);
        Map<String, Object> theme = new LinkedHashMap<>();
        theme.put("clubId", 1);
        theme.put("userId", me.get("id"));
        theme.put("title", "拓扑绝缘体的输运测量");
        server.db.insert("club_subjects", theme);

        MyRemindActivity page = Robolectric.buildActivity(MyRemindActivity.class).setup().get();
        SlidingTabLayout tabs = page.findViewById(R.id.stl_label);
        Idle.until(() -> tabs.getTabCount() == 3);
        // Each list belongs to a fragment that may not be created yet, so the wait checks for null
        // before reading the adapter's item count.
        Idle.until(() -> listOf(page, FollowCircleFragment.class) != null
                && listOf(page, FollowCircleFragment.class).getAdapter().getItemCount() == 1);
        Idle.until(() -> listOf(page, MyThemeFragment.class) != null
                && listOf(page, MyThemeFragment.class).getAdapter().getItemCount() == 1);
        // Tab 1 shows "我的小组(0)" even though the user follows one circle and posted one subject.
        assertEquals("我的小组(0)", tabs.getTitleView(1).getText().toString());
    }
}
