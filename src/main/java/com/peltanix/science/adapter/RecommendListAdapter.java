/*
 * Renders feed recommendation cards: an author header from optional user info, title, content,
 * optional thumbnail, publish time, and share, comment and like counters with a like icon. Each
 * view is written on every bind, with item data or a fallback, so a recycled holder doesn't carry
 * over an earlier card's values.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.FoundRecommendListBean;
import com.peltanix.science.utils.ConvertUtil;
import com.peltanix.science.utils.GlideUtil;

public class RecommendListAdapter extends BaseQuickAdapter<FoundRecommendListBean.DataBean.ItemsBean, BaseViewHolder> {
    private final Context mContext;

    public RecommendListAdapter(Context context) {
        super(R.layout.item_recommend_list);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FoundRecommendListBean.DataBean.ItemsBean item) {
        // The header views are cleared first, so with no user info they stay empty rather than
        // showing a recycled holder's author.
        Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_user_head));
        helper.setText(R.id.tv_user_name, "");
        helper.setText(R.id.tv_user_job, "");
        // Without user info the header stays as cleared above; with it, an empty avatar or name
        // also leaves that view cleared.
        if (item.getUserInfo() != null) {
            if (!TextUtils.isEmpty(item.getUserInfo().getAvatar())) {
                GlideUtil.displayImageAvatar(mContext, item.getUserInfo().getAvatar(), (ImageView) helper.getView(R.id.iv_user_head));
            }

            if (!TextUtils.isEmpty(item.getUserInfo().getRealName())) {
                helper.setText(R.id.tv_user_name, item.getUserInfo().getRealName());
            }

            // With both set the line is the workplace, two spaces, then the job title; with only
            // one set, that one is shown, and an empty workplace shows the job title as is even
            // when it is empty too.
            if (!TextUtils.isEmpty(item.getUserInfo().getWorkplace()) && !TextUtils.isEmpty(item.getUserInfo().getJobTitle())) {
                helper.setText(R.id.tv_user_job, item.getUserInfo().getWorkplace() + "  " + item.getUserInfo().getJobTitle());
            } else if (TextUtils.isEmpty(item.getUserInfo().getWorkplace())) {
                helper.setText(R.id.tv_user_job, item.getUserInfo().getJobTitle());
            } else {
                helper.setText(R.id.tv_user_job, item.getUserInfo().getWorkplace());
            }
        }

        // A non-null highlighted title is parsed as HTML so its markup is styled; otherwise the
        // plain title is shown.
        helper.setText(R.id.tv_title, item.getHighlightTitle() == null ? item.getTitle() : Html.fromHtml(item.getHighlightTitle()));
        helper.setText(R.id.tv_content, item.getContent());
        // Visibility is set in both branches so a recycled image view doesn't keep an earlier
        // card's state; the placeholder also covers load errors, and corners are rounded by 8
        // pixels.
        if (!TextUtils.isEmpty(item.getThumbnailUrl())) {
            helper.getView(R.id.iv_content).setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getThumbnailUrl())
                    .placeholder(R.mipmap.icon_recommend_placeholder)
                    .error(R.mipmap.icon_recommend_placeholder)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                    .into((ImageView) helper.getView(R.id.iv_content));
        } else {
            helper.getView(R.id.iv_content).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_time, item.getPublishTime());
        // Each counter shows its formatted number when non-zero, and otherwise a word label
        // (share, comment, like) instead of 0.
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
        ImageView ivLikes = (ImageView) helper.getView(R.id.iv_likes);
        // Only isLike 0 shows the unliked icon; any other value counts as liked.
        if (item.getIsLike() == 0) {
            ivLikes.setImageResource(R.mipmap.icon_find_likes);
        } else {
            ivLikes.setImageResource(R.mipmap.icon_find_liked);
        }
    }
}
