/*
 * Binds each post item of a circle list into a row: the author block from the optional userInfo,
 * then title, content, circle name and time, then share, comment and like counts with a like-state
 * icon. Each bind sets every view in both branches of its checks, so a recycled row keeps nothing
 * from its previous item. The adapter holds only the Context passed in, which is used for image
 * loading and colour lookups.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.CircleListBean;
import com.peltanix.science.utils.ConvertUtil;
import com.peltanix.science.utils.GlideUtil;

/**
 * Single-layout adapter over the items of a CircleListBean page; the base adapter holds the data
 * list and calls convert for each row it binds.
 */
public class CommunicationCircleListAdapter extends BaseQuickAdapter<CircleListBean.DataBean.ItemsBean, BaseViewHolder> {
    private final Context mContext;

    public CommunicationCircleListAdapter(Context context) {
        super(R.layout.item_communication_circle_list);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleListBean.DataBean.ItemsBean item) {
        // Views in the author block are cleared when userInfo or a field is null or empty, so a
        // recycled row never shows the previous post's author.
        if (item.getUserInfo() != null) {
            if (!TextUtils.isEmpty(item.getUserInfo().getAvatar())) {
                GlideUtil.displayImageAvatar(mContext, item.getUserInfo().getAvatar(), (ImageView) helper.getView(R.id.iv_user_head));
            } else {
                Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_user_head));
            }
            if (!TextUtils.isEmpty(item.getUserInfo().getRealName())) {
                helper.setText(R.id.tv_user_name, item.getUserInfo().getRealName());
            } else {
                helper.setText(R.id.tv_user_name, "");
            }
            // Workplace and job title are joined by two spaces only when both are non-empty, so
            // "Lab" and "Professor" give "Lab  Professor". If the workplace is empty, the job
            // title is shown alone; if only the job title is empty, the workplace is shown alone.
            if (!TextUtils.isEmpty(item.getUserInfo().getWorkplace()) && !TextUtils.isEmpty(item.getUserInfo().getJobTitle())) {
                helper.setText(R.id.tv_user_job, item.getUserInfo().getWorkplace() + "  " + item.getUserInfo().getJobTitle());
            } else if (TextUtils.isEmpty(item.getUserInfo().getWorkplace())) {
                helper.setText(R.id.tv_user_job, item.getUserInfo().getJobTitle());
            } else {
                helper.setText(R.id.tv_user_job, item.getUserInfo().getWorkplace());
            }
        } else {
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_user_head));
            helper.setText(R.id.tv_user_name, "");
            helper.setText(R.id.tv_user_job, "");
        }
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_circle, item.getClubTitle());
        helper.setText(R.id.tv_time, item.getCreateTime());
        // A zero count shows the action label instead of a number. A non-zero count is turned into
        // a string and passed through ConvertUtil.formatNum with false. The same pattern repeats
        // for comments and likes.
        if (item.getShareCount() != 0) {
            helper.setText(R.id.tv_share, ConvertUtil.formatNum(String.valueOf(item.getShareCount()), false));
        } else {
            helper.setText(R.id.tv_share, "分享");
        }
        if (item.getCommentCount() != 0) {
            helper.setText(R.id.tv_comment, ConvertUtil.formatNum(String.valueOf(item.getCommentCount()), false));
        } else {
            helper.setText(R.id.tv_comment, "评论");
        }
        if (item.getLikeCount() != 0) {
            helper.setText(R.id.tv_likes, ConvertUtil.formatNum(String.valueOf(item.getLikeCount()), false));
        } else {
            helper.setText(R.id.tv_likes, "点赞");
        }
        ImageView ivLikes = helper.getView(R.id.iv_likes);
        TextView tvLikes = helper.getView(R.id.tv_likes);
        // An isLike of 0 means not liked and gets the first icon and colour; any other value is
        // treated as liked.
        if (item.getIsLike() == 0) {
            ivLikes.setImageResource(R.mipmap.icon_find_likes);
            tvLikes.setTextColor(mContext.getColor(R.color.dt_color_ff959));
        } else {
            ivLikes.setImageResource(R.mipmap.icon_find_liked);
            tvLikes.setTextColor(mContext.getColor(R.color.dt_color_ffff9));
        }
    }
}
