/*
 * Fills each meeting row of the item_common_meeting_list layout: a date and a start–end time range
 * from the item's timestamps, a status label whose color depends on m_status, the title, and an
 * initiator line. The stored context is used only to look up the status colors.
 */
package com.peltanix.science.adapter.meeting;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.CommonMeetingBean;

public class NoStartMeetingAdapter extends BaseQuickAdapter<CommonMeetingBean.DataBean.ItemsBean, BaseViewHolder> {
    private Context mContext;

    public NoStartMeetingAdapter(Context context) {
        super(R.layout.item_common_meeting_list);
        mContext=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonMeetingBean.DataBean.ItemsBean item) {
        // The timestamps are in seconds, so they are multiplied by 1000L (a long, avoiding int
        // overflow) to get milliseconds, e.g. 1700000000 becomes 1700000000000.
        helper.setText(R.id.tv_meeting_date, TimeUtils.millis2String(item.getStart_time()*1000L,"MM月dd日"));
        helper.setText(R.id.tv_meeting_time, TimeUtils.millis2String(item.getStart_time()*1000L,"HH:mm")+"-"+ TimeUtils.millis2String(item.getEnd_time()*1000L,"HH:mm"));
        TextView mTvMeetingType = helper.getView(R.id.tv_meeting_type);
        // Status 1 shows "待开始" and 2 shows "进行中"; any other value sets neither text nor color.
        if (item.getM_status()==1){

            mTvMeetingType.setText("待开始");
            mTvMeetingType.setTextColor(mContext.getResources().getColor(R.color.dt_color_9500));
        }else if (item.getM_status()==2){
            mTvMeetingType.setText("进行中");
            mTvMeetingType.setTextColor(mContext.getResources().getColor(R.color.dt_color_ff568));
        }

        helper.setText(R.id.tv_meeting_title,item.getTitle());
        // Only is_owner equal to 1 shows the fixed self-initiated text; every other value appends
        // the item's name after the prefix.
        if (item.getIs_owner()==1){
            helper.setText(R.id.tv_meeting_initiator,"发起人：由我发起");

        }else{
            helper.setText(R.id.tv_meeting_initiator,"发起人："+item.getName());

        }
    }
}
