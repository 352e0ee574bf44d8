/*
 * Binds one subscribed live session: the start time, the title, and a status label whose text and
 * color follow the live status.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.BookLiveCommonListBean;

public class SubscribeLiveAdapter extends BaseQuickAdapter<BookLiveCommonListBean.DataBean.ItemsBean, BaseViewHolder> {

    private final Context mContext;

    public SubscribeLiveAdapter(Context context) {
        super(R.layout.item_subscribe_live);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BookLiveCommonListBean.DataBean.ItemsBean item) {
        helper.setText(R.id.tv_time, item.getStartTime());
        TextView mTvLiveStatus = helper.getView(R.id.tv_live_status);
        // Status 0 shows the server-provided time-to-start text instead of a fixed word. Statuses
        // 1, 2 and 3 show fixed words for in progress, ended and cancelled, and 2 and 3 share one
        // color.
        if (item.getLiveStatus() == 0) {
            helper.setText(R.id.tv_live_status, item.getTimeToStart());
            mTvLiveStatus.setTextColor(mContext.getColor(R.color.dt_color_9500));
        } else if (item.getLiveStatus() == 1) {
            helper.setText(R.id.tv_live_status, "进行中");
            mTvLiveStatus.setTextColor(mContext.getColor(R.color.dt_color_88f3));
        } else if (item.getLiveStatus() == 2) {
            helper.setText(R.id.tv_live_status, "已结束");
            mTvLiveStatus.setTextColor(mContext.getColor(R.color.dt_color_c1d6));
        } else if (item.getLiveStatus() == 3) {
            helper.setText(R.id.tv_live_status, "已取消");
            mTvLiveStatus.setTextColor(mContext.getColor(R.color.dt_color_c1d6));
        }
        helper.setText(R.id.tv_live_theme, item.getTitle());
    }
}
