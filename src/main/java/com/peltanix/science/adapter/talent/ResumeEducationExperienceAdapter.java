/*
 * Formats one education entry of a résumé into a single line of text. The start and end dates are
 * joined by an em dash, followed by school, faculty and degree, each separated by two spaces.
 */
package com.peltanix.science.adapter.talent;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.TalentResumeInfoBean;

public class ResumeEducationExperienceAdapter extends BaseQuickAdapter<TalentResumeInfoBean.DataBean.EducationListBean, BaseViewHolder> {
    public ResumeEducationExperienceAdapter() {
        super(R.layout.item_education_experience);
    }

    @Override
    protected void convert(BaseViewHolder helper, TalentResumeInfoBean.DataBean.EducationListBean item) {
        // Each part defaults to an empty string, so a null or empty field drops out of the line
        // instead of appearing as "null"; the separators stay in place.
        String schoolStartTime = "";
        String schoolEndTime = "";
        String faculty="";
        String schoolName="";
        String educationName="";
        if (!TextUtils.isEmpty(item.getSchoolStartTime())) {
            schoolStartTime = item.getSchoolStartTime();
        }
        if (!TextUtils.isEmpty(item.getSchoolEndTime())) {
            schoolEndTime = item.getSchoolEndTime();
        }
        if (!TextUtils.isEmpty(item.getFaculty())) {
            faculty = item.getFaculty();
        }
        if (!TextUtils.isEmpty(item.getSchoolName())) {
            schoolName = item.getSchoolName();
        }
        if (!TextUtils.isEmpty(item.getEducationName())) {
            educationName = item.getEducationName();
        }
        // Example: start 2015.09, no end, school Example University, faculty Physics, degree
        // Master gives "2015.09—  Example University  Physics  Master".
        helper.setText(R.id.tv_education_experience, schoolStartTime + "—" + schoolEndTime + "  " + schoolName + "  " + faculty + "  " + educationName);
    }
}
