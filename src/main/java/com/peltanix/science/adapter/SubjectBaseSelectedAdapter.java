/*
 * Shows each selected child subject of the base subject tree as a single tag that reads only the
 * subject's name. The adapter keeps no state beyond the base adapter's data list.
 */
package com.peltanix.science.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.SubjectBaseBean;

public class SubjectBaseSelectedAdapter extends BaseQuickAdapter<SubjectBaseBean.DataBean.ChildListBean, BaseViewHolder> {


    public SubjectBaseSelectedAdapter() {
        super(R.layout.item_selected_subjects);
    }


    @Override
    protected void convert(BaseViewHolder helper, SubjectBaseBean.DataBean.ChildListBean item) {
        helper.setText(R.id.mTag, item.getSubjectName());
    }
}
