/*
 * Shows top-level base subjects as simple tags. Only each subject's name is bound into the tag
 * view of the item layout, and nothing else of the item is read.
 */
package com.peltanix.science.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.SubjectBaseBean;

public class SubjectBaseSelectedShowAdapter extends BaseQuickAdapter<SubjectBaseBean.DataBean, BaseViewHolder> {


    public SubjectBaseSelectedShowAdapter() {
        super(R.layout.item_selected_subjects_show);
    }


    @Override
    protected void convert(BaseViewHolder helper, SubjectBaseBean.DataBean item) {
        helper.setText(R.id.mTag, item.getSubjectName());

    }
}
