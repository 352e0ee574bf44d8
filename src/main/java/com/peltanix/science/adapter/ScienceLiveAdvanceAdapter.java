/*
 * Binds upcoming-live cards: cover, status label and icon by liveStatus, subscribe icon by
 * liveBookingStatus, then start time and title. Unlike the main live list it has no bottom action
 * bar and shows the subscribe button for both pending and live items.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.LiveAdvanceListBean;
import com.peltanix.science.utils.GlideUtil;

public class ScienceLiveAdvanceAdapter extends BaseQuickAdapter<LiveAdvanceListBean.DataBean.LiveDTOSBean, BaseViewHolder> {
    private final Context mContext;

    public ScienceLiveAdvanceAdapter(Context context) {
        super(R.layout.item_science_live_advance);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveAdvanceListBean.DataBean.LiveDTOSBean item) {
        GlideUtil.displayImage(mContext, item.getCoverImage(), (ImageView) helper.getView(R.id.iv_live_cover));
        TextView mTvLiveStatus = helper.getView(R.id.tv_live_status);
        ImageView mIvLiveStatus = helper.getView(R.id.iv_live_status);
        ImageView mIvBook = helper.getView(R.id.iv_subscribe);

        // Values outside 0 to 3 leave the status views and subscribe visibility as the recycled
        // holder had them.
        if (item.getLiveStatus() == 0) {
            mIvBook.setVisibility(View.VISIBLE);
            mTvLiveStatus.setText("直播待开始");
            mTvLiveStatus.setTextColor(mContext.getColor(R.color.dt_color_9500));
            mIvLiveStatus.setImageResource(R.mipmap.home_icon_time);
        } else if (item.getLiveStatus() == 1) {
            mIvBook.setVisibility(View.VISIBLE);
            mTvLiveStatus.setText("直播进行中");
            mTvLiveStatus.setTextColor(mContext.getColor(R.color.dt_color_88f3));
            mIvLiveStatus.setImageResource(R.mipmap.home_icon_play);
        } else if (item.getLiveStatus() == 2) {
            mIvBook.setVisibility(View.INVISIBLE);
            mTvLiveStatus.setText("小组讨论中");
            mTvLiveStatus.setTextColor(mContext.getColor(R.color.dt_color_9aaf));
            mIvLiveStatus.setImageResource(R.mipmap.home_icon_discussion);
        } else if (item.getLiveStatus() == 3) {
            mIvBook.setVisibility(View.INVISIBLE);
            mTvLiveStatus.setText("小组讨论中");
            mTvLiveStatus.setTextColor(mContext.getColor(R.color.dt_color_9aaf));
            mIvLiveStatus.setImageResource(R.mipmap.home_icon_discussion);
        }

        // These subscribe icons differ from the main live list's; a booking status other than 0 or
        // 1 keeps the previous icon.
        if (item.getLiveBookingStatus() == 0) {
            mIvBook.setImageResource(R.mipmap.home_icon_subscribe);
        } else if (item.getLiveBookingStatus() == 1) {
            mIvBook.setImageResource(R.mipmap.home_icon_accomplish);
        }
        helper.setText(R.id.tv_live_time, item.getPlanStartTime());
        helper.setText(R.id.tv_live_title, item.getTitle());
    }
}
