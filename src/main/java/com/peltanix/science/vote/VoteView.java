package com.peltanix.science.vote;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peltanix.science.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 投票控件: one row per option (name and percentage), in the order of the map. Before the user has
 * voted a tap on a row asks the VoteListener; once results are shown (notifyResult, or a row
 * marked chosen by notifyUpdateChildren) every row fills its bar to its percentage.
 */
public class VoteView extends LinearLayout {

    private VoteListener mVoteListener;
    private long mAnimationRate = 600;
    private boolean mShowResult;

    public VoteView(Context context) {
        this(context, null);
    }

    public VoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * @param voteData option name -> percentage of the votes ("33.3")
     */
    public void initVote(LinkedHashMap<String, String> voteData) {
        removeAllViews();
        mShowResult = false;
        int position = 0;
        for (Map.Entry<String, String> entry : voteData.entrySet()) {
            VoteItemView item = new VoteItemView(getContext(), entry.getKey(), entry.getValue());
            final int index = position++;
            item.setOnClickListener(v -> {
                if (mVoteListener != null && !mShowResult) {
                    mVoteListener.onItemClick(v, index, true);
                }
            });
            addView(item);
        }
    }

    public void setAnimationRate(long rate) {
        this.mAnimationRate = rate;
    }

    public void setVoteListener(VoteListener listener) {
        this.mVoteListener = listener;
    }

    /** Shows every option's result. */
    public void notifyResult() {
        mShowResult = true;
        for (int i = 0; i < getChildCount(); i++) {
            ((VoteObserver) getChildAt(i)).showResult();
        }
    }

    /** Marks view as the user's choice (status true) and shows every option's result. */
    public void notifyUpdateChildren(View view, boolean status) {
        mShowResult = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ((VoteObserver) child).update(child, child == view && status);
        }
    }

    /** One option: its name, its percentage and a bar that fills to it. */
    final class VoteItemView extends LinearLayout implements VoteObserver {
        private final ProgressBar mProgress;
        private final TextView mTvName;
        private final TextView mTvPercent;
        private final float mPercent;
        private boolean mChosen;

        VoteItemView(Context context, String name, String percent) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.item_vote_option, this, true);
            mProgress = findViewById(R.id.pb_vote);
            mTvName = findViewById(R.id.tv_vote_name);
            mTvPercent = findViewById(R.id.tv_vote_percent);
            mTvName.setText(name);
            float p;
            try {
                p = Float.parseFloat(percent == null ? "0" : percent.replace("%", "").trim());
            } catch (NumberFormatException e) {
                p = 0;
            }
            mPercent = p;
            mTvPercent.setText(percent == null ? "" : (percent.endsWith("%") ? percent : percent + "%"));
            mTvPercent.setVisibility(GONE);
            mProgress.setMax(1000);
            mProgress.setProgress(0);
        }

        @Override
        public void update(View view, boolean voteType) {
            if (voteType) {
                mChosen = true;
                mTvName.setSelected(true);
            }
            showResult();
        }

        @Override
        public void showResult() {
            mTvPercent.setVisibility(VISIBLE);
            setSelected(mChosen);
            // The bar grows to its share within the animation rate, a step each frame (16 ms).
            final int target = (int) (mPercent * 10);
            final long start = SystemClock.uptimeMillis();
            mProgress.setProgress(0);
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    long t = SystemClock.uptimeMillis() - start;
                    float f = mAnimationRate <= 0 ? 1f : Math.min(1f, t / (float) mAnimationRate);
                    mProgress.setProgress((int) (target * f));
                    if (f < 1f) {
                        handler.postDelayed(this, 16);
                    }
                }
            });
        }
    }
}
