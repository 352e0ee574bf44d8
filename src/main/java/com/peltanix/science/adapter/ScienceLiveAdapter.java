/*
 * Binds live-broadcast cards whose status label, icon, subscribe button and bottom action bar
 * depend on liveStatus, then sets the booking icon from liveBookingStatus, the start time and the
 * title. Status 0 is pending, 1 live, 2 ended and 3 cancelled; each branch sets the views it uses
 * and hides the bottom bar where there is no action. A status outside 0 to 3 runs no branch, so
 * those views keep what a recycled holder last showed.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.ScienceLiveListBean;
import com.peltanix.science.utils.GlideUtil;

public class ScienceLiveAdapter extends BaseQuickAdapter<ScienceLiveListBean.DataBean.ItemsBean, BaseViewHolder> {
    private final Context mContext;

    public ScienceLiveAdapter(Context context) {
        super(R.layout.item_science_live);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScienceLiveListBean.DataBean.ItemsBean item) {
        GlideUtil.displayImage(mContext, item.getCoverImage(), (ImageView) helper.getView(R.id.iv_live_cover));
        TextView mTvLiveStatus = helper.getView(R.id.tv_live_status);
        TextView mTvAllDiscussion = helper.getView(R.id.tv_all_discussion);
        ImageView mIvLiveStatus = helper.getView(R.id.iv_live_status);
        ImageView mIvBook = helper.getView(R.id.iv_subscribe);
        TextView mTvEnterLive = helper.getView(R.id.tv_enter_live);

        if (item.getLiveStatus() == 0) {
            mIvBook.setVisibility(View.VISIBLE);
            mTvLiveStatus.setText("直播待开始");
            mTvLiveStatus.setTextColor(mContext.getColor(R.color.dt_color_9500));
            mIvLiveStatus.setImageResource(R.mipmap.home_icon_time);
            // setGone(id, true) hides the view; a pending broadcast has no bottom actions, only
            // the subscribe button.
            helper.setGone(R.id.rl_bottom, true);
        } else if (item.getLiveStatus() == 1) {
            mIvBook.setVisibility(View.INVISIBLE);
            mTvLiveStatus.setText("直播进行中");
            mTvLiveStatus.setTextColor(mContext.getColor(R.color.dt_color_88f3));
            // The live indicator is an animated GIF loaded from a remote URL rather than a local
            // icon.
            Glide.with(mContext).load("https://image.sciapp.example/app/img/live.gif").into(mIvLiveStatus);
            helper.setGone(R.id.rl_bottom, false);
            // While live, the circle row is hidden and tv_all_discussion is reused as the
            // enter-room button.
            helper.setGone(R.id.ll_circle, true);
            helper.setGone(R.id.tv_all_discussion, false);
            mTvAllDiscussion.setText("进入直播间");
            mTvAllDiscussion.setTextColor(mContext.getColor(R.color.dt_color_9500));
            mTvAllDiscussion.setBackgroundResource(R.drawable.bg_flow_domain_selected);
        } else if (item.getLiveStatus() == 2) {
            mIvBook.setVisibility(View.INVISIBLE);
            mTvLiveStatus.setText("直播已结束");
            mTvLiveStatus.setTextColor(mContext.getColor(R.color.dt_color_9aaf));
            mIvLiveStatus.setImageResource(R.mipmap.home_icon_finish);
            helper.setGone(R.id.rl_bottom, false);
            // A non-zero liveTextId shows the circle row and puts the replay label on
            // tv_enter_live; otherwise the circle row is hidden and the label goes on
            // tv_all_discussion.
            if (item.getLiveTextId() != 0) {
                helper.setGone(R.id.ll_circle, false);
                helper.setGone(R.id.tv_all_discussion, true);
                // An empty replay URL means playback isn't ready, shown as greyed "回看生成中" (replay
                // being generated) instead of the highlighted replay label.
                if (!TextUtils.isEmpty(item.getOptVideoUrl())) {
                    mTvEnterLive.setText("直播视频回放");
                    mTvEnterLive.setTextColor(mContext.getColor(R.color.dt_color_9500));
                    mTvEnterLive.setBackgroundResource(R.drawable.bg_flow_domain_selected);
                } else {
                    mTvEnterLive.setText("回看生成中");
                    mTvEnterLive.setTextColor(mContext.getColor(R.color.dt_color_9aaf));
                    mTvEnterLive.setBackgroundResource(R.drawable.bg_live_status_2);
                }
            } else {
                helper.setGone(R.id.ll_circle, true);
                helper.setGone(R.id.tv_all_discussion, false);
                if (!TextUtils.isEmpty(item.getOptVideoUrl())) {
                    mTvAllDiscussion.setText("直播视频回放");
                    mTvAllDiscussion.setTextColor(mContext.getColor(R.color.dt_color_9500));
                    mTvAllDiscussion.setBackgroundResource(R.drawable.bg_flow_domain_selected);
                } else {
                    mTvAllDiscussion.setText("回看生成中");
                    mTvAllDiscussion.setTextColor(mContext.getColor(R.color.dt_color_9aaf));
                    mTvAllDiscussion.setBackgroundResource(R.drawable.bg_live_status_2);
                }
            }
        } else if (item.getLiveStatus() == 3) {
            mIvBook.setVisibility(View.INVISIBLE);
            helper.setGone(R.id.rl_bottom, true);
            mTvLiveStatus.setText("直播已取消");
            mTvLiveStatus.setTextColor(mContext.getColor(R.color.dt_color_9aaf));
            mIvLiveStatus.setImageResource(R.mipmap.home_icon_finish);
        }

        // Set whatever the liveStatus, though only status 0 makes the button visible; a booking
        // status other than 0 or 1 keeps the previous icon.
        if (item.getLiveBookingStatus() == 0) {
            mIvBook.setImageResource(R.mipmap.home_icon_live_subscribe);
        } else if (item.getLiveBookingStatus() == 1) {
            mIvBook.setImageResource(R.mipmap.home_icon_live_subscribed);
        }
        helper.setText(R.id.tv_live_time, item.getPlanStartTime());
        helper.setText(R.id.tv_live_title, item.getTitle());
    }
}
