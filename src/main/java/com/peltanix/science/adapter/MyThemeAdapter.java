/*
 * Binds theme rows in BaseQuickAdapter. Each row shows the source group's title, the theme title,
 * a combined comment and like count, and two badges for new likes and new comments. Each badge is
 * visible only when its flag equals exactly 1.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.CircleSubjectNotifyListBean;

public class MyThemeAdapter extends BaseQuickAdapter<CircleSubjectNotifyListBean.DataBean.ItemsBean, BaseViewHolder> {

    private final Context mContext;

    public MyThemeAdapter(Context context) {
        super(R.layout.item_my_theme);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleSubjectNotifyListBean.DataBean.ItemsBean item) {
        helper.setText(R.id.tv_theme_link, "来自小组：" + item.getClubTitle());
        helper.setText(R.id.tv_paper_status, item.getTitle());
        // For example, commentCount 3 and likeCount 5 give "3评论 · 5点赞".
        helper.setText(R.id.tv_theme_info, item.getCommentCount() + "评论 · " + item.getLikeCount() + "点赞");
        // Both badges are set in both branches, so a recycled view always drops a stale badge.
        if (item.getIsNewLike() == 1) {
            helper.getView(R.id.tv_new_praise).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_new_praise).setVisibility(View.GONE);
        }
        if (item.getIsNewComment() == 1) {
            helper.getView(R.id.tv_new_comment).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_new_comment).setVisibility(View.GONE);
        }
    }
}
