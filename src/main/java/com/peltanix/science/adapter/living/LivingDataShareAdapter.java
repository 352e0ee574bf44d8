/*
 * Lists shared data items, one row per item, putting each item's title into tv_title of
 * item_living_data_list and nothing more.
 */
package com.peltanix.science.adapter.living;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.RelatedDataListBean;

public class LivingDataShareAdapter extends BaseQuickAdapter<RelatedDataListBean.DataBean, BaseViewHolder> {
    private Context mContext;

    public LivingDataShareAdapter(Context context) {
        super(R.layout.item_living_data_list);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RelatedDataListBean.DataBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
    }
}
