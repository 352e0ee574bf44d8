/*
 * Binds related-data rows in BaseQuickAdapter, showing each title.
 */
package com.peltanix.science.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.RelatedDataListBean;

public class PaperFileAdapter extends BaseQuickAdapter<RelatedDataListBean.DataBean, BaseViewHolder> {

    private Context mContext;

    public PaperFileAdapter(Context context) {
        super(R.layout.item_related_data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RelatedDataListBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getTitle());
        // The split view is hidden only at layout position 0, so separators appear between rows
        // but not above the first.
        helper.setGone(R.id.split, helper.getLayoutPosition() == 0);
    }
}
