/*
 * Runs CircleSquareActivity with staff-made clubs seeded and a user logged in through the Clubs
 * helpers. The left list shows categories and the right list shows clubs. Choosing category
 * position 2 narrows the right list to one club, joining it from its row raises its member count,
 * and tapping the row starts the club screen with an int clubId.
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
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The club square: its categories, a category's clubs, joining one from its row, opening one. */
@RunWith(RobolectricTestRunner.class)
public class CircleSquareActivityTest {

    /**
     * Reads the counts label of the club row at the given position, where post and member totals
     * are shown together.
     */
    private static String count(RecyclerView clubs, int position) {
        return ((TextView) Clubs.row(clubs, position).findViewById(R.id.tv_circle_count)).getText().toString();
    }

    @Test
    public void aCategorysClubIsJoinedFromItsRowAndOpened() {
        Clubs.staffClubs(StubServer.shared().db);
        Clubs.login(StubServer.shared().db, "13500000061");
        CircleSquareActivity square = Robolectric.buildActivity(CircleSquareActivity.class).setup().get();
        RecyclerView cates = square.findViewById(R.id.recycler_layout);
        RecyclerView clubs = square.findViewById(R.id.recycler_right_layout);
        // The first load gives three categories and two clubs, so both lists are waited on before
        // any tap.
        Idle.until(() -> cates.getAdapter().getItemCount() == 3 && clubs.getAdapter().getItemCount() == 2);

        Lives.tap(cates, 2, 0);
        Idle.until(() -> clubs.getAdapter().getItemCount() == 1);
        assertEquals("1篇帖子 · 0个成员", count(clubs, 0));
        Lives.tap(clubs, 0, R.id.iv_circle_join);
        // The toast confirms the join, but the row's count refreshes afterwards, so a second wait
        // is needed for the member total to go from 0 to 1.
        Idle.until(() -> "加入成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        Idle.until(() -> count(clubs, 0).equals("1篇帖子 · 1个成员"));

        Lives.tap(clubs, 0, 0);
        // Here clubId arrives as an int extra, and 0 would mean it was absent.
        assertEquals(2, shadowOf(square).getNextStartedActivity().getIntExtra("clubId", 0));
    }
}
