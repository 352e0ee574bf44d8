/*
 * Binds circle search results: a rounded avatar, the title, the description, a post and member
 * count line, and a join icon chosen by follow status.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.SearchCircleListBean;
import com.peltanix.science.utils.GlideUtil;

public class MoreCirclesAdapter extends BaseQuickAdapter<SearchCircleListBean.DataBean.ItemsBean, BaseViewHolder> {


    private final Context mContext;
    public MoreCirclesAdapter(Context context) {
        super(R.layout.item_more_circles);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, SearchCircleListBean.DataBean.ItemsBean item) {

        GlideUtil.displayImageGrayRoundCorner(mContext, 10, item.getAvatar(), (ImageView) helper.getView(R.id.iv_circle_head));

        helper.setText(R.id.tv_circle_title,item.getTitle());
        helper.setText(R.id.tv_circle_info, item.getContent());
        // Both counts go into one string. For example, contentCount 12 and followCount 3 give
        // "12篇帖子 · 3个成员".
        helper.setText(R.id.tv_circle_count,item.getContentCount() +"篇帖子 · "+ item.getFollowCount()+ "个成员");

        ImageView ivJoin = (ImageView) helper.getView(R.id.iv_circle_join);
        // Only followStatus 0 shows the join icon. Every other value shows the joined icon.
        if (item.getFollowStatus() == 0){
            ivJoin.setImageResource(R.mipmap.icon_circle_join);
        }else {
            ivJoin.setImageResource(R.mipmap.icon_circle_joined);
        }

    }
}
