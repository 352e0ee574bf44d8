/*
 * Binds live-session rows in BaseQuickAdapter: a cover image, a status icon, a booking icon, a
 * planned start time and a title. Whether the booking icon can appear depends on the isMyself
 * flag, read from the shared MyLiveListFragment instance on every bind. That instance must exist
 * before rows are bound.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.ScienceLiveListBean;
import com.peltanix.science.ui.me.MyLiveListFragment;
import com.peltanix.science.utils.GlideUtil;

public class MyLiveListAdapter extends BaseQuickAdapter<ScienceLiveListBean.DataBean.ItemsBean, BaseViewHolder> {

    private final Context mContext;

    public MyLiveListAdapter(Context context) {
        super(R.layout.item_my_live_list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScienceLiveListBean.DataBean.ItemsBean item) {
        GlideUtil.displayImageGrayRoundCorner(mContext, 8, item.getCoverImage(), helper.getView(R.id.iv_live_cover));
        ImageView mIvLiveStatus = helper.getView(R.id.iv_live_status);
        ImageView mIvBook = helper.getView(R.id.iv_subscribe);
        helper.setGone(R.id.iv_subscribe, MyLiveListFragment.getInstance().isMyself);
        // Status 0 shows the booking icon to other viewers, 1 and 2 hide it, and 3 changes nothing,
        // so a recycled view keeps its old icons there.
        if (item.getLiveStatus() == 0) {
            mIvBook.setVisibility(MyLiveListFragment.getInstance().isMyself ? View.GONE : View.VISIBLE);
            // Only booking status 0 or 1 swaps the image. Any other value keeps whatever icon the
            // recycled view last showed.
            if (item.getLiveBookingStatus() == 0) {
                mIvBook.setImageResource(R.mipmap.home_icon_subscribe);
            } else if (item.getLiveBookingStatus() == 1) {
                mIvBook.setImageResource(R.mipmap.home_icon_accomplish);
            }
            mIvLiveStatus.setImageResource(R.mipmap.me_icon_no_start);
        } else if (item.getLiveStatus() == 1) {
            mIvLiveStatus.setImageResource(R.mipmap.me_icon_playing);
            mIvBook.setVisibility(View.GONE);
        } else if (item.getLiveStatus() == 2) {
            mIvLiveStatus.setImageResource(R.mipmap.me_icon_playback);
            mIvBook.setVisibility(View.GONE);
        } else if (item.getLiveStatus() == 3) {

        }
        // Time and title are set for every status, including values the chain above does not
        // handle.
        helper.setText(R.id.tv_live_time, item.getPlanStartTime());
        helper.setText(R.id.tv_live_title, item.getTitle());
    }
}
