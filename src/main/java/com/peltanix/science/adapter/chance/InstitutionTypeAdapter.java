/*
 * Renders institution-type tags as a single-choice list and reports the chosen tag's id to the
 * add-chance screen. The selection lives in a map from position string to flag, not in the beans.
 * A bean marked selected seeds the map only while nothing is selected yet. A tap clears every
 * known key, marks the tapped position and rebinds all rows. Each bind that finds its row selected
 * writes the item id into AddChanceActivity.institutionId.
 */
package com.peltanix.science.adapter.chance;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.CooperationBean;
import com.peltanix.science.ui.me.chance.AddChanceActivity;
import com.peltanix.science.utils.KeyBordUtil;

import java.util.HashMap;

public class InstitutionTypeAdapter extends BaseQuickAdapter<CooperationBean.DataBean.TagsListBean, BaseViewHolder> {
    private final HashMap<String, Boolean> statesIdentity = new HashMap<>();

    public InstitutionTypeAdapter() {
        super(R.layout.item_single_selected);
    }

    @Override
    protected void convert(BaseViewHolder helper, CooperationBean.DataBean.TagsListBean item) {
        helper.setText(R.id.tv_tag, item.getName());
        TextView mTvTag = helper.getView(R.id.tv_tag);
        final int position = getItemPosition(item);
        if (item.isSelected()) {
            // Example: with rows 0-3 and row 2 preselected, the map gets {"2":true}. After a tap
            // on row 0, the map already holds a true, so row 2's bean flag no longer wins.
            if (!statesIdentity.containsValue(true)) {
                statesIdentity.put(String.valueOf(position), true);
            }
        }
        mTvTag.setOnClickListener(v -> {
            if (AddChanceActivity.getInstance() != null){
                if (KeyBordUtil.isSoftInputShow(AddChanceActivity.getInstance())) {
                    KeyBordUtil.closeKeybord(AddChanceActivity.getInstance());
                }
            }
            for (String key : statesIdentity.keySet()) {
                statesIdentity.put(key, false);
            }
            statesIdentity.put(String.valueOf(position), true);
            notifyDataSetChanged();
        });

        boolean isSelectedIdentity;
        if (statesIdentity.get(String.valueOf(position)) != null && statesIdentity.get(String.valueOf(position))) {
            isSelectedIdentity = true;
        } else {
            isSelectedIdentity = false;
            statesIdentity.put(String.valueOf(position), false);
        }
        mTvTag.setSelected(isSelectedIdentity);
        if (mTvTag.isSelected()){
            AddChanceActivity.getInstance().institutionId = item.getId();
        }
    }
}
