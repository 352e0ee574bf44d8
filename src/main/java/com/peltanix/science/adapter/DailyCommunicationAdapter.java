/*
 * Binds each live-session item into a row with a cover image, a status badge, an action icon, the
 * planned start time and the title. The badge and action icon are picked from liveStatus, and
 * within that from liveBookingStatus or from whether a replay URL is present.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.ScienceLiveListBean;
import com.peltanix.science.utils.GlideUtil;

public class DailyCommunicationAdapter extends BaseQuickAdapter<ScienceLiveListBean.DataBean.ItemsBean, BaseViewHolder> {
    private final Context mContext;

    public DailyCommunicationAdapter(Context context) {
        super(R.layout.item_daily_communication);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScienceLiveListBean.DataBean.ItemsBean item) {
        GlideUtil.displayImageSmall(mContext, item.getCoverImage(), (ImageView) helper.getView(R.id.iv_live_cover));
        ImageView mIvLiveStatus = helper.getView(R.id.iv_live_status);
        ImageView mIvBook = helper.getView(R.id.iv_status);
//        预告  (未预约) (已预约) 直播中 回看(未播放)(已播放)
//        liveBookingStatus 0未预约 1已预约
//        liveStatus  0预告 1直播中 2直播结束

        if (item.getLiveStatus() == 0) {
            // A booking status other than 0 or 1 leaves the action icon as the view already held
            // it.
            if (item.getLiveBookingStatus() == 0) {
                mIvBook.setImageResource(R.mipmap.icon_daily_subscribe);
            } else if (item.getLiveBookingStatus() == 1) {
                mIvBook.setImageResource(R.mipmap.icon_daily_subscribed);
            }
            mIvLiveStatus.setImageResource(R.mipmap.icon_daily_advance);
        } else if (item.getLiveStatus() == 1) {
            mIvLiveStatus.setImageResource(R.mipmap.icon_daily_playing);
            mIvBook.setImageResource(R.mipmap.icon_enter_communication);
        } else if (item.getLiveStatus() == 2) {
            mIvLiveStatus.setImageResource(R.mipmap.icon_daily_end);
            // An ended session with a non-empty optVideoUrl gets icon_back_played; otherwise it
            // gets icon_back_playing.
            if (!TextUtils.isEmpty(item.getOptVideoUrl())) {
                mIvBook.setImageResource(R.mipmap.icon_back_played);
            } else {
                mIvBook.setImageResource(R.mipmap.icon_back_playing);
            }
        }else if (item.getLiveStatus()==3){

        }
        // Time and title are set for every status; for a liveStatus of 3 or any value outside 0 to
        // 2, neither image is changed.
        helper.setText(R.id.tv_live_time, item.getPlanStartTime());
        helper.setText(R.id.tv_live_title, item.getTitle());
    }
}
