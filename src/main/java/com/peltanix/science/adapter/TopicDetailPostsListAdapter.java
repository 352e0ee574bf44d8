/*
 * Binds topic-detail post rows: the author header, title, optional content, publish time,
 * share/comment/like counters, like state and up to three thumbnails. Each part that can be empty
 * is shown or hidden on each bind, because RecyclerView reuses view holders and a row would
 * otherwise keep the previous post's state. Counts are formatted through ConvertUtil.formatNum.
 * Images are loaded through GlideUtil as square thumbnails, using the stored context.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.CommPersonalInfoBean;
import com.peltanix.science.bean.TopicDetailPostsListBean;
import com.peltanix.science.utils.ConvertUtil;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.GlideUtil;
import com.peltanix.science.widget.PersonalInfoView;

/**
 * 话题详情 帖子列表 适配器
 */
public class TopicDetailPostsListAdapter extends BaseQuickAdapter<TopicDetailPostsListBean.DataBean.ItemsBean, BaseViewHolder> {
    /**
     * Used for colour lookups on the like counter and as the context passed to GlideUtil for
     * thumbnails.
     */
    private final Context mContext;

    public TopicDetailPostsListAdapter(Context context) {
        super(R.layout.item_common_club_list);
        this.mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TopicDetailPostsListBean.DataBean.ItemsBean item) {
        // Avatar, name and certification are only set when avatar and name are both non-empty.
        // Otherwise the personal info view is hidden.
        if (item != null) {
            //头像 实名认证
            PersonalInfoView plView = helper.getView(R.id.pl_view);
            // getUserInfo is null-checked first, so the avatar and name reads that follow cannot
            // throw.
            if (item.getUserInfo() != null && !TextUtils.isEmpty(item.getUserInfo().getAvatar()) && !TextUtils.isEmpty(item.getUserInfo().getRealName())) {
                plView.setVisibility(View.VISIBLE);
                // The virtual state comes from the post itself, not from its user info.
                plView.setInfoIncludingAll(new CommPersonalInfoBean(item.getUserInfo().getAvatar(), item.getUserInfo().getRealName(), item.getUserInfo().getShowInfo(), item.getUserInfo().getCertStatus(), item.getVirtualState()));
            } else {
                plView.setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_title, item.getTitle());
            if (!TextUtils.isEmpty(item.getContent())) {
                helper.setGone(R.id.tv_content, false);
                helper.setText(R.id.tv_content, item.getContent());
            } else {
                helper.setGone(R.id.tv_content, true);
            }
            helper.setText(R.id.tv_time, item.getPublishTime());
            // A zero count shows a fixed label in place of the number, and any other count is
            // formatted by ConvertUtil.formatNum. The comment and like counters below follow the
            // same rule.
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
            // Like state 0 gets the not-liked icon and colour, and every other value gets the
            // liked pair. Both the icon and the colour are set in each branch, so a reused row is
            // fully reset.
            if (item.getLikeState() == 0) {
                ivLikes.setImageResource(R.mipmap.icon_find_likes);
                tvLikes.setTextColor(mContext.getColor(R.color.dt_color_ff959));
            } else {
                ivLikes.setImageResource(R.mipmap.icon_find_liked);
                tvLikes.setTextColor(mContext.getColor(R.color.dt_color_ffff9));
            }

            ImageView iv1 = helper.getView(R.id.iv1);
            ImageView iv2 = helper.getView(R.id.iv2);
            ImageView iv3 = helper.getView(R.id.iv3);
            // The strip has three fixed slots. Unused slots are set INVISIBLE rather than GONE, so
            // they still take up layout space.
            if (!EmptyUtils.isEmpty(item.getPics())) {
                helper.setGone(R.id.ll_club_img, false);
                if (item.getPics().size() == 1) {
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.INVISIBLE);
                    iv3.setVisibility(View.INVISIBLE);
                    GlideUtil.displaySquareImage(mContext, item.getPics().get(0), helper.getView(R.id.iv1));
                } else if (item.getPics().size() == 2) {
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.VISIBLE);
                    iv3.setVisibility(View.INVISIBLE);
                    GlideUtil.displaySquareImage(mContext, item.getPics().get(0), iv1);
                    GlideUtil.displaySquareImage(mContext, item.getPics().get(1), iv2);
                } else {
                    // Three or more pictures fill all three slots with the first three entries,
                    // and any further pictures are not shown.
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.VISIBLE);
                    iv3.setVisibility(View.VISIBLE);
                    GlideUtil.displaySquareImage(mContext, item.getPics().get(0), iv1);
                    GlideUtil.displaySquareImage(mContext, item.getPics().get(1), iv2);
                    GlideUtil.displaySquareImage(mContext, item.getPics().get(2), iv3);
                }
            } else {
                // With no pictures, the whole strip is hidden. The images already in the slots are
                // not cleared.
                helper.setGone(R.id.ll_club_img, true);
            }
        }
    }
}
