/*
 * Binds one education entry of a talent card into the work-row layout item_talents_work, reusing
 * its three text views. School goes in the workplace slot, faculty and degree in the job-title
 * slot, and the study period in the time slot.
 */
package com.peltanix.science.adapter.talent;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.TalentsListBean;

public class TalentsEducationAdapter extends BaseQuickAdapter<TalentsListBean.DataBean.EducationListBean, BaseViewHolder> {
    private final Context mContext;

    public TalentsEducationAdapter(Context context) {
        super(R.layout.item_talents_work);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TalentsListBean.DataBean.EducationListBean item) {
        TextView tvWorkPlace = helper.getView(R.id.tv_workplace);
        TextView tvJobTitle = helper.getView(R.id.tv_jobtitle);
        TextView tvTime = helper.getView(R.id.tv_time);
        // TextUtils.isEmpty already treats null as empty. Setting visibility in both branches
        // resets recycled rows that earlier hid or showed the school.
        if (null != item.getSchoolName() && !TextUtils.isEmpty(item.getSchoolName())) {
            tvWorkPlace.setVisibility(View.VISIBLE);
            tvWorkPlace.setText(item.getSchoolName());
        } else {
            tvWorkPlace.setVisibility(View.GONE);
        }
        // Faculty and degree are joined with a hyphen; for example, Physics and Master give
        // "Physics-Master". With only one of them present it is shown alone, and with neither the
        // view is hidden.
        if (!TextUtils.isEmpty(item.getFaculty()) && !TextUtils.isEmpty(item.getEducationName())) {
            tvJobTitle.setVisibility(View.VISIBLE);
            tvJobTitle.setText(item.getFaculty() + "-" + item.getEducationName());
        } else if(!TextUtils.isEmpty(item.getFaculty()) && TextUtils.isEmpty(item.getEducationName())||TextUtils.isEmpty(item.getFaculty()) && !TextUtils.isEmpty(item.getEducationName())) {
            tvJobTitle.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getFaculty())){
                tvJobTitle.setText(item.getFaculty());
            } else {
                tvJobTitle.setText(item.getEducationName());
            }
        } else {
            tvJobTitle.setVisibility(View.GONE);
        }
        // The time view is never hidden. Both dates give "2015.09-2019.06", a single date is shown
        // alone, and no dates leave an empty text.
        if (!TextUtils.isEmpty(item.getSchoolStartTime()) && !TextUtils.isEmpty(item.getSchoolEndTime())) {
            tvTime.setText(item.getSchoolStartTime() + "-" + item.getSchoolEndTime());
        } else if (TextUtils.isEmpty(item.getSchoolStartTime()) && TextUtils.isEmpty(item.getSchoolEndTime())){
            tvTime.setText("");
        } else {
            if (!TextUtils.isEmpty(item.getSchoolStartTime())) {
                tvTime.setText(item.getSchoolStartTime());
            } else {
                tvTime.setText(item.getSchoolEndTime());
            }
        }
    }
}
