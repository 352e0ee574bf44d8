/*
 * Binds one meeting row: a date and a time range from second-based timestamps, a status block
 * chosen by meeting status and by whether the user created the meeting, then the title, the
 * initiator and the viewer count. When highlight fields are present they replace the plain title
 * and initiator name with parsed HTML.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.SquareListBean;

public class SquareAdapter extends BaseQuickAdapter<SquareListBean.DataBean.ItemsBean, BaseViewHolder> {
    private final Context mContext;

    public SquareAdapter(Context context) {
        super(R.layout.item_find);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SquareListBean.DataBean.ItemsBean item) {
        // Timestamps arrive in seconds. Multiplying by 1000L makes the product a long, because a
        // value such as 1,700,000,000 times 1000 would overflow int.
        helper.setText(R.id.tv_meeting_date, TimeUtils.millis2String(item.getStart_time() * 1000L, "MM月dd日"));
        helper.setText(R.id.tv_meeting_time, TimeUtils.millis2String(item.getStart_time() * 1000L, "HH:mm")
                + "-" + TimeUtils.millis2String(item.getEnd_time() * 1000L, "HH:mm"));

        // Status 1 shows the not-yet-started label, and the action block appears only when
        // self_created is 2, with the subscribed or subscribe icon picked from status. Status 2
        // shows the in-progress label and the enter icon.
        if (item.getM_status() == 1) {
            if (item.getSelf_created() == 2) {
                helper.getView(R.id.tv_meeting_type_on_going).setVisibility(View.GONE);
                helper.getView(R.id.tv_meeting_type_stay_start).setVisibility(View.VISIBLE);
                helper.getView(R.id.linear_meeting_type).setVisibility(View.VISIBLE);
                helper.setImageResource(R.id.iv_meeting_type, item.getStatus() == 1 ? R.drawable.icon_subscribed : R.drawable.icon_subscribe);
            } else {
                helper.getView(R.id.tv_meeting_type_on_going).setVisibility(View.GONE);
                helper.getView(R.id.tv_meeting_type_stay_start).setVisibility(View.VISIBLE);
                helper.getView(R.id.linear_meeting_type).setVisibility(View.GONE);
            }
        } else if (item.getM_status() == 2) {
            helper.getView(R.id.tv_meeting_type_on_going).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_meeting_type_stay_start).setVisibility(View.GONE);
            helper.getView(R.id.linear_meeting_type).setVisibility(View.VISIBLE);
            helper.setImageResource(R.id.iv_meeting_type, R.drawable.icon_enter);
        }
        helper.setText(R.id.tv_meeting_title, item.getHighlight_title() == null ? item.getTitle() : Html.fromHtml(item.getHighlight_title()));
        // When self_created is 1, the initiator name is replaced by a fixed label meaning the user
        // started the meeting.
        if (item.getSelf_created() == 1) {
            helper.setText(R.id.tv_meeting_initiator, "发起人：由我发起");
        } else {
            helper.setText(R.id.tv_meeting_initiator, "发起人：" + (item.getHighlight_real_name() == null ? item.getReal_name() : Html.fromHtml(item.getHighlight_real_name())));
        }
        helper.setText(R.id.tv_meeting_look_number, "观看：" + item.getMember_num());
    }
}
