/*
 * Placeholder shown over a page while it loads, when the network fails or when there is no data.
 * It inflates the three views from layout_empty and starts hidden. setEmptyStatus shows the layout
 * with the one view matching the status, and hide takes it away again. The retry button reports
 * through OnRetryListener.
 */
package com.peltanix.science.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.peltanix.science.R;

/**
 * 加载中 / 网络错误 的占位布局: status 1 shows the loading view, 2 the network error with its retry
 * button, 3 "no data"; hide() takes the layout away.
 */
public class EmptyLayout extends FrameLayout {

    public static final int STATUS_LOADING = 1;
    public static final int STATUS_NO_NET = 2;
    public static final int STATUS_NO_DATA = 3;

    private final View mLoading;
    private final View mNetError;
    private final View mNoData;
    private OnRetryListener mOnRetryListener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_empty, this, true);
        mLoading = findViewById(R.id.empty_loading);
        mNetError = findViewById(R.id.empty_net_error);
        mNoData = findViewById(R.id.empty_no_data);
        // A tap with no listener set does nothing.
        findViewById(R.id.tv_empty_retry).setOnClickListener(v -> {
            if (mOnRetryListener != null) {
                mOnRetryListener.onRetry();
            }
        });
        // Hidden until a status is set.
        setVisibility(GONE);
    }

    /**
     * A value other than 1, 2 or 3 still shows the layout, but with all three views gone.
     */
    public void setEmptyStatus(int emptyStatus) {
        setVisibility(VISIBLE);
        mLoading.setVisibility(emptyStatus == STATUS_LOADING ? VISIBLE : GONE);
        mNetError.setVisibility(emptyStatus == STATUS_NO_NET ? VISIBLE : GONE);
        mNoData.setVisibility(emptyStatus == STATUS_NO_DATA ? VISIBLE : GONE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setRetryListener(OnRetryListener retryListener) {
        this.mOnRetryListener = retryListener;
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
