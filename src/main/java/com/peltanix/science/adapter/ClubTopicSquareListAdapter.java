/*
 * Binds topic-square entries to a list in one shared layout, each row showing only the topic's
 * title prefixed by '#'.
 */
package com.peltanix.science.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.TopicSquareBean;

public class ClubTopicSquareListAdapter extends BaseQuickAdapter<TopicSquareBean.DataBean.TopicListBean, BaseViewHolder> {

    private Context mContext;

    public ClubTopicSquareListAdapter(Context context) {
        super(R.layout.item_club_topic);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicSquareBean.DataBean.TopicListBean item) {
        // Only the title is bound; a null title shows as "#null" through string concatenation.
        helper.setText(R.id.mTag, "#" + item.getTitle());
    }
}
