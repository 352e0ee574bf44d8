/*
 * Binds mixed search results to two row layouts, picked by each item's view type: type 0 rows use
 * item_recommend_list and show a thumbnail image, and type 1 rows use
 * item_search_communication_circle_list and show the item's target title instead. Both branches
 * fill the same author, title, content, time, share, comment and like views from the item. A field
 * added to one branch must therefore be added to the other by hand. The adapter keeps the Context
 * passed in for image loading and color lookup.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.SearchCircleDynamicAndSubjectBean;
import com.peltanix.science.utils.ConvertUtil;
import com.peltanix.science.utils.GlideUtil;

public class SearchCircleDynamicAndSubjectAdapter extends BaseMultiItemQuickAdapter<SearchCircleDynamicAndSubjectBean.DataBean.ItemsBean, BaseViewHolder> {

    private final Context mContext;

    /**
     * Registers each view type against its layout. The keys 0 and 1 must match the item types the
     * beans report, because convert switches on helper.getItemViewType(). The list passed to super
     * is null, so rows come only from data set on the adapter later.
     */
    public SearchCircleDynamicAndSubjectAdapter(Context context) {
        super(null);
        mContext = context;
        addItemType(0, R.layout.item_recommend_list);
        addItemType(1, R.layout.item_search_communication_circle_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchCircleDynamicAndSubjectBean.DataBean.ItemsBean item) {
        // A view type other than 0 or 1 matches no case and binds nothing.
        switch (helper.getItemViewType()) {
            case 0:
                //动态
                if (item.getUserInfo() != null) {
                    // Avatar and name are cleared when absent, so a recycled view does not keep the
                    // previous item's values.
                    if (!TextUtils.isEmpty(item.getUserInfo().getAvatar())) {
                        GlideUtil.displayImageAvatar(mContext, item.getUserInfo().getAvatar(), helper.getView(R.id.iv_user_head));
                    } else {
                        Glide.with(mContext).clear((ImageView) helper.getView(R.id.iv_user_head));
                    }
                    if (!TextUtils.isEmpty(item.getUserInfo().getRealName())) {
                        helper.setText(R.id.tv_user_name, item.getUserInfo().getRealName());
                    } else {
                        helper.setText(R.id.tv_user_name, "");
                    }
                    // Job line example: workplace "Lab A" and job title "Lecturer" give "Lab A
                    // Lecturer", joined by two spaces. An empty workplace shows the job title
                    // alone, which may itself be empty, and any other case shows the workplace
                    // alone.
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
                }
                // Only a null highlight falls back to the plain title. A non-null highlight is
                // parsed as HTML so its markup renders as styled text.
                helper.setText(R.id.tv_title, item.getHighlightTitle() == null ? item.getTitle() : Html.fromHtml(item.getHighlightTitle()));
                helper.setText(R.id.tv_content, item.getContent());
                // Without a URL the thumbnail is set GONE, so the row collapses. Otherwise it is
                // made visible again, because a reused row may have hidden it, and loaded with 8
                // px rounded corners and the same placeholder image while loading and on error.
                if (!TextUtils.isEmpty(item.getThumbnailUrl())) {
                    helper.getView(R.id.iv_content).setVisibility(View.VISIBLE);
                    Glide.with(mContext)
                            .load(item.getThumbnailUrl())
                            .placeholder(R.mipmap.icon_recommend_placeholder)
                            .error(R.mipmap.icon_recommend_placeholder)
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                            .into((ImageView) helper.getView(R.id.iv_content));
                } else {
                    helper.getView(R.id.iv_content).setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_time, item.getPublishTime());
                // Each counter shows its count through ConvertUtil.formatNum when non-zero and a
                // fixed label when zero. Both branches set the text, so a reused row never keeps
                // an old count.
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
                ImageView ivDynamicLikes = helper.getView(R.id.iv_likes);
                TextView tvDynamicLikes = helper.getView(R.id.tv_likes);
                // An isLike of 0 selects the unliked icon and text color. Any other value, such as
                // 1, selects the liked pair. The color applies to whatever count or label was set
                // on tv_likes above.
                if (item.getIsLike() == 0) {
                    ivDynamicLikes.setImageResource(R.mipmap.icon_find_likes);
                    tvDynamicLikes.setTextColor(mContext.getColor(R.color.dt_color_ff959));
                } else {
                    ivDynamicLikes.setImageResource(R.mipmap.icon_find_liked);
                    tvDynamicLikes.setTextColor(mContext.getColor(R.color.dt_color_ffff9));
                }
                break;
            case 1:
                //学科
                if (item.getUserInfo() != null) {
                    if (!TextUtils.isEmpty(item.getUserInfo().getAvatar())) {
                        GlideUtil.displayImageAvatar(mContext, item.getUserInfo().getAvatar(), helper.getView(R.id.iv_user_head));
                    }
                    if (!TextUtils.isEmpty(item.getUserInfo().getRealName())) {
                        helper.setText(R.id.tv_user_name, item.getUserInfo().getRealName());
                    }
                    if (!TextUtils.isEmpty(item.getUserInfo().getWorkplace()) && !TextUtils.isEmpty(item.getUserInfo().getJobTitle())) {
                        helper.setText(R.id.tv_user_job, item.getUserInfo().getWorkplace() + "  " + item.getUserInfo().getJobTitle());
                    } else if (TextUtils.isEmpty(item.getUserInfo().getWorkplace())) {
                        helper.setText(R.id.tv_user_job, item.getUserInfo().getJobTitle());
                    } else {
                        helper.setText(R.id.tv_user_job, item.getUserInfo().getWorkplace());
                    }
                }
                helper.setText(R.id.tv_title, item.getHighlightTitle() == null ? item.getTitle() : Html.fromHtml(item.getHighlightTitle()));
                helper.setText(R.id.tv_content, item.getContent());
                // tv_circle is bound only for this view type and shows the item's target title.
                helper.setText(R.id.tv_circle, item.getTargetTitle());
                helper.setText(R.id.tv_time, item.getPublishTime());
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
                ImageView ivSubjectLikes = helper.getView(R.id.iv_likes);
                TextView tvSubjectLikes = helper.getView(R.id.tv_likes);
                // Same like-state mapping as the type 0 branch: 0 gives the unliked icon and
                // color, and any other value gives the liked ones.
                if (item.getIsLike() == 0) {
                    ivSubjectLikes.setImageResource(R.mipmap.icon_find_likes);
                    tvSubjectLikes.setTextColor(mContext.getColor(R.color.dt_color_ff959));
                } else {
                    ivSubjectLikes.setImageResource(R.mipmap.icon_find_liked);
                    tvSubjectLikes.setTextColor(mContext.getColor(R.color.dt_color_ffff9));
                }
                break;
        }
    }
}
