/*
 * Playback-speed picker popup with four text choices, each of whose clicks calls the matching
 * OnSpeedListener method. The constructor highlights the current speed in an accent colour.
 * onCreateContentView inflates the layout, finds the four views and sends their clicks to onClick.
 * Clicks do not update the stored speed or the highlight; only the listener learns the choice.
 */
package com.peltanix.science.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.peltanix.science.R;

import razerdp.basepopup.BasePopupWindow;

public class PopDoubleSpeed extends BasePopupWindow implements View.OnClickListener {

    private OnSpeedListener speedListener;
    TextView mTvZeroPointSevenFive;
    /**
     * The speed passed at construction, stored as given and never changed by clicks.
     */
    float mType;
    TextView mTvNormal;
    TextView mTvOnePointFive;
    TextView mTvDouble;
    Context mContext;

    public PopDoubleSpeed(Context context, float type) {
        super(context);
        mContext = context;
        // The float is compared with double literals; 0.75, 1.5 and 2.0 are exact in binary, so
        // for example 1.5f matches, while any other value such as 1.0f or 1.25f falls through to
        // highlighting normal.
        mType = type;
        //设置选中
        if (type == 0.75) {
            mTvZeroPointSevenFive.setTextColor(context.getColor(R.color.dt_color_ffff9));
        } else if (type == 1.50) {
            mTvOnePointFive.setTextColor(context.getColor(R.color.dt_color_ffff9));
        } else if (type == 2.00) {
            mTvDouble.setTextColor(context.getColor(R.color.dt_color_ffff9));
        } else {
            mTvNormal.setTextColor(context.getColor(R.color.dt_color_ffff9));
        }
    }

    /**
     * All four views share this popup as their click handler.
     */
    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.pop_double_speed);
        mTvZeroPointSevenFive = view.findViewById(R.id.tv_zero_point_seven_five);
        mTvNormal = view.findViewById(R.id.tv_normal);
        mTvOnePointFive = view.findViewById(R.id.tv_one_point_five);
        mTvDouble = view.findViewById(R.id.tv_double);
        mTvZeroPointSevenFive.setOnClickListener(this);
        mTvNormal.setOnClickListener(this);
        mTvOnePointFive.setOnClickListener(this);
        mTvDouble.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; with no listener each click does nothing, and the popup is not
        // dismissed here.
        switch (v.getId()) {
            case R.id.tv_zero_point_seven_five:
                if (speedListener != null) {
                    speedListener.onZeroPointSevenFive();
                }
                break;
            case R.id.tv_normal:
                if (speedListener != null) {
                    speedListener.onNormal();
                }
                break;
            case R.id.tv_one_point_five:
                if (speedListener != null) {
                    speedListener.onOnePointFive();
                }
                break;
            case R.id.tv_double:
                if (speedListener != null) {
                    speedListener.onDouble();
                }
                break;
        }
    }

    public interface OnSpeedListener {
        void onZeroPointSevenFive();

        void onNormal();

        void onOnePointFive();

        void onDouble();
    }

    /**
     * Read at click time, so it may be set after the popup is built.
     */
    public void setOnSpeedListener(OnSpeedListener speedListener) {
        this.speedListener = speedListener;
    }
}
