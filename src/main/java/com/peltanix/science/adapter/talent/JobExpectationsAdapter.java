/*
 * Shows each job-expectation tag as a checkbox from item_job_expectations, ticked from the item's
 * selected flag and labelled with its name.
 */
package com.peltanix.science.adapter.talent;

import android.content.Context;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.TagExpectBean;

public class JobExpectationsAdapter extends BaseQuickAdapter<TagExpectBean.DataBean, BaseViewHolder> {
    private Context mContext;

    public JobExpectationsAdapter(Context context) {
        super(R.layout.item_job_expectations);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TagExpectBean.DataBean item) {
        // The tick is set on every bind, so a recycled row never keeps the checked state of the
        // item it showed before.
        CheckBox mCheckBox = helper.getView(R.id.cb_domain);
        mCheckBox.setChecked(item.isSelected());
        mCheckBox.setText(item.getName());
    }


}
