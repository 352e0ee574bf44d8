/*
 * Shows each string of the list unchanged as the text of one row in the item_explain layout.
 */
package com.peltanix.science.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;

public class ExplainAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private final Context mContext;

    public ExplainAdapter(Context context) {
        super(R.layout.item_explain);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The item string is set as it is, with no formatting or highlighting.
        helper.setText(R.id.tv_explain, item);
    }
}
