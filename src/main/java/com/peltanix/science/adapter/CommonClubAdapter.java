/*
 * Binds club post items into item_communication_club_list rows: club name, author header, title,
 * body with a clickable topic prefix, counts, like state, up to three images and an optional vote.
 * The full convert sets every view of the row. The payload overload sets only the like count, icon
 * and color when the first payload is LIKE. For an open vote the user has not joined, taps go
 * through a VoteView listener that checks login and then calls vote. vote sends the choice through
 * RetrofitService and redraws the vote from the option list the server returns. The isShowClub
 * flag, fixed at construction, decides whether the club label appears at all.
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
import com.peltanix.science.bean.TopicDetailPostsListBean;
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

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 小圈列表通用列表适配器
 */
public class CommonClubAdapter extends BaseQuickAdapter<TopicDetailPostsListBean.DataBean.ItemsBean, BaseViewHolder> {
    /**
     * Payload key checked by the payload convert; an item change that carries this payload rebinds
     * only the like views.
     */
    public static final String LIKE = "like";

    /**
     * When false the club label is always hidden; when true it is shown, and its text is replaced
     * only if the item has a club name.
     */
    private final boolean isShowClub;
    private final Context mContext;

    public CommonClubAdapter(Context context, boolean is) {
        super(R.layout.item_communication_club_list);
        mContext = context;
        isShowClub = is;
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicDetailPostsListBean.DataBean.ItemsBean item) {
        if (isShowClub) {
            helper.setGone(R.id.tv_circle, false);
            if (!TextUtils.isEmpty(item.getClubName())) {
                helper.setText(R.id.tv_circle, item.getClubName());
            }
        } else {
            helper.setGone(R.id.tv_circle, true);
        }
        if (item != null) {
            PersonalInfoView plView = helper.getView(R.id.pl_view);
            // The header needs both an avatar and a real name; otherwise it is made INVISIBLE and
            // keeps its space in the row. The virtual state here is read from the item itself, not
            // from its user info.
            if (item.getUserInfo() != null
                    && !TextUtils.isEmpty(item.getUserInfo().getAvatar())
                    && !TextUtils.isEmpty(item.getUserInfo().getRealName())) {
                plView.setVisibility(View.VISIBLE);
                plView.setInfoIncludingAll(new CommPersonalInfoBean(item.getUserInfo().getAvatar()
                        , item.getUserInfo().getRealName(), item.getUserInfo().getShowInfo(), item.getUserInfo().getCertStatus(), item.getVirtualState()));
            } else {
                plView.setVisibility(View.INVISIBLE);
            }
            helper.setText(R.id.tv_title, item.getTitle());
            TextView mTvContent = helper.getView(R.id.tv_content);
            // The body is hidden only when there is neither a topic nor text.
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
                    // Titles of up to 10 characters are kept whole; a 12-character title becomes
                    // its first 11 characters plus an ellipsis.
                    if (item.getTopics().get(0).getTitle().length() <= 10) {
                        topic = item.getTopics().get(0).getTitle();
                    } else {
                        topic = item.getTopics().get(0).getTitle().substring(0, 11) + "…";
                    }
                    // Without a link movement method the clickable topic span would not receive
                    // taps.
                    mTvContent.setMovementMethod(MyLinkedMovementMethod.getInstance());
                    SpannableStringTopicUtils.getInstance()
                            .setString(mContext, topic + content)
                            .addClickSpan(1, topic.length() + 2, new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    Intent intent = new Intent(mContext, TopicDetailActivity.class);
                                    // NEW_TASK allows starting the activity from a non-Activity
                                    // context; CLEAR_TOP finishes activities above an existing
                                    // TopicDetailActivity.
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

            ImageView ivLikes = helper.getView(R.id.iv_likes);
            TextView tvLikes = helper.getView(R.id.tv_likes);
            // Like state 0 shows the unliked icon with dt_color_ff959; any other value shows the
            // liked icon with dt_color_ffff9.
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
            // One picture fills iv1 and two fill iv1 and iv2; three or more fill all three slots
            // and ignore the rest. Unused slots stay INVISIBLE, so they keep their layout space.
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
            // Only the first vote of the item is shown.
            if (EmptyUtils.isEmpty(item.getVotes())) {
                helper.setGone(R.id.ll_vote, true);
            } else {
                helper.setGone(R.id.ll_vote, false);
                VoteView voteView = helper.getView(R.id.vote);
                TopicDetailPostsListBean.DataBean.ItemsBean.VotesBean votesBean = item.getVotes().get(0);
                helper.setText(R.id.tv_vote_title, votesBean.getTitle());
                // LinkedHashMap keeps the options in list order, so child i of the VoteView
                // matches option i in the getChildAt(i) loops below; options with the same name
                // would merge into one entry and shift that matching.
                LinkedHashMap<String, String> voteData = new LinkedHashMap<>();
                for (TopicDetailPostsListBean.DataBean.ItemsBean.VotesBean.OptionListBean optionListBean : votesBean.getOptionList()) {
                    voteData.put(optionListBean.getOptionName(), optionListBean.getPrecision());
                }
                voteView.initVote(voteData);
                voteView.setAnimationRate(600);
                // The listener is cleared on every bind so a recycled VoteView never keeps an
                // earlier post's listener; it is set again only for an open vote the user has not
                // joined.
                voteView.setVoteListener(null);
                // isFinish 1 is an ended vote and 0 an open one; showStatus 0 hides the
                // participant count. With 25 participants and a non-zero showStatus, the line
                // reads as the formatted 25 followed by 人已参与  投票已结束.
                if (votesBean.getIsFinish() == 1) {
                    helper.setText(R.id.tv_vote_info, votesBean.getShowStatus() == 0 ? "投票已结束" : ConvertUtil.formatNum(String.valueOf(votesBean.getNumber()), false) + "人已参与" + "  投票已结束");
                    // If the user did not vote, notifyResult shows the results; if they did, each
                    // option they chose is marked. Other isMine values leave the view as initVote
                    // set it.
                    if (votesBean.getIsMine() == 0) {
                        voteView.notifyResult();
                    } else if (votesBean.getIsMine() == 1) {
                        for (int i = 0; i < votesBean.getOptionList().size(); i++) {
                            if (votesBean.getOptionList().get(i).getIsMine() == 1) {
                                voteView.notifyUpdateChildren(voteView.getChildAt(i), true);
                            }
                        }
                    }
                } else if (votesBean.getIsFinish() == 0) {
                    // An open vote ends the info line with the deadline string, with the
                    // participant count in front only when showStatus is non-zero.
                    helper.setText(R.id.tv_vote_info,
                            (votesBean.getShowStatus() == 0 ? "截止时间" : ConvertUtil.formatNum(String.valueOf(votesBean.getNumber()), false) + "人已参与" + "  截止时间") + votesBean.getEndTimeStr());
                    if (votesBean.getIsMine() == 0) {
                        // index selects the option in optionList. A vote is sent only when status
                        // is true and the user is logged in; a user who is not logged in is sent
                        // to the one-key login flow instead. The listener always returns true.
                        voteView.setVoteListener((view, index, status) -> {
                            if (ProfileManager.getInstance().isLogin()) {
                                if (status) {
                                    vote(voteView, view, votesBean.getOptionList().get(index).getOptionId());
                                }
                            } else {
                                OneKeyLogin oneKeyLogin = new OneKeyLogin(mContext, 0);
                                oneKeyLogin.initOneKeyLogin();
                            }
                            return true;
                        });
                    } else if (votesBean.getIsMine() == 1) {
                        for (int i = 0; i < votesBean.getOptionList().size(); i++) {
                            if (votesBean.getOptionList().get(i).getIsMine() == 1) {
                                voteView.notifyUpdateChildren(voteView.getChildAt(i), true);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the chosen option id. On a success code with data, it rebuilds the vote from the
     * server's option list and then marks the tapped view as chosen. A non-success code shows the
     * server message as a toast, and a stream error leaves the view unchanged.
     */
    private void vote(VoteView voteView, View view, Integer voteOptionId) {
        RetrofitService.vote(voteOptionId).subscribe(new Observer<VoteResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(VoteResultBean voteResultBean) {
                if (voteResultBean.getCode() == IRequestJavaApi.WEB_RESP_CODE_SUCCESS) {
                    if (voteResultBean.getData() != null) {
                        LinkedHashMap<String, String> voteData = new LinkedHashMap<>();
                        for (VoteResultBean.DataBean.OptionListBean optionListBean : voteResultBean.getData().getOptionList()) {
                            voteData.put(optionListBean.getOptionName(), optionListBean.getPrecision());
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
     * Runs for partial refreshes that carry payloads. When the first payload is LIKE, only the
     * like count, icon and text color are set again, using the same rules as the full convert, and
     * the rest of the row is left as it is.
     */
    @Override
    protected void convert(BaseViewHolder helper, TopicDetailPostsListBean.DataBean.ItemsBean item, List<?> payloads) {
        super.convert(helper, item, payloads);
        if (!EmptyUtils.isEmpty(payloads) && LIKE.equals(payloads.get(0))) {
            if (item.getLikeCount() != 0) {
                helper.setText(R.id.tv_likes, ConvertUtil.formatNum(String.valueOf(item.getLikeCount()), false));
            } else {
                helper.setText(R.id.tv_likes, "点赞");
            }

            ImageView ivLikes = helper.getView(R.id.iv_likes);
            TextView tvLikes = helper.getView(R.id.tv_likes);
            if (item.getLikeState() == 0) {
                ivLikes.setImageResource(R.mipmap.icon_find_likes);
                tvLikes.setTextColor(mContext.getColor(R.color.dt_color_ff959));
            } else {
                ivLikes.setImageResource(R.mipmap.icon_find_liked);
                tvLikes.setTextColor(mContext.getColor(R.color.dt_color_ffff9));
            }
        }
    }
}
