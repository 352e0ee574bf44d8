/*
 * Checks the replay screen against its liveUrl extra. With a URL, a tap on the player's start
 * button puts the player in its playing state and the screen stays open. With an empty URL, the
 * screen shows a toast and finishes.
 */
package com.peltanix.science.ui.liveplayback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.peltanix.science.R;
import com.peltanix.science.base.MainApplication;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
@Config(application = MainApplication.class)
public class LivePlaybackActivityTest {

    @Test
    public void theReplayPlaysInThePlayer() throws Exception {
        LivePlaybackActivity page = Robolectric.buildActivity(LivePlaybackActivity.class,
                new Intent().putExtra("liveUrl", "https://video.peltanix.example/replay/503.mp4")).setup().get();
        StandardGSYVideoPlayer player = page.findViewById(R.id.video_player);
        // mStartButton and mCurrentState are private, so they are reached by reflection.
        // getDeclaredField finds only fields declared in StandardGSYVideoPlayer itself, not in its
        // superclasses.
        Field start = StandardGSYVideoPlayer.class.getDeclaredField("mStartButton");
        start.setAccessible(true);
        ((android.view.View) start.get(player)).performClick();
        Field state = StandardGSYVideoPlayer.class.getDeclaredField("mCurrentState");
        state.setAccessible(true);
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, state.getInt(player));
        assertFalse(page.isFinishing());
    }

    @Test
    public void aLiveWithoutReplayIsSaidSoAndClosed() {
        LivePlaybackActivity page = Robolectric.buildActivity(LivePlaybackActivity.class,
                new Intent().putExtra("liveUrl", "")).setup().get();
        // The toast is read straight after setup, so the empty-URL case is handled while the
        // screen is created.
        assertEquals("暂无回放", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }
}
