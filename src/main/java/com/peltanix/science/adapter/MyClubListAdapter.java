/*
 * Binds the user's club list: a rounded icon, the title, the description and a post and member
 * count line. Unlike the circle search rows, it shows no join state.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.UserClubListBean;
import com.peltanix.science.utils.GlideUtil;

public class MyClubListAdapter extends BaseQuickAdapter<UserClubListBean.DataBean.ItemsBean, BaseViewHolder> {

    private final Context mContext;
    public MyClubListAdapter(Context context) {
        super(R.layout.item_my_club_list);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, UserClubListBean.DataBean.ItemsBean item) {
        // The image comes from getIcon rather than an avatar field. The same corner radius of 10
        // as the circle rows is used.
        GlideUtil.displayImageGrayRoundCorner(mContext, 10, item.getIcon(), (ImageView) helper.getView(R.id.iv_circle_head));

        helper.setText(R.id.tv_circle_title,item.getTitle());
        helper.setText(R.id.tv_circle_info, item.getContent());
        // For example, contentCount 5 and followCount 20 give "5篇帖子 · 20个成员".
        helper.setText(R.id.tv_circle_count,item.getContentCount() +"篇帖子 · "+ item.getFollowCount()+ "个成员");

    }
}
