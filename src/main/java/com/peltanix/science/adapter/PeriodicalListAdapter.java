/*
 * Binds paper items to item_parper_list. The title is set as plain text with no sub or sup
 * handling, followed by author, journal, post date and comment count.
 */
package com.peltanix.science.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.PaperListBean;
import com.peltanix.science.utils.ConvertUtil;
import com.peltanix.science.utils.SPUtil;

public class PeriodicalListAdapter extends BaseQuickAdapter<PaperListBean.DataBean.ItemsBean, BaseViewHolder> {
    private final Context mContext;

    public PeriodicalListAdapter(Context context) {
        super(R.layout.item_parper_list);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PaperListBean.DataBean.ItemsBean item) {
        // The "is_chinese" value from SPUtil chooses the translated or the original title. It is
        // read on every bind, so a changed setting appears on rows bound after the change.
        if ((boolean) SPUtil.get(mContext, "is_chinese", false)) {
            baseViewHolder.setText(R.id.tv_title, item.getTranslatedTitle());
        } else {
            baseViewHolder.setText(R.id.tv_title, item.getTitle());
        }
        // A null author name is shown as an empty string, and a comment count of zero shows the
        // comment label instead of a number.
        baseViewHolder.setText(R.id.tv_author, item.getAuthorName() == null ? "" : item.getAuthorName());
        baseViewHolder.setText(R.id.tv_periodical, item.getJournalName());
        baseViewHolder.setText(R.id.tv_time, "发表时间：" + item.getPostDate());
        if (item.getCommentCount() != 0) {
            baseViewHolder.setText(R.id.tv_comment, ConvertUtil.formatNum(String.valueOf(item.getCommentCount()), false));
        } else {
            baseViewHolder.setText(R.id.tv_comment, "评论 ");
        }
    }
}
