/*
 * Adapter for selected subject items: each row inflates item_selected_subjects and shows only the
 * subject name in mTag, while the base adapter holds the list and recycles rows.
 */
package com.peltanix.science;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.bean.SubjectDomainBean;

public  class SubjectDomainSelectedAdapter extends BaseQuickAdapter<SubjectDomainBean.DataBean.ChildListBean, BaseViewHolder> {
    public SubjectDomainSelectedAdapter( ) {

        super(R.layout.item_selected_subjects);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectDomainBean.DataBean.ChildListBean item) {
        helper.setText(R.id.mTag, item.getSubjectName());

    }
}
