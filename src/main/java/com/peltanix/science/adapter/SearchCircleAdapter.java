/*
 * Binds circle search results to a title and one stats line that combines the post and member
 * counts.
 */
package com.peltanix.science.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.SearchCircleBean;

public class SearchCircleAdapter extends BaseQuickAdapter<SearchCircleBean.DataBean, BaseViewHolder> {
    private final Context mContext;

    public SearchCircleAdapter(Context context) {
        super(R.layout.item_search_circle);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchCircleBean.DataBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // For example, 12 posts and 340 members give "12篇帖子 ｜ 340个成员", with a full-width bar as
        // the separator.
        helper.setText(R.id.tv_count, item.getContentCount() + "篇帖子 ｜ " + item.getFollowCount() + "个成员");
    }
}
