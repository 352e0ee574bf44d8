/*
 * Renders each demand option of the talent filter as a checkbox in the shared
 * item_common_select_tag layout. The box is ticked from the item's selected flag and labelled with
 * the item's name.
 */
package com.peltanix.science.adapter.talent;

import android.content.Context;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.TalentFilterListBean;

public class TagDemandAdapter extends BaseQuickAdapter<TalentFilterListBean.DataBean.DemandListBean, BaseViewHolder> {
    private final Context mContext;

    public TagDemandAdapter(Context context) {
        super(R.layout.item_common_select_tag);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TalentFilterListBean.DataBean.DemandListBean item) {
        CheckBox mCheckBox = helper.getView(R.id.cb_box);
        // Both branches set the checkbox explicitly, so a recycled row is reset to this item's
        // state rather than keeping the previous one.
        if (item.isSelected()) {
            mCheckBox.setChecked(true);
        } else if (!item.isSelected()) {
            mCheckBox.setChecked(false);
        }
        mCheckBox.setText(item.getName());
    }


}
