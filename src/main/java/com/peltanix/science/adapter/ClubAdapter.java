/*
 * Binds each recommended club post into a list row: author header, title, text prefixed by the
 * first topic as a clickable link, club name, time, share, comment and like counters, up to three
 * images and the post's first vote. Each branch sets both the shown and the hidden state of its
 * views, because rows are recycled and would otherwise keep the previous post's values. Voting
 * flows from the VoteView listener set in convert into vote, which sends the chosen option and
 * redraws the same VoteView from the server's result. The payload overload of convert redraws only
 * the like counter and icon when an item is changed with the LIKE payload.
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
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltanix.science.R;
import com.peltanix.science.bean.CommPersonalInfoBean;
import com.peltanix.science.bean.RecommendClubPostListBean;
import com.peltanix.science.bean.VoteResultBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.net.IRequestJavaApi;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.ui.club.topic.TopicDetailActivity;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.utils.ConvertUtil;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.GlideUtil;
import com.peltanix.science.utils.MyLinkedMovementMethod;
import com.peltanix.science.utils.SpannableStringTopicUtils;
import com.peltanix.science.vote.VoteView;
import com.peltanix.science.widget.PersonalInfoView;

import io.reactivex.disposables.Disposable;

import java.util.LinkedHashMap;
import java.util.List;

public class ClubAdapter extends BaseQuickAdapter<RecommendClubPostListBean.DataBean.ItemsBean, BaseViewHolder> {

    /**
     * Context used for resources, colors, image loading, toasts and starting activities; it comes
     * from the caller and is kept for the adapter's life.
     */
    private final Context mContext;
    /**
     * Payload value that the three-argument convert checks to refresh only the like views instead
     * of rebinding the whole row.
     */
    public static final String LIKE = "like";

    public ClubAdapter(Context context) {
        // Every row inflates this one layout, so every view id looked up in convert must exist in
        // it.
        super(R.layout.item_communication_club_list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendClubPostListBean.DataBean.ItemsBean item) {
        // Only items with content are bound; for an item without content no view in the row is
        // changed.
        if (item.getContent() != null) {
            // 目前只有帖子,
            RecommendClubPostListBean.DataBean.ItemsBean.ContentBean bean = item.getContent();
            //头像,昵称,标签
            PersonalInfoView plView = helper.getView(R.id.pl_view);
            // Avatar and name must both be non-empty, otherwise the info view is hidden so a
            // recycled view shows no author.
            if (bean.getUserInfo() != null &&
                    !TextUtils.isEmpty(bean.getUserInfo().getAvatar()) &&
                    !TextUtils.isEmpty(bean.getUserInfo().getRealName())) {
                plView.setVisibility(View.VISIBLE);
                plView.setInfoIncludingAll(new CommPersonalInfoBean(bean.getUserInfo().getAvatar(), bean.getUserInfo().getRealName(),
                        bean.getUserInfo().getShowInfo(), bean.getUserInfo().getCertStatus(),bean.getVirtualState()));
            } else {
                // INVISIBLE keeps the header's space in the layout, unlike GONE.
                plView.setVisibility(View.INVISIBLE);
            }

            //帖子标题
            helper.setText(R.id.tv_title, bean.getTitle());
            //帖子内容
            if (!TextUtils.isEmpty(bean.getContent())) {
                helper.setGone(R.id.tv_content, false);
                helper.setText(R.id.tv_content, bean.getContent());
            } else {
                helper.setGone(R.id.tv_content, true);
            }
            //贴子内容 --包含topic 也就是 #话题#
            TextView mTvContent = helper.getView(R.id.tv_content);
            // This block decides the final visibility of the text: it is hidden only when both
            // topics and text are empty, so a post with only a topic still shows the line.
            if (EmptyUtils.isEmpty(bean.getTopics()) && TextUtils.isEmpty(bean.getContent())) {
                helper.setGone(R.id.tv_content, true);
            } else {
                helper.setGone(R.id.tv_content, false);
                String content = "";
                if (!TextUtils.isEmpty(bean.getContent())) {
                    content = bean.getContent();
                }
                if (!EmptyUtils.isEmpty(bean.getTopics())) {
                    String topic;
                    // Titles of up to ten characters are used whole; longer ones keep their first
                    // eleven characters plus an ellipsis, so a 15-character title becomes 12
                    // characters.
                    if (bean.getTopics().get(0).getTitle().length() <= 10) {
                        topic = bean.getTopics().get(0).getTitle();
                    } else {
                        topic = bean.getTopics().get(0).getTitle().substring(0, 11) + "…";
                    }
                    // A link movement method is needed for the ClickableSpan below to receive taps
                    // on the text.
                    mTvContent.setMovementMethod(MyLinkedMovementMethod.getInstance());
                    SpannableStringTopicUtils.getInstance()
                            .setString(mContext, topic + content)
                            .addClickSpan(1, topic.length() + 2, new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    Intent intent = new Intent(mContext, TopicDetailActivity.class);
                                    // NEW_TASK lets the start work when mContext is not an
                                    // Activity; CLEAR_TOP brings back an existing
                                    // TopicDetailActivity in the task instead of stacking another
                                    // one.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    // The id is read at tap time from the same first topic whose
                                    // title was shown.
                                    intent.putExtra("topicId", bean.getTopics().get(0).getTopicId());
                                    mContext.startActivity(intent);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    // Draws the topic in the link color with no underline,
                                    // overriding the default span style.
                                    ds.setColor(mContext.getResources().getColor(R.color.dt_color_6efe));
                                    ds.setUnderlineText(false);
                                }
                            })
                            .loadView(mTvContent);
                } else {
                    // Without topics the plain text is set directly, with no span or movement
                    // method added here.
                    helper.setText(R.id.tv_content, content);
                }
            }
            //圈子名称
            helper.setText(R.id.tv_circle, bean.getClubName());
            //贴子发布时间
            helper.setText(R.id.tv_time, bean.getPublishTime());
            //贴子分享数
            if (bean.getShareCount() != 0) {
                // A count of zero shows a label instead of a number; other counts are formatted by
                // ConvertUtil.formatNum. The same rule is used for comments and likes below.
                helper.setText(R.id.tv_share, ConvertUtil.formatNum(String.valueOf(bean.getShareCount()),false));
            } else {
                helper.setText(R.id.tv_share, "分享");
            }
            //贴子评论数
            if (bean.getCommentCount() != 0) {
                helper.setText(R.id.tv_comment, ConvertUtil.formatNum(String.valueOf(bean.getCommentCount()),false));
            } else {
                helper.setText(R.id.tv_comment, "评论");
            }
            //贴子点赞数
            if (bean.getLikeCount() != 0) {
                helper.setText(R.id.tv_likes, ConvertUtil.formatNum(String.valueOf(bean.getLikeCount()),false));
            } else {
                helper.setText(R.id.tv_likes, "点赞");
            }
            //贴子点赞--
            ImageView ivLikes = helper.getView(R.id.iv_likes);
            TextView tvLikes = helper.getView(R.id.tv_likes);
            // A like state of 0 means not liked yet and shows the empty icon in the muted color;
            // any other value shows the liked icon and highlight color. The payload convert
            // repeats this exactly, so both must change together.
            if (bean.getLikeState() == 0) {//0--点赞
                ivLikes.setImageResource(R.mipmap.icon_find_likes);
                tvLikes.setTextColor(mContext.getColor(R.color.dt_color_ff959));
            } else {
                ivLikes.setImageResource(R.mipmap.icon_find_liked);
                tvLikes.setTextColor(mContext.getColor(R.color.dt_color_ffff9));
            }

            ImageView iv1 = helper.getView(R.id.iv1);
            ImageView iv2 = helper.getView(R.id.iv2);
            ImageView iv3 = helper.getView(R.id.iv3);
            // One picture fills iv1, two fill iv1 and iv2, and three or more fill all three, with
            // any picture past the third not shown. Unused slots are INVISIBLE so the filled ones
            // keep their size and place; the whole strip is GONE when there are no pictures.
            if (!EmptyUtils.isEmpty(bean.getPics())) {
                helper.setGone(R.id.ll_club_img, false);
                if (bean.getPics().size() == 1) {
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.INVISIBLE);
                    iv3.setVisibility(View.INVISIBLE);
                    GlideUtil.displaySquareImage(mContext, bean.getPics().get(0), helper.getView(R.id.iv1));
                } else if (bean.getPics().size() == 2) {
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.VISIBLE);
                    iv3.setVisibility(View.INVISIBLE);
                    GlideUtil.displaySquareImage(mContext, bean.getPics().get(0), iv1);
                    GlideUtil.displaySquareImage(mContext, bean.getPics().get(1), iv2);
                } else {
                    iv1.setVisibility(View.VISIBLE);
                    iv2.setVisibility(View.VISIBLE);
                    iv3.setVisibility(View.VISIBLE);
                    GlideUtil.displaySquareImage(mContext, bean.getPics().get(0), iv1);
                    GlideUtil.displaySquareImage(mContext, bean.getPics().get(1), iv2);
                    GlideUtil.displaySquareImage(mContext, bean.getPics().get(2), iv3);
                }
            } else {
                helper.setGone(R.id.ll_club_img, true);
            }
            if (EmptyUtils.isEmpty(bean.getVotes())) {
                helper.setGone(R.id.ll_vote, true);
            } else {
                helper.setGone(R.id.ll_vote, false);
                VoteView voteView = helper.getView(R.id.vote);

                // Only the post's first vote is shown.
                RecommendClubPostListBean.DataBean.ItemsBean.ContentBean.VotesBean votesBean = bean.getVotes().get(0);
                helper.setText(R.id.tv_vote_title, votesBean.getTitle());
                // Option names map to their precision value in server order; LinkedHashMap keeps
                // that order so child i of the VoteView matches option i in the loops below.
                LinkedHashMap<String, String> voteData = new LinkedHashMap<>();
                for (RecommendClubPostListBean.DataBean.ItemsBean.ContentBean.VotesBean.OptionListBean optionListBean : votesBean.getOptionList()) {
                    voteData.put(optionListBean.getOptionName(), optionListBean.getPrecision());
                }
                voteView.initVote(voteData);

                voteView.setAnimationRate(600);
                // The listener is cleared first so a recycled VoteView does not keep the previous
                // post's handler; it is set again only for open votes the user has not joined.
                voteView.setVoteListener(null);
                // isFinish 1 is an ended vote and 0 an open one; any other value sets no vote info
                // text and no result marking.
                if (votesBean.getIsFinish() == 1) {
                    // showStatus 0 hides the participant count, leaving only the ended notice.
                    helper.setText(R.id.tv_vote_info, votesBean.getShowStatus() == 0 ? "投票已结束" : ConvertUtil.formatNum(String.valueOf(votesBean.getNumber()), false) + "人已参与  投票已结束");
                    if (votesBean.getIsMine() == 0) {
                        // If the user did not vote, the results are revealed; if they did, each
                        // option they chose is marked by its index among the VoteView's children.
                        voteView.notifyResult();
                    } else if (votesBean.getIsMine() == 1) {
                        for (int i = 0; i < votesBean.getOptionList().size(); i++) {
                            if (votesBean.getOptionList().get(i).getIsMine() == 1)
                                voteView.notifyUpdateChildren(voteView.getChildAt(i), true);
                        }
                    }
                } else if (votesBean.getIsFinish() == 0) {
                    // Open votes show the deadline, prefixed by the participant count unless
                    // showStatus is 0.
                    helper.setText(R.id.tv_vote_info, (votesBean.getShowStatus() == 0 ? "" : ConvertUtil.formatNum(String.valueOf(votesBean.getNumber()), false) + "人已参与  ") + "截止时间" + votesBean.getEndTimeStr());
                    if (votesBean.getIsMine() == 0) {
                        // Taps go to vote only for a logged-in user and only when status is true;
                        // a guest is sent to the one-key login flow instead. The listener returns
                        // true for every tap.
                        voteView.setVoteListener((view, index, status) -> {
                            if (ProfileManager.getInstance().isLogin()) {
                                if (status) {
                                    vote(voteView, view, votesBean.getOptionList().get(index).getOptionId());
                                }
                            } else {
                                OneKeyLogin oneKeyLogin = new OneKeyLogin(mContext,0);
                                oneKeyLogin.initOneKeyLogin();
                            }
                            return true;
                        });
                    } else if (votesBean.getIsMine() == 1) {
                        for (int i = 0; i < votesBean.getOptionList().size(); i++) {
                            if (votesBean.getOptionList().get(i).getIsMine() == 1)
                                voteView.notifyUpdateChildren(voteView.getChildAt(i), true);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the chosen option id and, on a success code with data, rebuilds the VoteView from the
     * returned options and marks the tapped child as chosen. Any other code shows the server
     * message as a toast.
     */
    private void vote(VoteView voteView, View view, Integer voteOptionId) {
        RetrofitService.vote(voteOptionId).subscribe(new io.reactivex.Observer<VoteResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(VoteResultBean voteResultBean) {
                if (voteResultBean.getCode() == IRequestJavaApi.WEB_RESP_CODE_SUCCESS) {
                    if (voteResultBean.getData() != null) {
                        LinkedHashMap<String, String> voteData = new LinkedHashMap<>();
                        // initVote runs again with the returned percentages before
                        // notifyUpdateChildren, so the marked option shows the updated result.
                        for (VoteResultBean.DataBean.OptionListBean votesBean : voteResultBean.getData().getOptionList()) {
                            voteData.put(votesBean.getOptionName(), votesBean.getPrecision());
                        }
                        voteView.initVote(voteData);
                        voteView.notifyUpdateChildren(view, true);
                    }
                } else {
                    Toast.makeText(mContext, voteResultBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Partial rebind used when an item is changed with a payload. Only the first payload is
     * checked, and only LIKE is handled; any other payload changes nothing here.
     */
    @Override
    protected void convert(BaseViewHolder helper, RecommendClubPostListBean.DataBean.ItemsBean item, List<?> payloads) {
        super.convert(helper, item, payloads);
        if (!EmptyUtils.isEmpty(payloads)) {
            RecommendClubPostListBean.DataBean.ItemsBean.ContentBean bean = item.getContent();
            if (LIKE.equals(payloads.get(0))) {
                //贴子点赞数
                if (bean.getLikeCount() != 0) {
                    // Same zero-label and like-state rules as the full convert, so a like toggle
                    // updates count, icon and color without touching images or the vote.
                    helper.setText(R.id.tv_likes, ConvertUtil.formatNum(String.valueOf(bean.getLikeCount()), false));
                } else {
                    helper.setText(R.id.tv_likes, "点赞");
                }
                //贴子点赞--
                ImageView ivLikes = helper.getView(R.id.iv_likes);
                TextView tvLikes = helper.getView(R.id.tv_likes);
                if (bean.getLikeState() == 0) {//0--点赞
                    ivLikes.setImageResource(R.mipmap.icon_find_likes);
                    tvLikes.setTextColor(mContext.getColor(R.color.dt_color_ff959));
                } else {
                    ivLikes.setImageResource(R.mipmap.icon_find_liked);
                    tvLikes.setTextColor(mContext.getColor(R.color.dt_color_ffff9));
                }
            }
        }
    }
}
