/*
 * Formats one work entry of a résumé into a single line of text. The start and end dates are
 * joined by an em dash, followed by company and job title, each separated by two spaces.
 */
package com.peltanix.science.adapter.talent;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.TalentResumeInfoBean;

public class ResumeWorkExperienceAdapter extends BaseQuickAdapter<TalentResumeInfoBean.DataBean.WorkListBean, BaseViewHolder> {

    public ResumeWorkExperienceAdapter() {
        super(R.layout.item_work_experience);
    }

    @Override
    protected void convert(BaseViewHolder helper, TalentResumeInfoBean.DataBean.WorkListBean item) {
        // Null or empty fields become empty strings, so only their separators remain in the line.
        String workingStartTime = "";
        String workingEndTime= "";
        String companyName= "";
        String jobTitle="";
        if (!TextUtils.isEmpty(item.getWorkingStartTime())) {
            workingStartTime = item.getWorkingStartTime();
        }
        if (!TextUtils.isEmpty(item.getWorkingEndTime())) {
            workingEndTime = item.getWorkingEndTime();
        }
        if (!TextUtils.isEmpty(item.getCompanyName())) {
            companyName = item.getCompanyName();
        }
        if (!TextUtils.isEmpty(item.getJobTitle())) {
            jobTitle = item.getJobTitle();
        }
        // Example: start 2018.03, end 2021.07, no company, title Engineer gives "2018.03—2021.07
        // Engineer"; the two gaps around the empty company merge into four spaces.
        helper.setText(R.id.tv_work_experience, workingStartTime + "—" + workingEndTime + "  " + companyName + "  " + jobTitle);
    }
}
