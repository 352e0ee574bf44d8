/*
 * Shows selected child subjects from the domain tree as name-only tags. It uses the same item
 * layout as the selected list for base subjects.
 */
package com.peltanix.science.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.SubjectDomainBean;

public class SubjectDomainSelectedAdapter extends BaseQuickAdapter<SubjectDomainBean.DataBean.ChildListBean, BaseViewHolder> {


    public SubjectDomainSelectedAdapter() {
        super(R.layout.item_selected_subjects);
    }


    @Override
    protected void convert(BaseViewHolder helper, SubjectDomainBean.DataBean.ChildListBean item) {
        helper.setText(R.id.mTag, item.getSubjectName());
    }
}
