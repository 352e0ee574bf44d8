// Stand-in of GSYVideoPlayer (com.shuyu.gsyvideoplayer) for this app: the native decoder (ijkplayer)
// can't run here, so the player is a plain FrameLayout with its controls (start, back, title,
// full screen) and a playing state that the start button toggles; no picture is decoded. Its layout is
// getLayoutId() (a subclass's, with GSY's view ids start/back/title/fullscreen) or, without one, plain
// views made here.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class StandardGSYVideoPlayer extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected View mStartButton;
    protected ImageView mBackButton;
    protected TextView mTitleTextView;
    protected ImageView mFullscreenButton;

    private String mUrl;
    private float mSpeed = 1f;
    private boolean mFull;
    private View mThumbImageView;
    private GSYSampleCallBack mCallBack;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    protected void init(Context context) {
        if (getLayoutId() != 0) LayoutInflater.from(context).inflate(getLayoutId(), this);
        mStartButton = find("start");
        if (mStartButton == null) mStartButton = add(new ImageView(context), Gravity.CENTER);
        mBackButton = find("back");
        if (mBackButton == null) mBackButton = add(new ImageView(context), Gravity.TOP | Gravity.START);
        mTitleTextView = find("title");
        if (mTitleTextView == null) mTitleTextView = add(new TextView(context), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        mFullscreenButton = find("fullscreen");
        if (mFullscreenButton == null) mFullscreenButton = add(new ImageView(context), Gravity.BOTTOM | Gravity.END);
        if (getEnlargeImageRes() != 0) mFullscreenButton.setImageResource(getEnlargeImageRes());
        mStartButton.setOnClickListener(v -> clickStart());
    }

    /** The controls' layout; 0: plain views. */
    public int getLayoutId() {
        return 0;
    }

    public int getEnlargeImageRes() {
        return 0;
    }

    public int getShrinkImageRes() {
        return 0;
    }

    /** Shows mCurrentState on the start button. */
    protected void updateStartImage() {
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T find(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    private <T extends View> T add(T view, int gravity) {
        addView(view, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    private void clickStart() {
        if (TextUtils.isEmpty(mUrl)) return;
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            setState(CURRENT_STATE_PAUSE);
        } else {
            boolean first = mCurrentState == CURRENT_STATE_NORMAL;
            setState(CURRENT_STATE_PLAYING);
            if (first && mCallBack != null) mCallBack.onPrepared(mUrl);
        }
    }

    private void setState(int state) {
        mCurrentState = state;
        if (mThumbImageView != null) mThumbImageView.setVisibility(state == CURRENT_STATE_NORMAL ? VISIBLE : GONE);
        updateStartImage();
    }

    /** Set by GSYVideoOptionBuilder.build. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitleTextView.setText(title);
        setState(CURRENT_STATE_NORMAL);
        return true;
    }

    public void setThumbImageView(View view) {
        if (mThumbImageView != null) removeView(mThumbImageView);
        mThumbImageView = view;
        if (view != null) addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mCallBack = callBack;
    }

    public void setSpeed(float speed) {
        // The speed is only stored; nothing plays here, so it changes nothing, unlike GSY, where
        // it sets the playback speed.
        mSpeed = speed;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /**
     * This always answers this player, even in full screen; GSY answers the full-screen player it
     * made, when there is one.
     */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    /**
     * This only marks this player as full screen and answers it; GSY instead adds a new player of
     * the same class to the window and answers that one.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        mFull = true;
        GSYVideoManager.setFullPlayer(this);
        if (getShrinkImageRes() != 0) mFullscreenButton.setImageResource(getShrinkImageRes());
        if (mCallBack != null) mCallBack.onEnterFullscreen(mUrl);
        return this;
    }

    /** Called by GSYVideoManager.backFromWindowFull. */
    public void quitWindowFullscreen() {
        mFull = false;
        if (getEnlargeImageRes() != 0) mFullscreenButton.setImageResource(getEnlargeImageRes());
        if (mCallBack != null) mCallBack.onQuitFullscreen(mUrl);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) setState(CURRENT_STATE_PAUSE);
    }

    public void onVideoResume(boolean seek) {
        if (mCurrentState == CURRENT_STATE_PAUSE) setState(CURRENT_STATE_PLAYING);
    }

    public void release() {
        // Here release only leaves full screen and goes back to the normal state; GSY also
        // releases its media player.
        if (mFull) GSYVideoManager.backFromWindowFull(getContext());
        setState(CURRENT_STATE_NORMAL);
    }

    /** Follows a turn of the screen: landscape enters window full screen, portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && !mFull) {
            startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && mFull) {
            GSYVideoManager.backFromWindowFull(activity);
        }
    }
}
