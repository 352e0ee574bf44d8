/*
 * Binds the right column of the subject picker. Each child subject is a checkbox labelled with its
 * name, checked when isSelect is 1 and unchecked when it is 0, so the list always mirrors the
 * selection stored on the items.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.SubjectDomainBean;

/**
 * @ClassName: SubjectDomainRightAdapter
 */
public class SubjectDomainRightAdapter extends BaseQuickAdapter<SubjectDomainBean.DataBean.ChildListBean, BaseViewHolder> {

    private Context mContext;

    public SubjectDomainRightAdapter(Context context) {
        super(R.layout.item_subject_domain_right_me);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectDomainBean.DataBean.ChildListBean item) {

        CheckBox mCheckBox = helper.getView(R.id.cb_domain);
        if (item.getIsSelect() == 1) {
            mCheckBox.setChecked(true);
        } else if (item.getIsSelect() == 0) {
            mCheckBox.setChecked(false);
        }
        mCheckBox.setText(item.getSubjectName());
    }
}
