/*
 * Shows one past meeting per row: the start date, the title and, depending on whether the user
 * joined, either a detail block or just the initiator line. Times arrive in seconds and are
 * formatted with TimeUtils after being converted to milliseconds.
 */
package com.peltanix.science.adapter.meeting;

import android.content.Context;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.HistoryMeetingBean;

public class HistoryMeetingAdapter extends BaseQuickAdapter<HistoryMeetingBean.DataBean.ItemsBean, BaseViewHolder> {
    private Context mContext;

    public HistoryMeetingAdapter(Context context) {
        super(R.layout.item_history_meeting_list);
        mContext = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, HistoryMeetingBean.DataBean.ItemsBean item) {
        // Multiplying by 1000L turns seconds into milliseconds and promotes the product to long,
        // so a large int seconds value cannot overflow; for example 1700000000 seconds becomes
        // 1700000000000 ms before formatting as month and day.
        helper.setText(R.id.tv_meeting_date, TimeUtils.millis2String(item.getReal_start_time() * 1000L, "MM月dd日"));
        // join_status 2 shows ll_info with the join time and creator and hides the separate
        // initiator text; every other status does the opposite. Both branches set both views'
        // visibility, so a recycled row never keeps the other layout.
        if (item.getJoin_status() == 2) {
            helper.setVisible(R.id.ll_info, true);
            helper.setVisible(R.id.tv_meeting_initiator, false);
            helper.setText(R.id.tv_meeting_time, "入会时间：" + TimeUtils.millis2String(item.getStart_time() * 1000L, "HH:mm"));
            // is_owner 1 means the current user started the meeting, so the fixed "initiated by
            // me" text replaces the owner's name.
            if (item.getIs_owner()==1){
                helper.setText(R.id.tv_meeting_creator, "发起人：由我发起");
            }else {
                helper.setText(R.id.tv_meeting_creator, "发起人：" + item.getName());
            }
        } else {
            helper.setVisible(R.id.ll_info, false);
            helper.setVisible(R.id.tv_meeting_initiator, true);
            if (item.getIs_owner() == 1) {
                helper.setText(R.id.tv_meeting_initiator, "发起人：由我发起");
            }else {
                helper.setText(R.id.tv_meeting_initiator, "发起人：" + item.getName());
            }
        }
        helper.setText(R.id.tv_meeting_title,item.getTitle());
    }
}
