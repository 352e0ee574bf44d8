/*
 * Shows each demand-preference domain as a check box whose text is the name and whose checked
 * state is copied from the item's selected flag.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.SettingDemandPreferenceBean;

public class DemandPreferenceAdapter extends BaseQuickAdapter<SettingDemandPreferenceBean.DataBean, BaseViewHolder> {

    private Context mContext;


    public DemandPreferenceAdapter(Context context) {
        super(R.layout.item_demand_preference);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SettingDemandPreferenceBean.DataBean item) {
        CheckBox mCheckBox = helper.getView(R.id.cb_domain);
        // No listener is set here, so nothing in this adapter writes a tapped state back to the
        // item.
        mCheckBox.setChecked(item.isSelected());
        mCheckBox.setText(item.getName());
    }
}
