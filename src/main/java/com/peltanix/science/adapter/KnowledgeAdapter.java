/*
 * Binds knowledge items in three view types. Types 1 and 3 share a layout but format the line
 * under the title differently. Type 2 has its own layout, where the title and author each hide
 * when empty. Every type shows the creation date in a Chinese year-month-day format.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.KnowledgeBean;

public class KnowledgeAdapter extends BaseMultiItemQuickAdapter<KnowledgeBean.DataBean.ItemsBean, BaseViewHolder> {
    private final Context mContext;

    public KnowledgeAdapter(Context context) {
        super(null);
        this.mContext = context;
        // Passing null starts with no data. Types 1 and 3 map to the same layout.
        addItemType(1, R.layout.item_knowledge_one);
        addItemType(2, R.layout.item_knowledge_two);
        addItemType(3, R.layout.item_knowledge_one);
    }

    @Override
    protected void convert(BaseViewHolder helper, KnowledgeBean.DataBean.ItemsBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_title, item.getTitle());
                // createTime is treated as seconds and turned into milliseconds. The 1000L keeps
                // the product in long even if createTime is an int, because a value near
                // 1,700,000,000 times 1000 would pass the int range.
                helper.setText(R.id.tv_add_time, "添加时间：" + TimeUtils.millis2String(item.getCreateTime() * 1000L, "yyyy年MM月dd日"));
                break;
            case 2:
                // Visibility is set in both branches because a reused holder may have hidden the
                // view for an earlier item.
                if (!TextUtils.isEmpty(item.getTitle())) {
                    helper.getView(R.id.tv_title).setVisibility(View.VISIBLE);
                    // Html.fromHtml turns markup into plain text, so a title such as "<i>x</i>"
                    // shows as "x".
                    helper.setText(R.id.tv_title, Html.fromHtml(item.getTitle()).toString());
                } else {
                    helper.getView(R.id.tv_title).setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(item.getAuthors())) {
                    helper.getView(R.id.tv_author).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_author, "作者：" + item.getAuthors());
                } else {
                    helper.getView(R.id.tv_author).setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_add_time, "添加时间：" + TimeUtils.millis2String(item.getCreateTime() * 1000L, "yyyy年MM月dd日"));
                break;
            case 3:
                helper.setText(R.id.tv_title, item.getTitle());
                // The authors value is joined directly before the date. A null authors value would
                // be concatenated as the text "null".
                helper.setText(R.id.tv_add_time, item.getAuthors() + "· " + TimeUtils.millis2String(item.getCreateTime() * 1000L, "yyyy年MM月dd日"));
                break;
        }
    }
}
