/*
 * Checks VoteView's cycle of tap, then results, with a listener that records positions; the test
 * runs under MainApplication so the app's layouts and ids resolve.
 */
package com.peltanix.science.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class VoteViewTest {

    /** Rows in the server's order; a tap asks the listener for that row; the result fills the bars. */
    @Test
    public void tapAsksTheListenerThenShowsShares() {
        VoteView vote = new VoteView(RuntimeEnvironment.getApplication());
        LinkedHashMap<String, String> data = new LinkedHashMap<>();
        data.put("赞成", "0");
        data.put("反对", "0");
        // The LinkedHashMap keeps insertion order, so 赞成 becomes row 0 and 反对 row 1.
        vote.initVote(data);
        List<Integer> tapped = new ArrayList<>();
        // Records each position the view passes in and returns true.
        vote.setVoteListener((view, position, isSingle) -> {
            tapped.add(position);
            return true;
        });
        assertEquals(2, vote.getChildCount());
        vote.getChildAt(1).performClick();
        assertEquals(List.of(1), tapped);

        // The server answered: 反对 has all votes, marked as the user's choice.
        data.put("反对", "100.0");
        vote.initVote(data);
        vote.notifyUpdateChildren(vote.getChildAt(1), true);
        // Runs main-looper work due within the next second, so anything the update posted for
        // later has run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View chosen = vote.getChildAt(1);
        assertTrue(chosen.isSelected());
        assertEquals(View.VISIBLE, chosen.findViewById(R.id.tv_vote_percent).getVisibility());
        assertEquals("100.0%", ((TextView) chosen.findViewById(R.id.tv_vote_percent)).getText().toString());
        // For 100.0% the bar stands at 1000, that is ten progress steps for each percent.
        assertEquals(1000, ((ProgressBar) chosen.findViewById(R.id.pb_vote)).getProgress());

        // Results shown: taps no longer vote.
        vote.getChildAt(0).performClick();
        // Still only the earlier tap: once results are shown, tapping row 0 did not reach the
        // listener.
        assertEquals(List.of(1), tapped);
    }
}
