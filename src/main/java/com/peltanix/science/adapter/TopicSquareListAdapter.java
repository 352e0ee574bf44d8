/*
 * Binds topic-square rows with the topic title and, when it is present, the post count followed by
 * a fixed suffix.
 */
package com.peltanix.science.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.TopicSquareAllBean;

/**
 * 话题广场-全部话题
 */
public class TopicSquareListAdapter extends BaseQuickAdapter<TopicSquareAllBean.DataBean.ItemsBean, BaseViewHolder> {
    private Context mContext;

    public TopicSquareListAdapter(Context context) {
        super(R.layout.item_topic_square);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TopicSquareAllBean.DataBean.ItemsBean item) {
        helper.setText(R.id.tv_topic_title, item.getTitle());
        // The post count is a boxed value. A null count leaves tv_post_num untouched instead of
        // printing "null" through string concatenation.
        if (item.getPostsCount() != null) {
            helper.setText(R.id.tv_post_num, item.getPostsCount() + "篇帖子");
        }
    }
}
