/*
 * Shows identity types as selectable labels with at most one selected, tracked in a map from
 * position string to flag. A click closes the soft keyboard on the SettingPersonalInfo screen if
 * it is shown, sets every known key false and its own position true, then rebinds all rows. During
 * binding, the selected row writes its id and name into that screen and enables its next step.
 */
package com.peltanix.science.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.IdentityTypeBean;
import com.peltanix.science.ui.register.SettingPersonalInfo;
import com.peltanix.science.utils.KeyBordUtil;

import java.util.HashMap;

public class IdentityNewTypeAdapter extends BaseQuickAdapter<IdentityTypeBean.DataBean, BaseViewHolder> {

    private final HashMap<String, Boolean> statesIdentity = new HashMap<>();


    public IdentityNewTypeAdapter() {
        super(R.layout.item_identity_new_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, IdentityTypeBean.DataBean item) {
        helper.setText(R.id.tv_identity, item.getIdentityTypeName());
        TextView mTvIdentity = helper.getView(R.id.tv_identity);
        // The position is read once per bind, and the click handler uses this captured value.
        int position=getItemPosition(item);
        mTvIdentity.setOnClickListener(v -> {
            if (SettingPersonalInfo.getInstance() != null) {
                if (KeyBordUtil.isSoftInputShow(SettingPersonalInfo.getInstance())) {
                    KeyBordUtil.closeKeybord(SettingPersonalInfo.getInstance());
                }
            }
            mTvIdentity.setSelected(true);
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
            // Each bound row without a true entry gets an explicit false entry.
            statesIdentity.put(String.valueOf(position), false);
        }
        mTvIdentity.setSelected(isSelectedIdentity);

        // Nothing is written until the first click, since no entry starts true.
        if (mTvIdentity.isSelected()) {
            SettingPersonalInfo.getInstance().identityTypeId = item.getIdentityTypeId();
            SettingPersonalInfo.getInstance().identityTypeName = item.getIdentityTypeName();
            SettingPersonalInfo.getInstance().setNextEnable();
        }
    }

}
