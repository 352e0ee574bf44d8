/*
 * Read-only rows for the education entries in the claim screen; each entry fills one
 * item_claim_education row with school, major with degree, and years.
 */
package com.peltanix.science.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.ScholarStatusInfoBean;

/**
 * Education rows of a scholar's profile in the claim screen: school, major and degree, years.
 */
public class ClaimEducationExperienceAdapter extends BaseQuickAdapter<ScholarStatusInfoBean.DataBean.ScholarUserEducationDTOListBean, BaseViewHolder> {

    public ClaimEducationExperienceAdapter() {
        super(R.layout.item_claim_education);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScholarStatusInfoBean.DataBean.ScholarUserEducationDTOListBean item) {
        helper.setText(R.id.tv_school, item.getSchoolName());
        // Major and degree share one line, separated by a single space.
        helper.setText(R.id.tv_major, item.getMajor() + " " + item.getEducation());
        // Years join with a hyphen, e.g. 2010 and 2014 give "2010-2014".
        helper.setText(R.id.tv_time, item.getStartTime() + "-" + item.getEndTime());
    }
}
