/*
 * Binds club post search results to item_search_club_list rows. Each row shows an optional author
 * block, the title, optional content, the publish time, three counters that fall back to labels at
 * zero, a like state and up to three picture thumbnails. Views are shown or hidden on both
 * branches of each check, so a recycled row takes only the current item's state.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.CommPersonalInfoBean;
import com.peltanix.science.bean.TopicDetailPostsListBean;
import com.peltanix.science.utils.ConvertUtil;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.GlideUtil;
import com.peltanix.science.widget.PersonalInfoView;

public class SearchClubAdapter extends BaseQuickAdapter<TopicDetailPostsListBean.DataBean.ItemsBean, BaseViewHolder> {

    private final Context mContext;

    public SearchClubAdapter(Context context) {
        super(R.layout.item_search_club_list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicDetailPostsListBean.DataBean.ItemsBean item) {
        // A null item leaves the row as it was last bound.
        if (item != null) {
            PersonalInfoView plView = helper.getView(R.id.pl_view);
            // Author info is set only when avatar and name are both present; otherwise the view
            // is hidden.
            if (item.getUserInfo() != null && !TextUtils.isEmpty(item.getUserInfo().getAvatar()) && !TextUtils.isEmpty(item.getUserInfo().getRealName())) {
                plView.setVisibility(View.VISIBLE);
                // The bean combines the user's avatar, name, show info and cert status with the
                // item's own virtual state, and setInfoIncludingAll renders the whole block from
                // it.
                plView.setInfoIncludingAll(new CommPersonalInfoBean(item.getUserInfo().getAvatar(), item.getUserInfo().getRealName(), item.getUserInfo().getShowInfo(), item.getUserInfo().getCertStatus(),item.getVirtualState()));
            } else {
                plView.setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_title, item.getTitle());
            // setGone(id, false) shows the content view and setGone(id, true) removes it from the
            // layout, so a post with no content takes no space for it.
            if (!TextUtils.isEmpty(item.getContent())) {
                helper.setGone(R.id.tv_content, false);
                helper.setText(R.id.tv_content, item.getContent());
            } else {
                helper.setGone(R.id.tv_content, true);
            }
            helper.setText(R.id.tv_time, item.getPublishTime());
            // A count of zero shows a fixed label instead of a number. A non-zero count goes
            // through ConvertUtil.formatNum.
            if (item.getShareCount() != 0) {
                helper.setText(R.id.tv_share, ConvertUtil.formatNum(String.valueOf(item.getShareCount()), false));
            } else {
                helper.setText(R.id.tv_share,  "分享" );
            }
            if (item.getCommentCount() != 0) {
                helper.setText(R.id.tv_comment,  ConvertUtil.formatNum(String.valueOf(item.getCommentCount()), false));
            } else {
                helper.setText(R.id.tv_comment, "评论" );
            }
            if (item.getLikeCount() != 0) {
                helper.setText(R.id.tv_likes, ConvertUtil.formatNum(String.valueOf(item.getLikeCount()), false));
            } else {
                helper.setText(R.id.tv_likes, "点赞" );
            }

            ImageView ivLikes = helper.getView(R.id.iv_likes);
            TextView tvLikes = helper.getView(R.id.tv_likes);
            // Like state here comes from getLikeState: 0 gives the unliked icon and color, and any
            // other value gives the liked pair.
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
            // The picture strip is shown only when EmptyUtils reports the list as non-empty.
            // Unused slots are set INVISIBLE rather than GONE, so they keep their place in the
            // strip.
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
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.VISIBLE);
                    iv3.setVisibility(View.VISIBLE);
                    GlideUtil.displaySquareImage(mContext, item.getPics().get(0), iv1);
                    GlideUtil.displaySquareImage(mContext, item.getPics().get(1), iv2);
                    GlideUtil.displaySquareImage(mContext, item.getPics().get(2), iv3);
                }
            } else {
                helper.setGone(R.id.ll_club_img, true);
            }
        }
    }
}
