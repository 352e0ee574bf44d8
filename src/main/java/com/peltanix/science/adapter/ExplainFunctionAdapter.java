package com.peltanix.science.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.ExplainBean;
import com.peltanix.science.utils.ShareUtils;
import com.peltanix.science.utils.TextRichUtil;

import java.util.List;

/**
 * Shows explanation strings, making any listed title inside them clickable to copy.
 */
public class ExplainFunctionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private final Context mContext;
    private final List<ExplainBean.DataBean.EventStrListBean> mList;

    public ExplainFunctionAdapter(Context context, List<ExplainBean.DataBean.EventStrListBean> list) {
        super(R.layout.item_explain);
        this.mContext = context;
        this.mList = list;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Each title in the list is checked in turn until one is found in the item, so a later
        // title that is not in the item cannot reset the row to plain text.
        for (int i = 0; i < mList.size(); i++) {
            // A match turns the title part of the item into coloured, clickable text that copies
            // it to the clipboard.
            if (item.contains(mList.get(i).getTitle())) {
                TextRichUtil.setRichText((TextView) helper.getView(R.id.tv_explain), item, mList.get(i).getTitle(), mContext.getResources().getColor(R.color.dt_color_88f3), new TextRichUtil.RichClickLisentner() {
                    @Override
                    public void onClick(String copyInfo) {
                        ShareUtils.copyContentToClipboard(mContext, copyInfo);
                    }
                });
                break;
            } else {
                helper.setText(R.id.tv_explain, item);
            }
        }
    }
}
