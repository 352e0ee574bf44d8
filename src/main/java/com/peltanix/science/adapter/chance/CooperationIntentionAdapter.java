/*
 * Binds each cooperation-intention or recruitment tag to a checkbox row in item_job_expectations,
 * showing the tag name and checked state; the adapter only renders and tracks no clicks itself.
 */
package com.peltanix.science.adapter.chance;

import android.content.Context;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.CooperationBean;

/**
 * 合作意向或招聘标签Adapter
 */
public class CooperationIntentionAdapter extends BaseQuickAdapter<CooperationBean.DataBean.TagsListBean, BaseViewHolder> {

    private Context mContext;

    public CooperationIntentionAdapter(Context context) {
        super(R.layout.item_job_expectations);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CooperationBean.DataBean.TagsListBean item) {
        CheckBox mCheckBox = (CheckBox) helper.getView(R.id.cb_domain);
        // The checked state comes from the bean on every bind, so a recycled row never keeps
        // another tag's check.
        mCheckBox.setChecked(item.isSelected());
        mCheckBox.setText(item.getName());
    }
}
