/*
 * Binds each recommended-article item into an item_common_articles_list row: author header, title,
 * body text, circle name, up to three thumbnails, publish time, share, comment and like counts,
 * and the like icon. All work happens in convert, which the base adapter calls for each row it
 * shows. Rows are recycled, so each view is shown, hidden or set for every item rather than left
 * in its earlier state. When the item has topics, the first topic is put in front of the body as a
 * clickable span that opens TopicDetailActivity with that topic's id.
 */
package com.peltanix.science.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.CommPersonalInfoBean;
import com.peltanix.science.bean.FoundRecommendListBean;
import com.peltanix.science.bean.TopicDetailPostsListBean;
import com.peltanix.science.ui.club.topic.TopicDetailActivity;
import com.peltanix.science.utils.ConvertUtil;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.GlideUtil;
import com.peltanix.science.utils.MyLinkedMovementMethod;
import com.peltanix.science.utils.SpannableStringTopicUtils;
import com.peltanix.science.widget.PersonalInfoView;

public class CommonArticlesListAdapter extends BaseQuickAdapter<FoundRecommendListBean.DataBean.ItemsBean, BaseViewHolder> {
    /**
     * Used for image loads, color lookup and starting the topic screen.
     */
    private final Context mContext;

    public CommonArticlesListAdapter(Context context) {
        super(R.layout.item_common_articles_list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FoundRecommendListBean.DataBean.ItemsBean item) {
        // Hidden first so a recycled row never keeps the previous item's author header; only the
        // branch below shows it again.
        helper.setGone(R.id.pl_view, true);
        if (item.getUserInfo() != null) {
            PersonalInfoView plView = helper.getView(R.id.pl_view);
            // The header is only filled when both the avatar and the real name are non-empty;
            // otherwise the view is hidden.
            if (item.getUserInfo().getAvatar() != null && !TextUtils.isEmpty(item.getUserInfo().getAvatar())
                    && item.getUserInfo().getRealName() != null && !TextUtils.isEmpty(item.getUserInfo().getRealName())) {
                helper.setGone(R.id.pl_view, false);
                plView.setInfoIncludingAll(new CommPersonalInfoBean(item.getUserInfo().getAvatar(), item.getUserInfo().getRealName()
                        , item.getUserInfo().getShowInfo(), item.getUserInfo().getCertStatus(), item.getUserInfo().getVirtualStatus()));
            }
        }
        helper.setText(R.id.tv_title, item.getTitle());
        TextView mTvContent = helper.getView(R.id.tv_content);
        // The body is hidden only when there is neither a topic nor text; a topic with no content
        // still shows a body made of the topic alone.
        if (EmptyUtils.isEmpty(item.getTopics()) && TextUtils.isEmpty(item.getContent())) {
            helper.setGone(R.id.tv_content, true);
        } else {
            helper.setGone(R.id.tv_content, false);
            String content = "";
            if (!TextUtils.isEmpty(item.getContent())) {
                content = item.getContent();
            }
            if (!EmptyUtils.isEmpty(item.getTopics())) {
                String topic;
                // Titles of up to 10 characters are used as they are; longer ones keep their first
                // 11 characters plus an ellipsis, so a 15-character title becomes 12 characters
                // (11 plus …).
                if (item.getTopics().get(0).getTitle().length() <= 10) {
                    topic = item.getTopics().get(0).getTitle();
                } else {
                    topic = item.getTopics().get(0).getTitle().substring(0, 11) + "…";
                }
                // A link movement method is needed for the ClickableSpan to receive taps; without
                // it the topic would be drawn styled but do nothing when tapped.
                mTvContent.setMovementMethod(MyLinkedMovementMethod.getInstance());
                SpannableStringTopicUtils.getInstance()
                        .setString(mContext, topic + content)
                        .addClickSpan(1, topic.length() + 2, new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                Intent intent = new Intent(mContext, TopicDetailActivity.class);
                                // NEW_TASK is required when starting an activity from a context
                                // that is not an Activity; CLEAR_TOP finishes any activities above
                                // an existing TopicDetailActivity in the task.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("topicId", item.getTopics().get(0).getTopicId());
                                mContext.startActivity(intent);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(mContext.getResources().getColor(R.color.dt_color_6efe));
                                ds.setUnderlineText(false);    // 去除超链接的下划线
                            }
                        })
                        .loadView(mTvContent);
            } else {
                helper.setText(R.id.tv_content, content);
            }
        }
        // The circle label shows the target title and is hidden when that title is empty.
        if (!TextUtils.isEmpty(item.getTargetTitle())) {
            helper.setGone(R.id.tv_circle, false);
            helper.setText(R.id.tv_circle, item.getTargetTitle());
        } else {
            helper.setGone(R.id.tv_circle, true);
        }
        ImageView iv1 = helper.getView(R.id.iv1);
        ImageView iv2 = helper.getView(R.id.iv2);
        ImageView iv3 = helper.getView(R.id.iv3);
        // One thumbnail shows only iv1, two show iv1 and iv2, and three or more show the first
        // three and ignore the rest; unused slots are INVISIBLE rather than GONE, so they keep
        // their space in the layout.
        if (!EmptyUtils.isEmpty(item.getThumbnailList())) {
            helper.setGone(R.id.ll_club_img, false);
            if (item.getThumbnailList().size() == 1) {
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.INVISIBLE);
                iv3.setVisibility(View.INVISIBLE);
                GlideUtil.displaySquareImage(mContext, item.getThumbnailList().get(0), helper.getView(R.id.iv1));
            } else if (item.getThumbnailList().size() == 2) {
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.INVISIBLE);
                GlideUtil.displaySquareImage(mContext, item.getThumbnailList().get(0), iv1);
                GlideUtil.displaySquareImage(mContext, item.getThumbnailList().get(1), iv2);
            } else {
                iv1.setVisibility(View.VISIBLE);
                iv2.setVisibility(View.VISIBLE);
                iv3.setVisibility(View.VISIBLE);
                GlideUtil.displaySquareImage(mContext, item.getThumbnailList().get(0), iv1);
                GlideUtil.displaySquareImage(mContext, item.getThumbnailList().get(1), iv2);
                GlideUtil.displaySquareImage(mContext, item.getThumbnailList().get(2), iv3);
            }
        } else {
            helper.setGone(R.id.ll_club_img, true);
        }
        helper.setText(R.id.tv_time, item.getPublishTime());
        // Each counter shows a formatted number when it is non-zero and a label otherwise (分享
        // share, 评论 comment, 点赞 like).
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
        // isLike 0 means not liked; any other value shows the liked icon.
        if (item.getIsLike() == 0) {
            ivLikes.setImageResource(R.mipmap.icon_find_likes);
        } else {
            ivLikes.setImageResource(R.mipmap.icon_find_liked);
        }
    }
}
