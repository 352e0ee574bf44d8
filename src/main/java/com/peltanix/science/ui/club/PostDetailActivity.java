/*
 * Shows one club post with its comment list, and lets the user like, comment, reply, vote, share,
 * report or join. On startup the presenter loads the post and the user's real and virtual
 * identity; results arrive through the callbacks that fill the header, club bar, vote block and
 * counters. Activity posts render HTML in a web view and then run a chain: the detail callback
 * caches the live fields and requests status, the status callback sets the role and shows the
 * bottom entry button, and entering a room launches a screen chosen by channelType. Several fields
 * carry state across a request and its callback: the tapped comment position, the pending like
 * values, the reply target id and the chosen identity id.
 */
package com.peltanix.science.ui.club;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peltanix.science.R;
import com.peltanix.science.adapter.ArticleCommentListAdapter;
import com.peltanix.science.adapter.PostPhotoAdapter;
import com.peltanix.science.base.BaseBroadcastUtils;
import com.peltanix.science.bean.ArticleCommenntListBean;
import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.CommPersonalInfoBean;
import com.peltanix.science.bean.CommonBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.EnterLivingBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.bean.LiveDetailBean;
import com.peltanix.science.bean.LiveStatusBean;
import com.peltanix.science.bean.PostDetailBean;
import com.peltanix.science.bean.RequestBuriedPointShareBean;
import com.peltanix.science.bean.SaveCommentBean;
import com.peltanix.science.bean.UserVirtualInfoBean;
import com.peltanix.science.bean.VoteResultBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerPostDetailComponent;
import com.peltanix.science.injector.modules.PostDetailModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.net.RetrofitService;
import com.peltanix.science.share.ShareDialog;
import com.peltanix.science.share.ShareHelper;
import com.peltanix.science.ui.article.ReportArticleActivity;
import com.peltanix.science.ui.club.topic.TopicDetailActivity;
import com.peltanix.science.ui.comment.CommentDetailActivity;
import com.peltanix.science.ui.comment.report.ReportDialog;
import com.peltanix.science.ui.living.DailyCommunicationLivingActivity;
import com.peltanix.science.ui.living.PullFlowLiveActivity;
import com.peltanix.science.ui.living.ScienceLivingActivity;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.utils.AppManager;
import com.peltanix.science.utils.BuriedPointUtils;
import com.peltanix.science.utils.ClickUtil;
import com.peltanix.science.utils.CommonDialog;
import com.peltanix.science.utils.ConvertUtil;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.GlideUtil;
import com.peltanix.science.utils.IntentUtils;
import com.peltanix.science.utils.MyLinkedMovementMethod;
import com.peltanix.science.utils.NetworkStatusDialog;
import com.peltanix.science.utils.ShareUtils;
import com.peltanix.science.utils.SpannableStringTopicUtils;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.utils.view_big_picture.PhotoViewActivity;
import com.peltanix.science.vote.VoteView;
import com.peltanix.science.widget.InputTextMsgDialog;
import com.peltanix.science.widget.PersonalInfoView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import im.delight.android.webview.AdvancedWebView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Comment pages arrive through the ILoadDataView callbacks (loadData, loadMoreData, loadNoData).
 * Every other presenter result arrives through the IPostDetailView callbacks below.
 */
public class PostDetailActivity extends BaseActivity<PostDetailPresenter> implements ILoadDataView<ArticleCommenntListBean>, IPostDetailView {
    @BindView(R.id.iv_top_user_head)
    ImageView mIvTopUserHead;
    @BindView(R.id.tv_top_user_name)
    TextView mTvTopUserName;
    @BindView(R.id.tv_top_user_job)
    TextView mTvTopUserJob;
    @BindView(R.id.mLinearComment)
    LinearLayout mLinearComment;
    @BindView(R.id.mCommentCountTv)
    TextView mTvCommentCount;
    @BindView(R.id.mLinearLikes)
    LinearLayout mLinearLikes;
    @BindView(R.id.iv_likes)
    ImageView mIvLikes;
    @BindView(R.id.mLikesCountTv)
    TextView mTvLikesCount;
    @BindView(R.id.mLinearShare)
    LinearLayout mLinearShare;
    @BindView(R.id.mShareCountTv)
    TextView mTvShareCount;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    protected LinearLayoutManager mLinearLayoutManager;
    @BindView(R.id.linear_back)
    LinearLayout mLinearBack;
    @BindView(R.id.linear_more)
    LinearLayout mLinearMore;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.linear_top_user)
    LinearLayout mLinearTopUser;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.linear_select_status)
    LinearLayout mLinearSelectStatus;
    @BindView(R.id.iv_select_user_head)
    CircleImageView mIvSelectUserHead;
    @BindView(R.id.et_comment)
    TextView mEtComment;
    @BindView(R.id.linear_et)
    LinearLayout mLinearEt;
    @BindView(R.id.linear_bottom)
    LinearLayout mLinearBottom;
    @BindView(R.id.linear_button)
    LinearLayout mLinearButtom;
    @BindView(R.id.iv_button)
    ImageView mIvButtom;
    @BindView(R.id.tv_button)
    TextView mTvButtom;
    /**
     * Unlike the ButterKnife-bound views above, these header views are looked up by hand in
     * initViews from the inflated header_post_detail layout, so they stay null until initViews has
     * run.
     */
    TextView mTvCommentCountAll;
    private PopupWindow window;
    TextView mTvContent;

    TextView mTvPublishTime;

    RecyclerView mPhotoRecyclerView;
    private PostPhotoAdapter mPhotoAdapter;

    private PersonalInfoView mPlViewDetail;


    private ArticleCommentListAdapter mAdapter;
    /**
     * Stays null until getPostDetail receives a successful response with data. Most click
     * listeners dereference it directly, so they rely on the post having loaded first.
     */
    private PostDetailBean.DataBean detailBean;
    private LinearLayout mLinearVote;
    private LinearLayout mLlVote;
    private TextView mTvVoteTitle;
    private TextView mTvVoteInfo;
    private VoteView mVoteView;
    TextView mTvContentTitle;
    LinearLayout mLinearDetail;
    AdvancedWebView mWebview;


    private InputTextMsgDialog inputTextMsgDialog;
    /**
     * Holds the real and virtual identity from getVirtualInfo. The identity popup and the comment
     * dialog read avatars and the virtual user id from it.
     */
    private UserVirtualInfoBean.DataBean virtualInfoBean;
    private String postId;
    /**
     * Taken from the launching intent; when true, getPostDetail scrolls to the comments once and
     * then clears it.
     */
    private boolean isComment;
    /**
     * refreshIndex is the adapter position the comment bar jumps to: 0 is the header, 1 is the
     * first comment. index is the data position of the comment whose like or delete request is in
     * flight, read back in the matching callback.
     */
    private int refreshIndex, index;
    private final long mLastClickTime = 0;
    public static final long TIME_INTERVAL = 1000;
    /**
     * 0 means a new top-level comment; a nonzero value is the id of the comment being replied to
     * and is passed to saveComment.
     */
    private int commentId = 0;
    /**
     * Empty when posting as the real identity; otherwise the virtual user id, which is sent with
     * each new comment.
     */
    private String virtualUserId = "";
    /**
     * role, the live status fields, the start time and the booking status are filled by the status
     * callbacks and passed unchanged when a room is entered.
     */
    private int role = 0;
    private int liveStatus = 0;
    private int liveSubscribeStatus = 0;
    private String liveStartDate;
    private String liveNumber;
    private String liveId;
    private String livingUrl;
    /**
     * Set from the live detail response; enterRoomByLiveNumber opens one screen for 1 and another
     * for 2, and does nothing for any other value.
     */
    private int channelType = 0;
    private String groupId;
    private String liveTitle;
    /**
     * The like state and count to apply to the tapped comment once the server confirms; both are
     * computed before the request is sent.
     */
    private int isLikesComment;
    private int isLikesCommentCount;

    public PostDetailActivity() {
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_post_detail;
    }

    @Override
    protected void initInjector() {
        Bundle mBundle = getIntent().getExtras();
        // postId must be read before the module is built, because PostDetailModule receives it and
        // the presenter's requests use it.
        postId = mBundle.getString("postId", "");
        isComment = mBundle.getBoolean("isComment", false);
        DaggerPostDetailComponent.builder()
                .applicationComponent(getAppComponent())
                .postDetailModule(new PostDetailModule(this, postId))
                .build()
                .inject(this);
        // mPresenter only exists after inject, so the first loads of the post and the identity
        // info are started here, right after injection.
        mPresenter.getPostDetail();
        mPresenter.getVirtualInfo();
    }

    @Override
    protected void initViews() {
        mLinearBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mLinearMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For activity posts this button is a join button. It follows the club only when
                // followFlag is 0 and the user is logged in, and does nothing once the club is
                // already followed.
                if (detailBean.getPosts().getIsActivity() == 1) {
                    if (detailBean.getClub().getFollowFlag() == 0) {
                        if (ProfileManager.getInstance().isLogin()) {
                            mPresenter.followClub(detailBean.getClub().getClubId() + "");
                        } else {
                            OneKeyLogin oneKeyLogin = new OneKeyLogin(PostDetailActivity.this, 0);
                            oneKeyLogin.initOneKeyLogin();
                        }
                    }
                } else {
                    // For normal posts the button opens the full share dialog; true makes
                    // getShareUrl call sharePost instead of the plain share.
                    mPresenter.getShareUrl(postId, true);
                }

            }
        });


        // The post body, vote block and comment total live in a header row of the comment adapter,
        // so they scroll together with the comments and take adapter position 0.
        View headLayout = getLayoutInflater().inflate(R.layout.header_post_detail, null);
        mWebview = headLayout.findViewById(R.id.webview);
        mLinearDetail = headLayout.findViewById(R.id.linear_detail);
        mTvContentTitle = headLayout.findViewById(R.id.tv_content_title);
        mTvContent = headLayout.findViewById(R.id.tv_content);
        mPlViewDetail = headLayout.findViewById(R.id.pl_view);
        mTvPublishTime = headLayout.findViewById(R.id.tv_publish_time);
        mPhotoRecyclerView = headLayout.findViewById(R.id.recycler_view);
        mLinearVote = headLayout.findViewById(R.id.linear_vote);
        mLlVote = headLayout.findViewById(R.id.ll_vote);
        mVoteView = headLayout.findViewById(R.id.vote);
        mTvVoteTitle = headLayout.findViewById(R.id.tv_vote_title);
        mTvVoteInfo = headLayout.findViewById(R.id.tv_vote_info);
        mTvCommentCountAll = headLayout.findViewById(R.id.tv_comment_count_all);
        mAdapter = new ArticleCommentListAdapter(this);
        mAdapter.addHeaderView(headLayout);
        // A pull-to-refresh reloads the first page of comments; loading more appends the next page
        // through loadMoreData.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.getData(true);
        });

        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPresenter.getMoreData();
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Without an item animator, notifyItemChanged redraws a liked comment in place with no
        // change animation.
        mRecyclerView.setItemAnimator(null);
        // When the comment list is empty this placeholder ("no comment data yet") is shown;
        // setHeaderWithEmptyEnable below keeps the post header visible next to it.
        mAdapter.setEmptyView(EmptyViewUtils.getSpecialEmptyView(this, 900, "暂无评论数据~", mRecyclerView, R.mipmap.ic_launcher, null));

        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setHeaderWithEmptyEnable(true);
        // Only these child views raise onItemChildClick. The position the listener receives is a
        // data position, which is why getItem(position) needs no header offset.
        mAdapter.addChildClickViewIds(R.id.linear_sub_comment, R.id.linear_likes, R.id.tv_content, R.id.iv_user_head, R.id.iv_report);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.linear_likes:
                        if (ProfileManager.getInstance().isLogin()) {
                            // The position is stored because the like result comes back later in
                            // likesComment, which has no other way to know which row to update.
                            index = position;

                            // The new state and count are worked out from the current item. For
                            // example, an unliked comment with 5 likes gives state 1 and count 6,
                            // which likesComment applies on success.
                            if (mAdapter.getItem(position).getIsLike() == 0) {
                                isLikesComment = 1;
                                isLikesCommentCount = mAdapter.getItem(position).getLikeCount() + 1;
                                mPresenter.likesComment(1, String.valueOf(mAdapter.getItem(position).getId()));

                            } else {
                                isLikesComment = 0;
                                isLikesCommentCount = mAdapter.getItem(position).getLikeCount() - 1;
                                mPresenter.likesComment(0, String.valueOf(mAdapter.getItem(position).getId()));
                            }

                        } else {
                            OneKeyLogin oneKeyLogin = new OneKeyLogin(PostDetailActivity.this, 0);
                            oneKeyLogin.initOneKeyLogin();
                        }

                        break;
                    case R.id.iv_report:
                        if (ProfileManager.getInstance().isLogin()) {
                            // isMine decides whether ReportDialog is built in own-comment mode
                            // (with delete) or in report mode.
                            reportDialog(mAdapter.getItem(position).getId(), mAdapter.getItem(position).getIsMine() == 1, position);
                        } else {
                            OneKeyLogin oneKeyLogin = new OneKeyLogin(PostDetailActivity.this, 0);
                            oneKeyLogin.initOneKeyLogin();
                        }

                        break;
                    case R.id.iv_user_head:
                        // The author profile opens only when virtualStatus is 0; taps on other
                        // comment avatars do nothing.
                        if (mAdapter.getItem(position).getCommentUserInfo().getVirtualStatus() == 0) {
                            IntentUtils.intentUserInfo(PostDetailActivity.this, mAdapter.getItem(position).getCommentUserInfo().getUserId());
                        }
                        break;
                    case R.id.linear_sub_comment:
                        if (ProfileManager.getInstance().isLogin()) {
                            Bundle bundle = new Bundle();
                            // The whole comment bean goes to CommentDetailActivity, along with the
                            // post id, target type 7 and the post flag.
                            bundle.putSerializable("bean", mAdapter.getItem(position));
                            bundle.putString("articleId", postId);
                            bundle.putInt("targetType", 7);
                            bundle.putBoolean("isPost", true);
                            startIntent(CommentDetailActivity.class, bundle);
                        } else {
                            OneKeyLogin oneKeyLogin = new OneKeyLogin(PostDetailActivity.this, 0);
                            oneKeyLogin.initOneKeyLogin();
                        }

                        break;
                    case R.id.tv_content:
                        if (ProfileManager.getInstance().isLogin()) {
                            // Tapping a comment's text starts a reply: its id becomes the reply
                            // target, and the dialog hint names its author.
                            commentId = mAdapter.getItem(position).getId();
                            showCommentDialog(true, mAdapter.getItem(position).getCommentUserInfo().getRealName());
                        } else {
                            OneKeyLogin oneKeyLogin = new OneKeyLogin(PostDetailActivity.this, 0);
                            oneKeyLogin.initOneKeyLogin();
                        }

                        break;
                }
            }
        });
        mAdapter.setOnClickName(new ArticleCommentListAdapter.onClickName() {
            @Override
            public void onName(String userId) {
                IntentUtils.intentUserInfo(PostDetailActivity.this, userId);
            }
        });
        mLinearComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap toggles between the first comment (position 1) and the top of the
                // header (position 0), both 100 px from the top edge.
                if (refreshIndex == 0) {
                    refreshIndex = 1;
                    ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(refreshIndex, 100);
                } else {
                    refreshIndex = 0;
                    ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(refreshIndex, 100);
                }


            }
        });
        mLinearLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ProfileManager.getInstance().isLogin()) {
                    // The like state and count are flipped in detailBean before the request, and
                    // the likesTheme callback repaints from these values.
                    if (detailBean.getPosts().getIsLike() == 0) {
                        detailBean.getPosts().setIsLike(1);
                        detailBean.getPosts().setLikeCount(detailBean.getPosts().getLikeCount() + 1);
                        mPresenter.likesPost(1, postId);
                    } else {
                        detailBean.getPosts().setIsLike(0);
                        detailBean.getPosts().setLikeCount(detailBean.getPosts().getLikeCount() - 1);
                        mPresenter.likesPost(0, postId);
                    }

                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(PostDetailActivity.this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }

            }
        });

        mLinearShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getShareUrl(postId, false);

            }
        });
        mLinearTopUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Opens the club page using the club id of the loaded post.
                bundle.putInt("clubId", detailBean.getClub().getClubId());
                startIntent(ClubDetailActivity.class, bundle);
            }
        });
        mPlViewDetail.findViewById(R.id.tv_user_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with comment avatars, the author profile opens only when virtualStatus is 0.
                if (detailBean.getUserInfo().getVirtualStatus() == 0) {
                    IntentUtils.intentUserInfo(PostDetailActivity.this, detailBean.getUserInfo().getUserId());
                }

            }
        });

        mPlViewDetail.findViewById(R.id.iv_user_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailBean.getUserInfo().getVirtualStatus() == 0) {
                    IntentUtils.intentUserInfo(PostDetailActivity.this, detailBean.getUserInfo().getUserId());
                }
            }
        });
        mLinearSelectStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ProfileManager.getInstance().isLogin()) {
                    // The popup marks the currently active identity using the flag stored in
                    // ProfileManager.
                    selectStatusPop(virtualInfoBean, ProfileManager.getInstance().getIsRealID());
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(PostDetailActivity.this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }

            }
        });
        mLinearButtom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ProfileManager.getInstance().isLogin()) {
                    // activityType 1 enters through the exchange-number request and activityType 2
                    // through the live-number request. A role of 1 from the status response shows
                    // a notice dialog instead of entering.
                    if (detailBean.getPosts().getActivityType() == 1) {
                        if (role == 1) {
                            showAnchorDialog();
                        } else {
                            mPresenter.enterRoomByExchangeNumber(liveNumber);
                        }
                    } else if (detailBean.getPosts().getActivityType() == 2) {
                        if (role == 1) {
                            showAnchorDialog();
                        } else {
                            mPresenter.enterRoomByLiveNumber(liveNumber);
                        }
                    }
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(PostDetailActivity.this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }


            }
        });
        mEtComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ProfileManager.getInstance().isLogin()) {
                    // Resets the reply target, so text typed from the bottom bar is always a
                    // top-level comment.
                    commentId = 0;
                    showCommentDialog(false, null);
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(PostDetailActivity.this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }


            }
        });
        // A single dialog instance is reused; showCommentDialog reconfigures its hint, identity
        // and listener each time it opens.
        inputTextMsgDialog = new InputTextMsgDialog(this, R.style.dialog_bottom_style, true);

    }

    @Override
    protected void onReceiveBroadcast(int eventType, Bundle data) {
        super.onReceiveBroadcast(eventType, data);
        // Event 708 reloads the first comment page and the identity info; event 750 reloads only
        // the identity info.
        if (eventType == 708) {
            mPresenter.getData(true);
            mPresenter.getVirtualInfo();
        } else if (eventType == 750) {
            mPresenter.getVirtualInfo();
        }
    }

    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        // Returns an estimated scroll offset in pixels for the first visible row.
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        // Assumes every row above has the height of the first visible row. Example: position 3,
        // height 200, top -50 gives 3*200 - (-50) = 650.
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    private void popOutShadow(PopupWindow popupWindow) {
        // 设置背景颜色变暗
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the whole activity window to 70 percent opacity while the popup is open; the
        // dismiss listener restores it to 1.
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);

            }

        });
    }

    public void selectStatusPop(UserVirtualInfoBean.DataBean bean, boolean isReal) {
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_select_status, null);
        LinearLayout mLinearReal = popView.findViewById(R.id.linear_real);
        CircleImageView mIvHeadReal = popView.findViewById(R.id.iv_head_real);
        TextView mTvNameReal = popView.findViewById(R.id.tv_name_real);
        ImageView mIvStatusSelectedReal = popView.findViewById(R.id.iv_status_selected_real);
        LinearLayout mLinearVirtual = popView.findViewById(R.id.linear_virtual);
        CircleImageView mIvHeadVirtual = popView.findViewById(R.id.iv_head_virtual);
        TextView mTvNameVirtual = popView.findViewById(R.id.tv_name_virtual);
        ImageView mIvStatusSelectedVirtual = popView.findViewById(R.id.iv_status_selected_virtual);
        // Both identities are filled from the bean; the bean must have real and virtual info, or
        // these calls fail.
        GlideUtil.displayImageAvatar(this, bean.getRealInfo().getAvatar(), mIvHeadReal);
        mTvNameReal.setText(bean.getRealInfo().getReal_name());
        GlideUtil.displayImageAvatar(this, bean.getVirtualInfo().getVirtualAvatar(), mIvHeadVirtual);
        mTvNameVirtual.setText(bean.getVirtualInfo().getVirtualName());
        // The check mark starts on the identity passed in, which the caller reads from
        // ProfileManager.
        if (isReal) {
            mIvStatusSelectedReal.setVisibility(View.VISIBLE);
            mIvStatusSelectedVirtual.setVisibility(View.GONE);
        } else {
            mIvStatusSelectedReal.setVisibility(View.GONE);
            mIvStatusSelectedVirtual.setVisibility(View.VISIBLE);
        }
        // The popup spans the full width, wraps its content height, and is focusable, so it takes
        // touch input while shown.
        window = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置动画效果
        window.setAnimationStyle(R.style.dialog_bottom_style);
        // showUp measures the view and places the popup just above the bottom bar.
        window.setOutsideTouchable(false);
        //弹出展示
        showUp(popView);
        window.update();
        mLinearReal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                mIvStatusSelectedReal.setVisibility(View.VISIBLE);
                mIvStatusSelectedVirtual.setVisibility(View.GONE);
                GlideUtil.displayImageAvatar(PostDetailActivity.this, bean.getRealInfo().getAvatar(), mIvSelectUserHead);
                // Choosing the real identity clears virtualUserId so later comments go out under
                // the real user, and the choice is persisted in ProfileManager.
                virtualUserId = "";
                ProfileManager.getInstance().setIsRealID(true);
            }
        });
        mLinearVirtual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                mIvStatusSelectedReal.setVisibility(View.GONE);
                mIvStatusSelectedVirtual.setVisibility(View.VISIBLE);
                GlideUtil.displayImageAvatar(PostDetailActivity.this, bean.getVirtualInfo().getVirtualAvatar(), mIvSelectUserHead);
                // Choosing the virtual identity stores its id for saveComment and persists the
                // choice, so the next getVirtualInfo starts from it.
                virtualUserId = bean.getVirtualInfo().getVirtualUserId();
                ProfileManager.getInstance().setIsRealID(false);
            }
        });

    }

    @Override
    public void getVirtualInfo(UserVirtualInfoBean bean) {
        // On success, the avatar in the bottom bar and virtualUserId are synced to the identity
        // stored in ProfileManager. A response without data changes nothing, and a failing code
        // only shows its message.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (null != bean.getData()) {
                virtualInfoBean = bean.getData();
                if (ProfileManager.getInstance().getIsRealID()) {
                    virtualUserId = "";
                    GlideUtil.displayImageAvatar(this, bean.getData().getRealInfo().getAvatar(), mIvSelectUserHead);
                } else {

                    virtualUserId = virtualInfoBean.getVirtualInfo().getVirtualUserId();
                    GlideUtil.displayImageAvatar(this, bean.getData().getVirtualInfo().getVirtualAvatar(), mIvSelectUserHead);
                }
            }

        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    private void showCommentDialog(boolean isReply, String realName) {
        // The dialog gets the identity info on every open so its own identity switch shows the
        // current avatars.
        inputTextMsgDialog.setInfo(virtualInfoBean);
        if (isReply) {
            inputTextMsgDialog.setHint("回复：" + realName);
        } else {
            inputTextMsgDialog.setHint("说说你的想法吧");
        }
        inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {


            @Override
            public void onTextSend(String msg) {
                // commentId decides between a reply and a top-level comment, and virtualUserId
                // decides the identity; both are read when Send is pressed, not when the dialog
                // opens.
                mPresenter.saveComment(msg, commentId, virtualUserId);
                // Send is disabled until a result arrives, so a second tap cannot post the same
                // text twice. saveComment and saveCommentError enable it again.
                inputTextMsgDialog.findViewById(R.id.tv_send).setClickable(false);
            }

            @Override
            public void dismiss() {
            }

            @Override
            public void selectReal() {
                // The dialog's identity switch updates the same fields and persisted flag as the
                // popup, so both entry points stay in step.
                virtualUserId = "";
                GlideUtil.displayImageAvatar(PostDetailActivity.this, virtualInfoBean.getRealInfo().getAvatar(), mIvSelectUserHead);
                ProfileManager.getInstance().setIsRealID(true);
            }

            @Override
            public void selectVirtual() {
                virtualUserId = virtualInfoBean.getVirtualInfo().getVirtualUserId();
                GlideUtil.displayImageAvatar(PostDetailActivity.this, virtualInfoBean.getVirtualInfo().getVirtualAvatar(), mIvSelectUserHead);
                ProfileManager.getInstance().setIsRealID(false);
            }
        });

        inputTextMsgDialog.show();
    }

    private void showUp(View view) {
        // Measuring with unspecified size specs gives the popup's natural height before it is
        // shown.
        view.measure(0, 0);
        int popHeight = view.getMeasuredHeight();
        int[] location = new int[2];
        // 获取平级view的屏幕位置，以确定往上弹出的偏移位置
        mLinearBottom.getLocationOnScreen(location);
        // The popup's y is the bottom bar's screen top minus the popup height. Example: bar top
        // 1800, popup 400 tall gives y = 1400, so the popup ends where the bar begins.
        window.showAtLocation(mLinearBottom, 0, 0, location[1] - popHeight);
    }

    private void reportDialog(int commentid, boolean isOwn, int postion) {
        // Own comments get the delete option, others the report option; the third argument is
        // fixed at 1 here.
        ReportDialog reportDialog = new ReportDialog(this, isOwn, 1);
        reportDialog.setClickCallback(new ReportDialog.ClickCallback() {
            @Override
            public void report() {
                Intent intent = new Intent(PostDetailActivity.this, ReportArticleActivity.class);
                intent.putExtra("targetId", String.valueOf(commentid));
                // Comment reports go to ReportArticleActivity with target type 3 and the comment
                // id as a string.
                intent.putExtra("targetType", 3);
                startActivity(intent);
            }

            @Override
            public void relieve() {
            }

            @Override
            public void delete() {
                CommonDialog dialog = new CommonDialog(PostDetailActivity.this);
                dialog.setMessage("是否确定删除该评论？");
                dialog.setNoOnclickListener(new CommonDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        dialog.dismiss();
                    }
                });
                dialog.setYesOnclickListener(new CommonDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        // The position is stored only after the user confirms, so deleteComment
                        // later removes the right row.
                        index = postion;
                        mPresenter.deleteComment(commentid);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            @Override
            public void cancleFollow() {
            }
        });
        reportDialog.show();
    }

    @Override
    public void loadLiveDetail(LiveDetailBean bean) {
        // Caches the fields needed to enter the room, then asks for its status using the activity
        // content id parsed as an integer.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (null != bean.getData()) {
                liveNumber = bean.getData().getLiveNumber();
                channelType = bean.getData().getChannelType();
                livingUrl = bean.getData().getWebrtcUrl();
                groupId = bean.getData().getGroupId();
                // The live id comes from the post's activityContent, not from the live detail
                // response.
                liveId = detailBean.getPosts().getActivityContent();
                liveTitle = bean.getData().getTitle();
                mPresenter.getLiveStatus(Integer.valueOf(liveId));
            }

        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void getLiveStatus(LiveStatusBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (null != bean.getData()) {
                // The status fields are cached for entering the room. The bottom button appears
                // only when liveStatus is 1 and is hidden for every other status.
                liveStatus = bean.getData().getLiveStatus();
                liveSubscribeStatus = bean.getData().getLiveBookingStatus();
                liveStartDate = bean.getData().getPlanStartTime();
                role = bean.getData().getCurrentUserRole();
                if (liveStatus == 1) {
                    mLinearButtom.setVisibility(View.VISIBLE);
                    mIvButtom.setImageResource(R.mipmap.icon_club_detail_live);
                    mTvButtom.setText("直播进行中");
                } else {
                    mLinearButtom.setVisibility(View.GONE);
                }
            }

        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    private void showAnchorDialog() {
        // Shown when role is 1: the dialog has a single confirm button that only dismisses it.
        NetworkStatusDialog networkStatusDialog = new NetworkStatusDialog(this);
        networkStatusDialog.setMessage(getString(R.string.dt_anchor_dialog_str));
        networkStatusDialog.setYes(getString(R.string.dt_destroy_room_ok_str));
        networkStatusDialog.show();
        networkStatusDialog.setYesOnclickListener(networkStatusDialog::dismiss);
    }

    @Override
    public void enterRoomByLiveNumber(EnterLivingBean bean) {

        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // The room screen is picked by the cached channelType; every cached field passes
            // straight through, and role is sent as a string.
            if (channelType == 1) {
                ScienceLivingActivity.enterRoom(this, liveId, liveNumber, liveStatus, String.valueOf(role), groupId, liveStartDate, liveSubscribeStatus);
            } else if (channelType == 2) {
                // Only the second channel type also needs the stream URL and title from the live
                // detail response.
                PullFlowLiveActivity.enterRoom(this, liveId, liveNumber, liveStatus, String.valueOf(role), groupId, liveStartDate, liveSubscribeStatus, livingUrl, liveTitle);
            }
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void loadExchangeDetail(LiveDetailBean bean) {
        // Mirrors loadLiveDetail for exchange activities (activityType 1) and follows up with the
        // exchange status request.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {

            if (null != bean.getData()) {
                liveNumber = bean.getData().getLiveNumber();
                channelType = bean.getData().getChannelType();
                livingUrl = bean.getData().getWebrtcUrl();
                groupId = bean.getData().getGroupId();
                liveId = detailBean.getPosts().getActivityContent();
                liveTitle = bean.getData().getTitle();
                mPresenter.getExchangeStatus(Integer.valueOf(liveId));
            }
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void getExchangeStatus(LiveStatusBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (null != bean.getData()) {
                liveStatus = bean.getData().getLiveStatus();
                liveSubscribeStatus = bean.getData().getLiveBookingStatus();
                liveStartDate = bean.getData().getPlanStartTime();
                role = bean.getData().getCurrentUserRole();
                // Same rule as the live status: the button shows only for status 1, but with the
                // exchange icon and the "exchange in progress" label.
                if (liveStatus == 1) {
                    mLinearButtom.setVisibility(View.VISIBLE);
                    mIvButtom.setImageResource(R.mipmap.icon_club_detail_daily);
                    mTvButtom.setText("交流会进行中");
                } else {
                    mLinearButtom.setVisibility(View.GONE);
                }
            }
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void enterRoomByExchangeNumber(EnterLivingBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // Unlike the live path, the screen title comes from this enter response rather than
            // the cached liveTitle.
            DailyCommunicationLivingActivity.enterRoom(this, liveId, liveNumber, liveStatus, String.valueOf(role), groupId, liveStartDate, liveSubscribeStatus, bean.getData().getTitle());
        } else {
            ToastUtils.showToast(bean.getMessage());
        }


    }

    @Override
    protected void updateViews(boolean isrefresh) {
        // The base activity's refresh request reloads the comment list, and isrefresh passes
        // through to the presenter.
        mPresenter.getData(isrefresh);
    }

    @Override
    public void loadData(ArticleCommenntListBean bean) {
        // A null or empty page clears the list and turns on the empty placeholder; otherwise the
        // page replaces the whole list.
        if (bean.getData() != null) {
            if (!EmptyUtils.isEmpty(bean.getData())) {
                mAdapter.setList(bean.getData());
            } else {
                mAdapter.setUseEmpty(true);
                mAdapter.setList(null);
            }

        } else {
            mAdapter.setUseEmpty(true);
            mAdapter.setList(null);
        }
    }

    @Override
    public void loadMoreData(ArticleCommenntListBean bean) {
        // An empty follow-up page means the end of the comments, so load-more is closed instead of
        // appending.
        if (!EmptyUtils.isEmpty(bean.getData())) {
            mAdapter.addData(bean.getData());
        } else {
            loadNoData();
        }
    }

    @Override
    public void loadNoData() {
        // Stops further load-more triggers until a new refresh resets the layout.
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void getPostDetail(PostDetailBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData() != null) {
                detailBean = bean.getData();

                // Activity posts show the HTML content in the web view and hide the normal text
                // block. The join icon reflects followFlag, and the activity details are requested
                // according to activityType.
                if (detailBean.getPosts().getIsActivity() == 1) {
                    if (detailBean.getClub().getFollowFlag() == 0) {
                        mIvMore.setImageResource(R.mipmap.icon_post_activity_join);
                    } else {
                        mIvMore.setImageResource(R.mipmap.icon_post_activity_joined);
                    }
                    mWebview.setVisibility(View.VISIBLE);
                    mLinearDetail.setVisibility(View.GONE);
                    mWebview.loadHtml(detailBean.getPosts().getContent());
                    if (detailBean.getPosts().getActivityType() == 1) {
                        mPresenter.loadExchangeDetail(Integer.valueOf((detailBean.getPosts().getActivityContent())));
                    } else if (detailBean.getPosts().getActivityType() == 2) {
                        mPresenter.getScienceLiveDetail(Integer.valueOf((detailBean.getPosts().getActivityContent())));
                    }

                } else {
                    // Normal posts show the title, text, pictures and author block, and the live
                    // entry button stays hidden.
                    mIvMore.setImageResource(R.mipmap.icon_detail_right);
                    mWebview.setVisibility(View.GONE);
                    mLinearDetail.setVisibility(View.VISIBLE);
                    mLinearButtom.setVisibility(View.GONE);
                    if (!EmptyUtils.isEmpty(detailBean.getPosts().getTopics())) {
                        String str;
                        // Topic titles longer than 10 characters are cut. Example: a 15-character
                        // title becomes its first 11 characters plus "…".
                        if (detailBean.getPosts().getTopics().get(0).getTitle().length() <= 10) {
                            str = detailBean.getPosts().getTopics().get(0).getTitle();
                        } else {
                            str = detailBean.getPosts().getTopics().get(0).getTitle().substring(0, 11) + "…";
                        }
                        mTvContentTitle.setMovementMethod(MyLinkedMovementMethod.getInstance());
                        // The clickable range starts at the post title's length and spans the
                        // topic label plus three more characters of the text that
                        // setStringAfterTitle builds; tapping it opens that topic.
                        SpannableStringTopicUtils.getInstance()
                                .setStringAfterTitle(this, detailBean.getPosts().getTitle() + " ", str)
                                .addClickSpan(detailBean.getPosts().getTitle().length(), detailBean.getPosts().getTitle().length() + str.length() + 3, new ClickableSpan() {
                                    @Override
                                    public void onClick(@NonNull View view) {
                                        Intent intent = new Intent(PostDetailActivity.this, TopicDetailActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        intent.putExtra("topicId", detailBean.getPosts().getTopics().get(0).getTopicId());
                                        startActivity(intent);
                                    }

                                    @Override
                                    public void updateDrawState(@NonNull TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setColor(getResources().getColor(R.color.dt_color_6efe));
                                        ds.setUnderlineText(false);
                                    }
                                })
                                .loadView(mTvContentTitle);
                    } else {
                        mTvContentTitle.setText(detailBean.getPosts().getTitle());
                    }

                    if (!TextUtils.isEmpty(detailBean.getPosts().getContent())) {
                        mTvContent.setText(detailBean.getPosts().getContent());
                    }
                    // Picture lists are shown vertically; tapping one opens the full-screen viewer
                    // at that index with the whole list.
                    if (detailBean.getPosts().getPicList().size() > 0) {
                        mPhotoRecyclerView.setVisibility(View.VISIBLE);
                        mPhotoAdapter = new PostPhotoAdapter(PostDetailActivity.this);
                        mPhotoRecyclerView.setLayoutManager(new LinearLayoutManager(PostDetailActivity.this));
                        mPhotoRecyclerView.setAdapter(mPhotoAdapter);
                        mPhotoAdapter.setList(detailBean.getPosts().getPicList());
                        mPhotoAdapter.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                                Intent intent = new Intent(PostDetailActivity.this, PhotoViewActivity.class);
                                // The cast assumes getPicList returns an ArrayList.
                                intent.putStringArrayListExtra("listUrl", (ArrayList<String>) detailBean.getPosts().getPicList());
                                intent.putExtra("currentPosition", position);
                                startActivity(intent);
                            }
                        });
                    } else {
                        mPhotoRecyclerView.setVisibility(View.GONE);
                    }


                    // The 1500 ms delay gives the list time to lay out before it scrolls to the
                    // first comment; isComment is then cleared, so later calls do not scroll
                    // again.
                    if (isComment) {
                        refreshIndex = 1;
                        // 延迟后滚动到评论区
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(refreshIndex, 100);
                                isComment = false;
                            }
                        }, 1500);
                    } else {
                        refreshIndex = 0;
                    }

                    // The author block and publish time are filled only when user info exists and
                    // both avatar and real name are non-empty; otherwise they keep their layout
                    // defaults.
                    if (!(detailBean.getUserInfo() == null) && (!TextUtils.isEmpty(detailBean.getUserInfo().getAvatar())) && (!TextUtils.isEmpty(detailBean.getUserInfo().getRealName()))) {
                        //发布时间
                        if (!TextUtils.isEmpty(detailBean.getPosts().getPublishTimeStr())) {
                            mTvPublishTime.setText(detailBean.getPosts().getPublishTimeStr());
                        }

                        mPlViewDetail.setInfoIncludingAll(new CommPersonalInfoBean(detailBean.getUserInfo().getAvatar(), detailBean.getUserInfo().getRealName(), detailBean.getUserInfo().getShowInfo(), detailBean.getUserInfo().getCertStatus(), detailBean.getUserInfo().getVirtualStatus()));
                    }

                }

                // The club bar is filled for both post kinds; empty avatar or title values leave
                // the old content in place.
                if (!TextUtils.isEmpty(detailBean.getClub().getAvatar())) {
                    GlideUtil.displayImageGrayRoundCorner(this, 10, detailBean.getClub().getAvatar(), mIvTopUserHead);
                }
                if (!TextUtils.isEmpty(detailBean.getClub().getTitle())) {
                    mTvTopUserName.setText(detailBean.getClub().getTitle());
                }

                mTvTopUserJob.setText(detailBean.getClub().getContentCount() + "个帖子  " + detailBean.getClub().getFollowCount() + "个成员");
                // Only the first vote of the post is shown.
                if (EmptyUtils.isEmpty(detailBean.getPosts().getVotes())) {
                    mLlVote.setVisibility(View.GONE);
                } else {
                    mLlVote.setVisibility(View.VISIBLE);
                    PostDetailBean.DataBean.PostsBean.VotesBean votesBean = detailBean.getPosts().getVotes().get(0);
                    mTvVoteTitle.setText(votesBean.getTitle());
                    // LinkedHashMap keeps option order, so the VoteView child at index i matches
                    // option i. Options with the same name would merge into one entry and shift
                    // later indexes.
                    LinkedHashMap<String, String> voteData = new LinkedHashMap<>();
                    for (PostDetailBean.DataBean.PostsBean.VotesBean.OptionListBean optionListBean : votesBean.getOptionList()) {
                        voteData.put(optionListBean.getOptionName(), optionListBean.getPrecision());
                    }
                    mVoteView.initVote(voteData);
                    mVoteView.setAnimationRate(600);
                    // With showStatus 0 the info line hides the participant count and shows only
                    // "vote ended" or the deadline.
                    if (votesBean.getIsFinish() == 1) {//投票已结束

                        mTvVoteInfo.setText(votesBean.getShowStatus() == 0 ? "投票已结束" : ConvertUtil.formatNum(String.valueOf(votesBean.getNumber()), false) + "人已参与  " + "投票已结束");
                        // For a closed vote, a user who never voted sees the results; a user who
                        // voted sees their chosen options highlighted.
                        if (votesBean.getIsMine() == 0) {//未投过票

                            mVoteView.notifyResult();
                        } else if (votesBean.getIsMine() == 1) {//已投过票
                            for (int i = 0; i < votesBean.getOptionList().size(); i++) {

                                if (votesBean.getOptionList().get(i).getIsMine() == 1) {
                                    mVoteView.notifyUpdateChildren(mVoteView.getChildAt(i), true);

                                }
                            }
                        }
                    } else if (votesBean.getIsFinish() == 0) {//投票未结束
                        mTvVoteInfo.setText(votesBean.getShowStatus() == 0 ? "截止时间" + votesBean.getEndTimeStr() : ConvertUtil.formatNum(String.valueOf(votesBean.getNumber()), false) + "人已参与  " + "截止时间" + votesBean.getEndTimeStr());
                        if (votesBean.getIsMine() == 0) {//未投过票
                            // Only an open vote the user hasn't joined gets a listener. A tap
                            // sends the vote only when logged in and when the isRepeat flag is
                            // true, and the listener always returns true.
                            mVoteView.setVoteListener((child, position, isRepeat) -> {
                                if (ProfileManager.getInstance().isLogin()) {
                                    if (isRepeat) {
                                        vote(mVoteView, child, votesBean.getOptionList().get(position).getOptionId());
                                    }
                                } else {
                                    OneKeyLogin oneKeyLogin = new OneKeyLogin(PostDetailActivity.this, 0);
                                    oneKeyLogin.initOneKeyLogin();
                                }

                                return true;
                            });

                        } else if (votesBean.getIsMine() == 1) {//已投过票
                            for (int i = 0; i < votesBean.getOptionList().size(); i++) {

                                if (votesBean.getOptionList().get(i).getIsMine() == 1) {
                                    mVoteView.notifyUpdateChildren(mVoteView.getChildAt(i), true);
                                }
                            }
                        }
                    }
                }

                // The header total always shows a number; the bottom counters below show a word
                // instead when the count is 0.
                mTvCommentCountAll.setText("评论·" + ConvertUtil.formatNum(String.valueOf(detailBean.getPosts().getCommentCount()), false));

                if (detailBean.getPosts().getCommentCount() == 0) {
                    mTvCommentCount.setText("评论");
                } else {
                    mTvCommentCount.setText(ConvertUtil.formatNum(String.valueOf(detailBean.getPosts().getCommentCount()), false));
                }

                if (detailBean.getPosts().getLikeCount() == 0) {
                    mTvLikesCount.setText("点赞");
                } else {
                    mTvLikesCount.setText(ConvertUtil.formatNum(String.valueOf(detailBean.getPosts().getLikeCount()), false));
                }
                // The like icon and text color follow isLike: 0 shows the plain icon, any other
                // value the liked one.
                if (detailBean.getPosts().getIsLike() == 0) {
                    mIvLikes.setImageResource(R.mipmap.icon_article_likes);
                    mTvLikesCount.setTextColor(getColor(R.color.dt_color_ff959));
                } else {
                    mIvLikes.setImageResource(R.mipmap.icon_article_liked);
                    mTvLikesCount.setTextColor(getColor(R.color.dt_color_ffff9));
                }
                if (detailBean.getPosts().getShareCount() == 0) {
                    mTvShareCount.setText("分享");
                } else {
                    mTvShareCount.setText(ConvertUtil.formatNum(String.valueOf(detailBean.getPosts().getShareCount()), false));
                }

            }
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    private void vote(VoteView voteParent, View voteView, Integer optionID) {

        // Sends the vote directly through RetrofitService instead of the presenter; onError does
        // nothing, so a failed request leaves the view unchanged.
        RetrofitService.vote(optionID).subscribe(new Observer<VoteResultBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull VoteResultBean voteResultBean) {


                if (voteResultBean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
                    if (null != voteResultBean.getData()) {
                        LinkedHashMap<String, String> voteData = new LinkedHashMap<>();
                        // The vote view is rebuilt from the returned options so percentages
                        // reflect the server, and then the tapped child is highlighted.
                        for (VoteResultBean.DataBean.OptionListBean optionListBean : voteResultBean.getData().getOptionList()) {
                            voteData.put(optionListBean.getOptionName(), optionListBean.getPrecision());
                        }
                        voteParent.initVote(voteData);
                        voteParent.notifyUpdateChildren(voteView, true);

                    }

                } else {
                    Toast.makeText(PostDetailActivity.this, voteResultBean.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {


            }

            @Override
            public void onComplete() {

            }
        });

    }

    @Override
    public void saveComment(SaveCommentBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("评论成功");
            // The count grows locally by one and both labels are rewritten; the first page of
            // comments is then reloaded to show the new comment.
            detailBean.getPosts().setCommentCount(detailBean.getPosts().getCommentCount() + 1);
            mTvCommentCountAll.setText("评论·" + ConvertUtil.formatNum(String.valueOf(detailBean.getPosts().getCommentCount()), false));

            mTvCommentCount.setText(ConvertUtil.formatNum(String.valueOf(detailBean.getPosts().getCommentCount()), false));
            mPresenter.getData(true);
            // Clears the reply target so the next comment from the bottom bar is top-level again.
            commentId = 0;
            inputTextMsgDialog.findViewById(R.id.tv_send).setClickable(true);
        } else if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SENSITIVE_WORDS) {
            // A sensitive-words code shows the server message and enables Send again, so the user
            // can edit and retry.
            ToastUtils.showToast(bean.getMsg());
            inputTextMsgDialog.findViewById(R.id.tv_send).setClickable(true);
        }
    }

    @Override
    public void saveCommentError() {
        // A failed request enables Send again without changing the counts or the reply target.
        inputTextMsgDialog.findViewById(R.id.tv_send).setClickable(true);
    }

    @Override
    public void likesComment(LikesBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // Applies the values computed at tap time to the row stored in index; a failed
            // response leaves the row as it was.
            mAdapter.getItem(index).setIsLike(isLikesComment);
            mAdapter.getItem(index).setLikeCount(isLikesCommentCount);
            // Adapter positions include the header, so the data index is shifted by one. Example:
            // the comment at data index 2 is adapter item 3.
            mAdapter.notifyItemChanged(index + 1);

        }
    }

    @Override
    public void likesTheme(LikesBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // Repaints from detailBean, which the like click already flipped; the "liked" toast
            // shows only when the post is now liked.
            if (detailBean.getPosts().getIsLike() == 0) {
                mIvLikes.setImageResource(R.mipmap.icon_article_likes);
                mTvLikesCount.setTextColor(getColor(R.color.dt_color_ff959));
            } else {
                mIvLikes.setImageResource(R.mipmap.icon_article_liked);
                mTvLikesCount.setTextColor(getColor(R.color.dt_color_ffff9));
                ToastUtils.showToast("已点赞");
            }
            if (detailBean.getPosts().getLikeCount() == 0) {
                mTvLikesCount.setText("点赞");
            } else {
                mTvLikesCount.setText(ConvertUtil.formatNum(String.valueOf(detailBean.getPosts().getLikeCount()), false));
            }
        }
    }

    @Override
    public void getShareUrl(ArticleShareBean bean, boolean isShowPop) {
        // Needs a success code and data. The more button (isShowPop true) opens the dialog with
        // report or delete; the share bar shares directly.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS && bean.getData() != null) {
            if (isShowPop) {
                // The post content serves as the share description with no thumbnail; 4 is passed
                // as report type, event object and object type.
                sharePost(this, 1, detailBean.getPosts().getTitle(), detailBean.getPosts().getContent(), "", bean.getData().getShareUrl(), 4, postId, 4, 4, detailBean.getPosts().getIsMine() == 1);

            } else {
                ShareUtils.share(this, 1, detailBean.getPosts().getTitle(), detailBean.getPosts().getContent(), "", bean.getData().getShareUrl(), 4, 4, postId);
            }
        }
    }

    public static void sharePost(Activity mContent, int status, String title, String description, String thumb, String weburl, int reportType, String articleId, int eventObject, int objectType, boolean isMine) {
        // Ignores calls within 3000 ms of the previous one, so a double tap opens only one dialog.
        if (!ClickUtil.isFastDoubleClick(3000)) {
            // Mode 2 builds the dialog for the owner's own post, mode 1 for anyone else's.
            ShareDialog shareDialog = new ShareDialog(mContent, status, isMine ? 2 : 1);
            shareDialog.setShareClickCallback(new ShareDialog.ShareClickCallback() {
                @Override
                public void shareByQq() {

                    ShareHelper.getInstance().shareQq(mContent, title, description, thumb, weburl);
                    // Each channel shares first and then logs a share event. The first code is 3
                    // for QQ, 1 for WeChat friends, 2 for WeChat moments and 4 for copying the
                    // link.
                    RequestBuriedPointShareBean.EventInfoBean eventInfoBean = new RequestBuriedPointShareBean.EventInfoBean(3, objectType, articleId);
                    //分享埋点
                    BuriedPointUtils.buriedPointShare(mContent, eventObject, eventInfoBean);
                }

                @Override
                public void shareByWxFr() {
                    ShareHelper.getInstance().shareWxFriend(mContent, title, description, thumb, weburl);
                    RequestBuriedPointShareBean.EventInfoBean eventInfoBean = new RequestBuriedPointShareBean.EventInfoBean(1, objectType, articleId);
                    //分享埋点
                    BuriedPointUtils.buriedPointShare(mContent, eventObject, eventInfoBean);
                }

                @Override
                public void shareByWxCr() {
                    ShareHelper.getInstance().shareWxCircle(mContent, title, description, thumb, weburl);
                    RequestBuriedPointShareBean.EventInfoBean eventInfoBean = new RequestBuriedPointShareBean.EventInfoBean(2, objectType, articleId);
                    //分享埋点
                    BuriedPointUtils.buriedPointShare(mContent, eventObject, eventInfoBean);
                }

                @Override
                public void shareByCL() {
                    ShareUtils.copyContentToClipboard(mContent, weburl);
                    RequestBuriedPointShareBean.EventInfoBean eventInfoBean = new RequestBuriedPointShareBean.EventInfoBean(4, objectType, articleId);
                    //分享埋点
                    BuriedPointUtils.buriedPointShare(mContent, eventObject, eventInfoBean);
                }

                @Override
                public void shareByReportOrDelete() {
                    if (ProfileManager.getInstance().isLogin()) {

                        // Owners get a delete confirmation that calls deleteTheme; others open the
                        // report screen with the title and report type. Both need a login.
                        if (isMine) {
                            CommonDialog dialog = new CommonDialog(mContent);
                            dialog.setMessage("确定删除吗？");
                            dialog.setNoOnclickListener(new CommonDialog.onNoOnclickListener() {
                                @Override
                                public void onNoClick() {
                                    dialog.dismiss();
                                }
                            });
                            dialog.setYesOnclickListener(new CommonDialog.onYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    deleteTheme(mContent, articleId);
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        } else {
                            Intent intent = new Intent(mContent, ReportArticleActivity.class);
                            intent.putExtra("targetId", articleId);
                            intent.putExtra("targetName", title);
                            intent.putExtra("targetType", reportType);
                            mContent.startActivity(intent);
                        }

                    } else {
                        OneKeyLogin oneKeyLogin = new OneKeyLogin(mContent, 0);
                        oneKeyLogin.initOneKeyLogin();
                    }


                }
            });
            shareDialog.show();
            // The navigation bar is set to white after the dialog is shown.
            mContent.getWindow().setNavigationBarColor(mContent.getResources().getColor(R.color.white));
        }
    }

    public static void deleteTheme(Activity mContent, String articleId) {

        // Deletes the post through RetrofitService; failures and non-success codes show nothing.
        RetrofitService.deleteTheme(articleId).subscribe(new Observer<CommonJavaDataBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull CommonJavaDataBean bean) {
                if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
                    ToastUtils.showToast("删除成功");
                    // On success it finishes an activity through AppManager and broadcasts event
                    // 730 from the given activity.
                    AppManager.getAppManager().finishActivity();
                    BaseBroadcastUtils.sendBroadcast(mContent, 730);
                }

            }

            @Override
            public void onError(@NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void deleteComment(CommonBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("删除成功");

            // index holds the data position saved when the deletion was confirmed, and removeAt
            // takes a data position.
            mAdapter.removeAt(index);
            // The count shrinks locally by one, and both labels show the new total.
            detailBean.getPosts().setCommentCount(detailBean.getPosts().getCommentCount() - 1);
            mTvCommentCountAll.setText("评论·" + ConvertUtil.formatNum(String.valueOf(detailBean.getPosts().getCommentCount()), false));

            mTvCommentCount.setText(ConvertUtil.formatNum(String.valueOf(detailBean.getPosts().getCommentCount()), false));
        }
    }

    @Override
    public void followClub(CommonDataBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("加入成功");
            mIvMore.setImageResource(R.mipmap.icon_post_activity_joined);
            // Joining adds one to the local member count, and the club summary line is rewritten
            // with the new count.
            detailBean.getClub().setFollowCount(detailBean.getClub().getFollowCount() + 1);
            mTvTopUserJob.setText(detailBean.getClub().getContentCount() + "篇主题 ｜ " + detailBean.getClub().getFollowCount() + "人关注");
        }
    }
}
