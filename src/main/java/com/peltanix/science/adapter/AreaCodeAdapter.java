/*
 * Quick-adapter for the area code picker: each AreaCodeBean.DataBean fills one item_area_code row
 * with its country name and code.
 */
package com.peltanix.science.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.AreaCodeBean;

/**
 * One country a row: its name and its area code ("+86").
 */
public class AreaCodeAdapter extends BaseQuickAdapter<AreaCodeBean.DataBean, BaseViewHolder> {

    /**
     * The context is not kept; only the row layout is passed to the base adapter.
     */
    public AreaCodeAdapter(Context context) {
        super(R.layout.item_area_code);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaCodeBean.DataBean item) {
        helper.setText(R.id.tv_country_name, item.getCountryName());
        helper.setText(R.id.tv_country_code, item.getCountryCode());
    }
}
