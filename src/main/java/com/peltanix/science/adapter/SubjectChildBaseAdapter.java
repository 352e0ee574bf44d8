/*
 * Shows child subjects as checkboxes labelled with the subject name, each one checked or unchecked
 * from the item's selected flag.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.SubjectBaseBean;

/**
 * @ClassName: SubjectChildBaseAdapter
 */
public class SubjectChildBaseAdapter extends BaseQuickAdapter<SubjectBaseBean.DataBean.ChildListBean, BaseViewHolder> {

    private final Context mContext;

    public SubjectChildBaseAdapter(Context context) {
        super(R.layout.item_subject_domain_right);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectBaseBean.DataBean.ChildListBean item) {

        CheckBox mCheckBox = helper.getView(R.id.cb_domain);
        // The check state is set on every bind in both directions, so a recycled checkbox never
        // carries the previous row's state. Nothing here writes a user's toggle back to the item.
        if (item.isSelected()) {
            mCheckBox.setChecked(true);
        } else if (!item.isSelected()) {
            mCheckBox.setChecked(false);
        }
        mCheckBox.setText(item.getSubjectName());
    }
}
