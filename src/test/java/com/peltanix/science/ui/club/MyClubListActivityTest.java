/*
 * Opens the my-clubs screen for a user seeded as a member of both staff clubs and waits for its
 * two rows. It checks the first row's title and counts, then taps the second row and checks that
 * it starts the screen for club 1.
 */
package com.peltanix.science.ui.club;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.ui.communication.Lives;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import stubserver.Db;
import stubserver.StubServer;

/** My club list: the clubs I joined, the last first; a row opens the club. */
@RunWith(RobolectricTestRunner.class)
public class MyClubListActivityTest {

    @Test
    public void theClubsIJoinedAreListedAndOpened() {
        Db db = StubServer.shared().db;
        Clubs.staffClubs(db);
        Map<String, Object> me = Clubs.login(db, "13500000063");
        Clubs.joined(db, me, 1);
        Clubs.joined(db, me, 2);
        MyClubListActivity page = Robolectric.buildActivity(MyClubListActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_layout);
        Idle.until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("人工智能与科学计算", ((TextView) Clubs.row(list, 0).findViewById(R.id.tv_circle_title)).getText().toString());
        // The count text joins the post count and the member count with a middle dot.
        assertEquals("1篇帖子 · 1个成员", ((TextView) Clubs.row(list, 0).findViewById(R.id.tv_circle_count)).getText().toString());
        // Row 1 is club 1, because club 2, joined last, takes row 0.
        Lives.tap(list, 1, 0);
        assertEquals(1, shadowOf(page).getNextStartedActivity().getIntExtra("clubId", 0));
    }
}
