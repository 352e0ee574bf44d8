/*
 * Renders one education record as a single line of text: start and end time, school, faculty and
 * education level, with each missing part replaced by an empty string.
 */
package com.peltanix.science.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.UserProfileBean;

public class EducationExperienceAdapter extends BaseQuickAdapter<UserProfileBean.DataBean.UserEducationDTOSBean, BaseViewHolder> {

    public EducationExperienceAdapter() {
        super(R.layout.item_education_experience);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserProfileBean.DataBean.UserEducationDTOSBean item) {
        //格式：开始时间—结束时间  学校  院系  学历
        String startTime = "";
        if (!TextUtils.isEmpty(item.getSchoolStartTime())) {
            startTime = item.getSchoolStartTime();
        }
        String endTime = "";
        if (!TextUtils.isEmpty(item.getSchoolEndTime())) {
            endTime = item.getSchoolEndTime();
        }
        String faculty = "";
        if (!TextUtils.isEmpty(item.getFaculty())) {
            faculty = item.getFaculty();
        }
        String schoolName = "";
        if (!TextUtils.isEmpty(item.getSchoolName())) {
            schoolName = item.getSchoolName();
        }
        String educationName = "";
        // The education level needs both a non-null educationDTO and a non-empty name.
        if (item.getEducationDTO() != null) {
            if (!TextUtils.isEmpty(item.getEducationDTO().getEducationName())) {
                educationName = item.getEducationDTO().getEducationName();
            }
        }
        // The school name is placed before the faculty. Empty parts keep their separators: a start
        // of "A", an empty end and faculty, a school of "S" and a level of "B" give "A—  S    B".
        helper.setText(R.id.tv_education_experience, startTime + "—" + endTime + "  " + schoolName + "  " + faculty + "  " + educationName);
    }
}
