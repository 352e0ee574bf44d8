/*
 * Shows one work-experience entry as a single line of text: the start time, a dash, the end time,
 * the company and the job title, with two spaces between the parts.
 */
package com.peltanix.science.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.UserProfileBean;

public class WorkExperienceAdapter extends BaseQuickAdapter<UserProfileBean.DataBean.UserWorkDTOSBean, BaseViewHolder> {
    public WorkExperienceAdapter() {
        super(R.layout.item_work_experience);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserProfileBean.DataBean.UserWorkDTOSBean item) {
        // Each field defaults to an empty string, so a null value never prints as "null". For
        // example, with no end time and no job title, the text becomes the start time, "—", two
        // spaces, the company and two trailing spaces.
        String startTime = "";
        String endTime = "";
        String companyName = "";
        String jobTitle = "";
        if (!TextUtils.isEmpty(item.getWorkingStartTime())) {
            startTime = item.getWorkingStartTime();
        }
        if (!TextUtils.isEmpty(item.getWorkingEndTime())) {
            endTime = item.getWorkingEndTime();
        }
        if (!TextUtils.isEmpty(item.getCompanyName())) {
            companyName = item.getCompanyName();
        }
        if (!TextUtils.isEmpty(item.getJobTitle())) {
            jobTitle = item.getJobTitle();
        }
        helper.setText(R.id.tv_work_experience, startTime + "—" + endTime + "  " + companyName + "  " + jobTitle);
    }
}
