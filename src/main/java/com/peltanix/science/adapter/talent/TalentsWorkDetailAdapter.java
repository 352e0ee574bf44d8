/*
 * Work history rows of a talent's detail: company and job title hide when empty, and the time line
 * shows whichever of start and end exist.
 */
package com.peltanix.science.adapter.talent;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.TalentsDetailBean;

public class TalentsWorkDetailAdapter extends BaseQuickAdapter<TalentsDetailBean.DataBean.WorkListBean, BaseViewHolder> {
    private final Context mContext;

    public TalentsWorkDetailAdapter(Context context) {
        super(R.layout.item_talents_work_detail);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TalentsDetailBean.DataBean.WorkListBean item) {
        TextView tvWorkPlace = helper.getView(R.id.tv_workplace);
        TextView tvJobTitle = helper.getView(R.id.tv_jobtitle);
        TextView tvTime = helper.getView(R.id.tv_time);
        // A null or empty company hides the view, so a recycled row keeps no old company text.
        if (null != item.getCompanyName() && !TextUtils.isEmpty(item.getCompanyName())) {
            tvWorkPlace.setVisibility(View.VISIBLE);
            tvWorkPlace.setText(item.getCompanyName());
        } else {
            tvWorkPlace.setVisibility(View.GONE);
        }
        // The same rule as the company: an empty job title hides its view.
        if (null != item.getJobTitle() && !TextUtils.isEmpty(item.getJobTitle())) {
            tvJobTitle.setVisibility(View.VISIBLE);
            tvJobTitle.setText(item.getJobTitle());
        } else {
            tvJobTitle.setVisibility(View.GONE);
        }
        // Both times give "2018-2021"; neither gives empty text; one alone is shown bare, e.g.
        // only an end of 2021 shows "2021".
        if (!TextUtils.isEmpty(item.getWorkingStartTime()) && !TextUtils.isEmpty(item.getWorkingEndTime())) {
            tvTime.setText(item.getWorkingStartTime() + "-" + item.getWorkingEndTime());
        } else if (TextUtils.isEmpty(item.getWorkingStartTime()) && TextUtils.isEmpty(item.getWorkingEndTime())) {
            tvTime.setText("");
        } else {
            if (!TextUtils.isEmpty(item.getWorkingStartTime())) {
                tvTime.setText(item.getWorkingStartTime());
            } else {
                tvTime.setText(item.getWorkingEndTime());
            }
        }

    }
}
