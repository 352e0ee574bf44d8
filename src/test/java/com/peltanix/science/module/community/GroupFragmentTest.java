/*
 * Opens the main screen's second tab as personage 2 and finds the group page's header through the
 * addGroup view. The test waits until the signed-in user's groups list holds exactly one item,
 * showing the expected group, and until exactly three recommended groups are shown. It then
 * follows the first recommended group, and checks the follow row's user and the row's changed
 * label.
 */
package com.peltanix.science.module.community;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.main.MainActivity;
import com.peltanix.science.view.link.FollowGroupView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The Community tab's group page: my groups, the recommended groups, following one. */
@RunWith(RobolectricTestRunner.class)
public class GroupFragmentTest {
    @Before
    public void reset() {
        Groups.server().reset();
    }

    @Test
    public void showsMyGroupsAndTheRecommendedOnesAndFollowsOne() {
        Map<String, Object> me = Groups.signIn("13900000001", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.getDataBinding().tabLayout.getChildAt(1).performClick();
        View root = main.getWindow().getDecorView();

        Idle.until(() -> Groups.text(root, "我的小组") != null);
        // The header is taken as addGroup's grandparent, so the groups list and the recommended
        // body are searched only inside it.
        ViewGroup header = (ViewGroup) root.findViewById(R.id.addGroup).getParent().getParent();
        RecyclerView mine = header.findViewById(R.id.recyclerView);
        Idle.until(() -> mine.getAdapter().getItemCount() == 1);
        Idle.until(() -> Groups.text(mine, "生命科学沙龙") != null);
        ViewGroup recommended = header.findViewById(R.id.body);
        Idle.until(() -> recommended.getChildCount() == 3);

        View first = recommended.getChildAt(0);
        // The group's name is read from the screen, so the test needs no fixed id for whichever
        // group is recommended first.
        String name = ((android.widget.TextView) first.findViewById(R.id.title)).getText().toString();
        FollowGroupView follow = first.findViewById(R.id.followView);
        follow.performClick();
        // Looks the id up by that name, which assumes names are unique in communities; get(0)
        // throws if none matches.
        Object group = Groups.rows("communities", "name", name).get(0).get("id");
        Idle.until(() -> !Groups.rows("community_follows", "community_id", group).isEmpty());
        // Both ids go through plain, so Integer and Long values with equal numbers match.
        assertEquals(Groups.plain(me.get("id")), Groups.plain(Groups.rows("community_follows", "community_id", group).get(0).get("user_id")));
        Idle.until(() -> Groups.text(first, "已关注") != null);
    }
}
