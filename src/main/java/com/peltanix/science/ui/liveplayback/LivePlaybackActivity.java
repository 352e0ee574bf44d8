/*
 * Plays a replay with a GSY video player built from the "liveUrl" extra. Sensor rotation is off,
 * and the fullscreen button turns fullscreen on by click. Back first leaves fullscreen, and the
 * lifecycle callbacks pause and release the player.
 */
package com.peltanix.science.ui.liveplayback;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.peltanix.science.R;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 功能：直播回放. Plays the replay whose address the live and communication screens hand over as
 * "liveUrl"; without one it says so and closes.
 */
public class LivePlaybackActivity extends AppCompatActivity {

    private StandardGSYVideoPlayer mVideoPlayer;
    private OrientationUtils mOrientationUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_playback);
        TitleView titleView = findViewById(R.id.tv_title);
        titleView.setOnBackClickListener(v -> finish());
        mVideoPlayer = findViewById(R.id.video_player);
        // Extras may be absent, which counts the same as an empty URL.
        String liveUrl = getIntent().getExtras() == null ? null : getIntent().getExtras().getString("liveUrl");
        if (liveUrl == null || liveUrl.isEmpty()) {
            ToastUtils.showToast("暂无回放");
            // Returning here leaves mOrientationUtils null, which is why onPause, onBackPressed
            // and onDestroy check for null.
            finish();
            return;
        }
        mOrientationUtils = new OrientationUtils(this, mVideoPlayer);
        // Disabled so the screen does not turn with the device; rotation happens only through
        // resolveByClick.
        mOrientationUtils.setEnable(false);
        new GSYVideoOptionBuilder()
                .setThumbImageView(new ImageView(this))
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setCacheWithPlay(false)
                .setUrl(liveUrl)
                .build(mVideoPlayer);
        mVideoPlayer.getBackButton().setOnClickListener(v -> finish());
        mVideoPlayer.getFullscreenButton().setOnClickListener(v -> {
            mOrientationUtils.resolveByClick();
            // The two true flags ask the player for an action bar and status bar in fullscreen.
            mVideoPlayer.startWindowFullscreen(this, true, true);
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoPlayer != null) {
            mVideoPlayer.getCurrentPlayer().onVideoPause();
        }
    }

    @Override
    public void onBackPressed() {
        if (mOrientationUtils != null) {
            // Returns to the portrait layout before the player checks whether it was in
            // fullscreen.
            mOrientationUtils.backToProtVideo();
        }
        // true means back only left fullscreen, so the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoPlayer != null) {
            // getCurrentPlayer is used because in fullscreen the playing view may not be
            // mVideoPlayer itself.
            mVideoPlayer.getCurrentPlayer().release();
        }
        if (mOrientationUtils != null) {
            mOrientationUtils.releaseListener();
        }
    }
}
