/*
 * Club column of the circle square: each item fills a row with a rounded icon loaded through
 * GlideUtil, title, intro, a count line and a join icon.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.ClubListBean;
import com.peltanix.science.utils.GlideUtil;

/**
 * 圈子广场-右侧圈子列表: a club with its counts and a join button (joined clubs show "已加入").
 */
public class CircleSquareRightAdapter extends BaseQuickAdapter<ClubListBean.DataBean.ItemsBean, BaseViewHolder> {

    private final Context mContext;

    public CircleSquareRightAdapter(Context context) {
        super(R.layout.item_circle_square_right);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClubListBean.DataBean.ItemsBean item) {
        GlideUtil.displayImageGrayRoundCorner(mContext, 10, item.getIcon(), (ImageView) helper.getView(R.id.iv_circle_head));
        helper.setText(R.id.tv_circle_title, item.getTitle());
        helper.setText(R.id.tv_circle_info, item.getContent());
        // Counts are concatenated into one text, so 12 posts and 5 members read "12篇帖子 · 5个成员".
        helper.setText(R.id.tv_circle_count, item.getContentCount() + "篇帖子 · " + item.getFollowCount() + "个成员");
        // Only joinFlag 0 shows the join icon; every other value shows the joined icon.
        helper.setImageResource(R.id.iv_circle_join, item.getJoinFlag() == 0 ? R.mipmap.icon_club_join : R.mipmap.icon_club_joined);
    }
}
