/*
 * Drives the video detail screen under Robolectric after a server reset and a sign-in. The test
 * waits until the list holds both the course title and the related-videos header, and checks that
 * a person's name is shown. It then reads private player fields by reflection to check the media
 * address and that a start click reaches the playing state. Last, it taps a related video and
 * inspects the next started activity.
 */
package com.peltanix.science.module.article;

import static com.peltanix.science.module.article.ArticleFixture.server;
import static com.peltanix.science.module.article.ArticleFixture.signIn;
import static com.peltanix.science.module.article.ArticleFixture.start;
import static com.peltanix.science.module.article.ArticleFixture.tap;
import static com.peltanix.science.module.article.ArticleFixture.until;
import static com.peltanix.science.module.article.ArticleFixture.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.peltanix.science.R;
import com.peltanix.science.databinding.ActivityDynamicDetailBinding;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** A video: played by the player stand-in, with its persons and related videos. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailActivityTest {

    @Before
    public void setUp() {
        // The reset runs before signIn, so the sign-in is made on the reset data rather than
        // before it.
        server().reset();
        signIn("13800000307", 0);
    }

    /**
     * getDeclaredField only sees fields declared on StandardGSYVideoPlayer itself, not inherited
     * ones, so a name declared only on a superclass throws NoSuchFieldException here;
     * setAccessible is needed because these fields are not public.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = StandardGSYVideoPlayer.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void theVideoPlaysAndListsRelatedVideosThatOpenInTurn() throws Exception {
        VideoDetailActivity video = start(VideoDetailActivity.class, 1, 6);
        ActivityDynamicDetailBinding ui = video.getDataBinding();
        // Both texts are awaited because the list fills asynchronously, and asserting on the
        // person or tapping a related row before those rows are bound would fail.
        until(() -> withText(ui.recyclerView, "量子计算入门公开课") != null
                && withText(ui.recyclerView, "相关视频") != null);
        assertNotNull(withText(ui.recyclerView, "周立新"));

        StandardGSYVideoPlayer player = video.findViewById(R.id.playerView);
        assertEquals("https://media.example.org/videos/1.mp4", field(player, "mUrl"));
        ((View) field(player, "mStartButton")).performClick();
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, field(player, "mCurrentState"));

        // The related row must start another VideoDetailActivity carrying intent_id 12;
        // getIntExtra defaults to 0, so a missing extra fails as 0 rather than passing.
        tap(withText(ui.recyclerView, "青年基金申请经验谈"));
        Intent next = shadowOf(video).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(12, next.getIntExtra("intent_id", 0));
    }
}
