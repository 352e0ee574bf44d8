/*
 * Customizes the standard GSY video player with its own layout, start-button icons and a
 * playback-speed menu. init runs the parent setup, then looks up the speed views and wires them:
 * the speed label opens an overlay, tapping the overlay closes it, and each option applies its
 * rate through setSpeed.
 */
package com.peltanix.science.view.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltanix.science.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class CustomGYSController extends StandardGSYVideoPlayer {

    /**
     * mSelected is the option drawn in selectedColor; picking another option sets the old one back
     * to white.
     */
    private TextView mSpeed, mSpeed200, mSpeed150, mSpeed125, mSpeed100, mSpeed75, mSelected;
    private int selectedColor;

    private View mLlSpeed;

    public CustomGYSController(Context context) {
        super(context);
    }

    public CustomGYSController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);

        selectedColor = getResources().getColor(R.color.orange_fd805e);
        mSpeed = findViewById(R.id.speed);
        mLlSpeed = findViewById(R.id.speed_fl);
        mSpeed200 = findViewById(R.id.speed200);
        mSpeed150 = findViewById(R.id.speed150);
        mSpeed125 = findViewById(R.id.speed125);
        mSpeed100 = findViewById(R.id.speed100);
        mSpeed75 = findViewById(R.id.speed075);
        mSpeed.setOnClickListener(v -> {
            mLlSpeed.setVisibility(VISIBLE);
        });
        mLlSpeed.setOnClickListener(v->{
            v.setVisibility(GONE);
        });
        // The menu starts closed, with 1.0x marked as the current rate.
        mLlSpeed.setVisibility(GONE);
        mSelected = mSpeed100;
        mSelected.setTextColor(selectedColor);

        setClick(mSpeed200, 2);
        setClick(mSpeed150, 1.5f);
        setClick(mSpeed125, 1.25f);
        setClick(mSpeed100, 1.0f);
        setClick(mSpeed75, 0.75f);
    }

    /**
     * Binds one option to its rate. Tapping the current option does nothing. Otherwise the
     * highlight moves and the label shows the option's text, or 倍速 for 1.0x: choosing 1.5x and
     * then 1.0x restores 倍速. The rate is then applied and the overlay closes.
     */
    private void setClick(TextView textView, float speed) {
        textView.setOnClickListener(v -> {
            if (v == mSelected) return;

            if(null != mSelected){
                mSelected.setTextColor(Color.WHITE);
            }
            mSelected = textView;
            mSelected.setTextColor(selectedColor);
            if (mSelected == mSpeed100)
                mSpeed.setText("倍速");
            else
                mSpeed.setText(mSelected.getText());
            setSpeed(speed);// 设置速度倍率
            mLlSpeed.setVisibility(GONE);
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_controller;
    }

    @Override
    protected void updateStartImage() {
        ImageView imageView = (ImageView) mStartButton;
        // icon_play is shown while playing, the error selector on error, and icon_pause in every
        // other state.
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            imageView.setImageResource(R.mipmap.icon_play);
        } else if (mCurrentState == CURRENT_STATE_ERROR) {
            imageView.setImageResource(R.drawable.video_click_error_selector);
        } else {
            imageView.setImageResource(R.mipmap.icon_pause);
        }
    }

    /**
     * Shrink and enlarge return the same icon, so the fullscreen button looks alike in both modes.
     */
    @Override
    public int getShrinkImageRes() {
        return R.mipmap.video_enlarge;
    }

    @Override
    public int getEnlargeImageRes() {
        return R.mipmap.video_enlarge;
    }
}
