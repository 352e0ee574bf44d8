/*
 * Binds each followed circle into a row with its title, its post and member counts, and its
 * new-post count.
 */
package com.peltanix.science.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.FollowCircleListBean;

public class FollowCircleAdapter extends BaseQuickAdapter<FollowCircleListBean.DataBean.ItemsBean, BaseViewHolder> {
    private final Context mContext;

    public FollowCircleAdapter(Context context) {
        super(R.layout.item_follow_circle);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowCircleListBean.DataBean.ItemsBean item) {
        // The title is shown in the view with id tv_paper_status.
        helper.setText(R.id.tv_paper_status, item.getTitle());
        // Counts are concatenated with fixed Chinese units, so a contentCount of 12 and a
        // followCount of 3 give "12篇帖子 · 3个成员".
        helper.setText(R.id.tv_circle_info, item.getContentCount() + "篇帖子 · " + item.getFollowCount() + "个成员");
        helper.setText(R.id.tv_new_theme, item.getNewContentCount() + "篇新帖子");
    }
}
