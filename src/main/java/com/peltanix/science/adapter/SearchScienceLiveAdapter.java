/*
 * Binds one live-session row in search results: a cover image, a status line whose text, color and
 * icon follow the numeric live status, a subscribe icon, the planned start time and a possibly
 * highlighted title. Status 0 is the only one that shows the subscribe icon. The booking flag is
 * applied after the status branches and picks which subscribe image the icon holds for every
 * status.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.ScienceLiveListBean;
import com.peltanix.science.utils.GlideUtil;

public class SearchScienceLiveAdapter extends BaseQuickAdapter<ScienceLiveListBean.DataBean.ItemsBean, BaseViewHolder> {

    private final Context mContext;

    public SearchScienceLiveAdapter(Context context) {
        super(R.layout.item_search_science_live);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScienceLiveListBean.DataBean.ItemsBean item) {
        GlideUtil.displayImage(mContext, item.getCoverImage(), (ImageView) helper.getView(R.id.iv_live_cover));

        TextView mTvLiveStatus = helper.getView(R.id.tv_live_status);
        ImageView mIvLiveStatus = helper.getView(R.id.iv_live_status);
        ImageView mIvBook = helper.getView(R.id.iv_subscribe);
        helper.setGone(R.id.rl_bottom, item.getLiveStatus() == 3);
        if (item.getLiveStatus() == 0) {
            mIvBook.setVisibility(View.VISIBLE);
            mTvLiveStatus.setText("直播待开始");
            mTvLiveStatus.setTextColor(mContext.getColor(R.color.dt_color_9500));
            mIvLiveStatus.setImageResource(R.mipmap.home_icon_time);
        } else if (item.getLiveStatus() == 1) {
            // INVISIBLE rather than GONE keeps the icon's space, so the row's layout stays the
            // same across statuses.
            mIvBook.setVisibility(View.INVISIBLE);
            mTvLiveStatus.setText("直播进行中");
            mTvLiveStatus.setTextColor(mContext.getColor(R.color.dt_color_88f3));
            // For a session in progress the status icon is an animated image loaded by Glide from
            // a remote address, not a local resource.
            Glide.with(mContext).load("https://image.science-app.example/app/img/live.gif").into(mIvLiveStatus);
        } else if (item.getLiveStatus() == 2) {
            mIvBook.setVisibility(View.INVISIBLE);
            mTvLiveStatus.setText("直播已结束");
            mTvLiveStatus.setTextColor(mContext.getColor(R.color.dt_color_9aaf));
            mIvLiveStatus.setImageResource(R.mipmap.home_icon_finish);
        } else if (item.getLiveStatus() == 3) {
            mIvBook.setVisibility(View.INVISIBLE);
            // The bottom area is hidden only for status 3; every other status shows it again.
            helper.setGone(R.id.rl_bottom, true);
            mTvLiveStatus.setText("直播已取消");
            mTvLiveStatus.setTextColor(mContext.getColor(R.color.dt_color_9aaf));
            mIvLiveStatus.setImageResource(R.mipmap.home_icon_finish);
        }
        // Booking status 1 shows the subscribed image; any other value, including 0, shows the
        // subscribe image.
        if (item.getLiveBookingStatus() == 1) {
            mIvBook.setImageResource(R.mipmap.home_icon_live_subscribed);
        } else {
            mIvBook.setImageResource(R.mipmap.home_icon_live_subscribe);
        }
        helper.setText(R.id.tv_live_time, item.getPlanStartTime());
        // A non-null highlight title is parsed as HTML to style the search match; null falls back
        // to the plain title.
        helper.setText(R.id.tv_live_title, item.getHighlightTitle() == null ? item.getTitle() : Html.fromHtml(item.getHighlightTitle()));
    }
}
