/*
 * Read-only rows for the work entries in the claim screen; each entry fills one item_claim_work
 * row with workplace, position and years.
 */
package com.peltanix.science.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.ScholarStatusInfoBean;

/**
 * Work rows of a scholar's profile in the claim screen: workplace, position, years.
 */
public class ClaimWorkExperienceAdapter extends BaseQuickAdapter<ScholarStatusInfoBean.DataBean.ScholarUserWorkDTOListBean, BaseViewHolder> {

    public ClaimWorkExperienceAdapter() {
        super(R.layout.item_claim_work);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScholarStatusInfoBean.DataBean.ScholarUserWorkDTOListBean item) {
        helper.setText(R.id.tv_workplace, item.getWorkplace());
        helper.setText(R.id.tv_position, item.getPosition());
        // Years join with a hyphen, e.g. 2015 and 2020 give "2015-2020".
        helper.setText(R.id.tv_time, item.getStartTime() + "-" + item.getEndTime());
    }
}
