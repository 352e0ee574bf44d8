/*
 * One Robolectric test opens the communication detail screen for selected paper 11 and live 501.
 * It waits for the paper's title and journal line to load, then waits for the live's time. It then
 * checks that tapping enter starts the live room activity.
 */
package com.peltanix.science.ui.communication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.peltanix.science.Idle;
import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.peltanix.science.ui.living.ScienceLivingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class CommunicationDetailActivityTest {

    @Test
    public void aPapersCommunicationShowsThePaperAndEntersItsLive() {
        // Resetting clears the server and IM state. login then stores the token, user id and user
        // model that the screen reads.
        Lives.reset();
        Lives.login("13900000308");
        Bundle b = new Bundle();
        b.putInt("selectedId", 11);
        b.putInt("liveId", 501);
        CommunicationDetailActivity page = Robolectric.buildActivity(CommunicationDetailActivity.class, new Intent().putExtras(b)).setup().get();
        TextView title = page.findViewById(R.id.tv_detail_title);
        // The detail arrives asynchronously, so the test waits for a non-empty title before
        // reading any field.
        Idle.until(() -> title.getText().length() > 0);
        assertEquals("A single-cell atlas of the human immune system", title.getText().toString());
        assertEquals("期刊：Nature", ((TextView) page.findViewById(R.id.tv_paper_name)).getText().toString());
        TextView live = page.findViewById(R.id.tv_live_time);
        // The enter tap is delayed until the live's time has been shown, which happens only after
        // the live's data has loaded.
        Idle.until(() -> live.getText().length() > 0);
        page.findViewById(R.id.tv_enter_live).performClick();
        // peek leaves the intent in place, so getNextStartedActivity on the next line can still
        // consume and inspect it.
        Idle.until(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(ScienceLivingActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
