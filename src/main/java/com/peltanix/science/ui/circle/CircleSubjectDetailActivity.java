/*
 * Shows one circle topic: a header with its title, body, author and circle, followed by a paged
 * comment list, with a bottom bar for liking, sharing and commenting. The presenter is started in
 * updateViews or by pull-to-refresh and answers through the view callbacks, above all
 * getThemeDetail, loadData, saveComment, likesComment, likesTheme, getShareUrl and deleteComment.
 * detailBean stays null until the first successful detail load, and the like, share, comment and
 * avatar handlers check it first. commentId holds the reply target and index holds the comment row
 * that a pending like or delete applies to; both are set before a request and read in its
 * callback.
 */
package com.peltanix.science.ui.circle;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.peltanix.science.R;
import com.peltanix.science.adapter.ArticleCommentListAdapter;
import com.peltanix.science.bean.ArticleCommenntListBean;
import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.CircleSubjectDetailBean;
import com.peltanix.science.bean.CommonBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.FollowBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.bean.NoteAndMinutesDetailBean;
import com.peltanix.science.bean.SaveCommentBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerCircleSubjectDetailComponent;
import com.peltanix.science.injector.modules.CircleSubjectDetailModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.article.ReportArticleActivity;
import com.peltanix.science.ui.article.SoftKeyBoardListener;
import com.peltanix.science.ui.comment.CommentDetailActivity;
import com.peltanix.science.ui.comment.report.ReportDialog;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.utils.ConvertUtil;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.GlideUtil;
import com.peltanix.science.utils.IntentUtils;
import com.peltanix.science.utils.KeyBordUtil;
import com.peltanix.science.utils.ShareUtils;
import com.peltanix.science.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.lang.reflect.Method;

public class CircleSubjectDetailActivity extends BaseActivity<CircleSubjectDetailPresenter> implements ILoadDataView<ArticleCommenntListBean>, ICircleSubjectDetailView {
    /**
     * Debounce for sending comments. Both send paths require now - mLastClickTime > 1000, and
     * mLastClickTime is set only when a request is actually made. A send at t=5000 blocks one at
     * t=5800 silently; one at t=6001 goes through.
     */
    public static final long TIME_INTERVAL = 1000L;//评论防抖，点击后多久才能继续点击
    private long mLastClickTime = 0;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.linear_back)
    LinearLayout mLinearBack;//返回
    @BindView(R.id.linear_more)
    LinearLayout mLinearMore;//更多
    @BindView(R.id.mLinearComment)
    LinearLayout mLinearComment;
    @BindView(R.id.mCommentCountTv)
    TextView mTvCommentCount;//评论数
    @BindView(R.id.mLinearLikes)
    LinearLayout mLinearLikes;
    @BindView(R.id.iv_likes)
    ImageView mIvLikes;
    @BindView(R.id.mLikesCountTv)
    TextView mTvLikesCount;//点赞数
    @BindView(R.id.mLinearShare)
    LinearLayout mLinearshare;
    @BindView(R.id.mShareCountTv)
    TextView mTvShareCount;//分享数
    LinearLayout mLinearScroll;
    TextView mTvContentTitle;
    TextView mTvContent;
    //头像
    CircleImageView mIvUserHead;
    //用户姓名
    TextView mTvUserName;
    //用户单位-职位
    TextView mTvUserJob;
    @BindView(R.id.linear_top_user)
    LinearLayout mLinearTopUser;
    @BindView(R.id.iv_top_user_head)
    CircleImageView mIvTopUserHead;//顶部头像
    @BindView(R.id.tv_top_user_name)
    TextView mTvTopUserName;//顶部用户名
    @BindView(R.id.tv_top_user_job)
    TextView mTvTopUserJob;//顶部用户单位职位
    TextView mTvCircle;// 所属圈子名称
    TextView mTvCommentCountAll;// 评论总数
    /**
     * Filled only by a successful getThemeDetail. Its topStatus of 2 sends comments and likes to
     * the template endpoints, and the like handler changes its isLike and likeCount locally.
     */
    private CircleSubjectDetailBean.DataBean detailBean;
    private String subjectId;

    /***********************适配器以及列表数据*************************/
    private ArticleCommentListAdapter mAdapter;
    /**
     * 0 means a top-level comment. A nonzero value is the id of the comment being replied to, set
     * by tapping a comment's text and cleared after a successful send or when the keyboard hides.
     */
    private int commentId = 0;//二级回复ID
    /**
     * Data position (header not counted) of the comment that a like or delete request refers to.
     * The matching callback reads it once the server answers.
     */
    private int index;//删除评论时的索引
    protected LinearLayoutManager mLinearLayoutManager;
    /**
     * Chooses the detail request argument (6 when true, 0 otherwise) and hides the circle label in
     * the header.
     */
    private boolean isMould;//判断是否是模板文章  模板文章就是模板中心的文章

    /***********************点赞对应的数据*************************/
    private int isLikesComment;//是否点赞过评论 0未点赞，1已点赞
    private int isLikesCommentCount;//点赞的数量
    /**
     * Scroll target for the comment button: 0 is the header row and 1 is the first comment row,
     * because the header takes adapter position 0.
     */
    private int refreshIndex; //点击评论的时候置顶
    /**
     * Set from the intent. It makes the first detail load scroll down to the comments once and is
     * then cleared.
     */
    private boolean isComment;//跳转圈子列表点击评论跳转
    /**
     * The original soft input mode and input type, captured before the focus listener can change
     * them, so they can be restored once the user is logged in.
     */
    private int mSoftInputMode;
    private int mInputType;
    @BindView(R.id.linear_bottom)
    LinearLayout mLinearBottom;
    @BindView(R.id.linear_et)
    LinearLayout mLinearEt;
    @BindView(R.id.et_comment)
    EditText mEtComment;
    @BindView(R.id.tv_send)
    TextView mTvSend;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_circle_communication_detail;
    }

    @Override
    protected void initInjector() {
        // Reads the topic id and two flags from the intent extras, with defaults of "", false and
        // false. The id goes into the Dagger module, so the presenter knows which topic to load.
        Bundle bundle = getIntent().getExtras();
        subjectId = bundle.getString("subjectId", "");
        isComment = bundle.getBoolean("isComment", false);
        isMould = bundle.getBoolean("isMould", false);
        DaggerCircleSubjectDetailComponent.builder()
                .applicationComponent(getAppComponent())
                .circleSubjectDetailModule(new CircleSubjectDetailModule(this, subjectId))
                .build().inject(this);
    }

    @Override
    protected void initViews() {
        mLinearBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLinearMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "more" button runs the same share flow as the share button. The result
                // arrives in getShareUrl.
                mPresenter.getShareUrl(subjectId);
            }
        });
        // Must run before the adapter is used below and before mIvUserHead gets its listener,
        // since it creates the adapter and the header views.
        createAdapter();
        //下拉刷新
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh reloads both the topic detail and the first page of comments, like
            // updateViews does.
            if (isMould) {
                mPresenter.getThemeDetail(6);
            } else {
                mPresenter.getThemeDetail(0);
            }
            mPresenter.getData(true);
        });
        //上拉加载
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, the notifyItemChanged in likesComment redraws the row without a
        // change animation.
        mRecyclerView.setItemAnimator(null);
        mAdapter.setEmptyView(EmptyViewUtils.getSpecialEmptyView(this, 900, "暂无评论数据~", mRecyclerView, R.mipmap.ic_launcher, null));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Shows the compact author bar once the estimated scroll passes the height of the
                // header's linear_scroll block. For example, with a block 300px tall, a scroll of
                // 320 shows the bar and a scroll of 250 hides it again.
                if (getScollYDistance() > mLinearScroll.getHeight()) {//当滚到影藏标签布局高度处显示顶部的用户数据
                    mLinearTopUser.setVisibility(View.VISIBLE);
                } else {
                    mLinearTopUser.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Keeps the topic header visible while the empty comments view is showing.
        mAdapter.setHeaderWithEmptyEnable(true);
        // Only these child view ids are delivered to the item child listener below.
        mAdapter.addChildClickViewIds(R.id.linear_sub_comment, R.id.linear_likes, R.id.tv_content, R.id.iv_user_head, R.id.iv_report);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_report://三个点
                        if (ProfileManager.getInstance().isLogin()) {
                            // Passes the comment id, whether the logged-in user wrote the comment,
                            // and the row position, which a later delete needs.
                            reportDialog(mAdapter.getItem(position).getId(), ProfileManager.getInstance().getUserId().equals(mAdapter.getItem(position).getCommentUserInfo().getUserId()), position);
                        } else {
                            OneKeyLogin oneKeyLogin = new OneKeyLogin(CircleSubjectDetailActivity.this, 0);
                            oneKeyLogin.initOneKeyLogin();
                        }
                        break;
                    case R.id.linear_sub_comment://二级评论，点击一级评论会进入二级评论
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("bean", (Serializable) mAdapter.getItem(position));
                        bundle.putString("articleId", subjectId);
                        // targetType 3 marks the comment as belonging to a circle topic, the same
                        // code used in reportDialog.
                        bundle.putInt("targetType", 3);//圈子主题
                        startIntent(CommentDetailActivity.class, bundle);
                        break;
                    case R.id.iv_user_head://头像  头像点击后进入用户详情
                        IntentUtils.intentUserInfo(CircleSubjectDetailActivity.this, mAdapter.getItem(position).getCommentUserInfo().getUserId());
                        break;
                    case R.id.linear_likes:
                        if (ProfileManager.getInstance().isLogin()) {
                            //点赞 回复
                            //点赞记录索引
                            index = position;
                            // Works out the result of the toggle without applying it yet. For a
                            // comment with 4 likes that isn't liked, this gives isLikesComment 1,
                            // count 5, and a request with type 1. likesComment writes these values
                            // only on success.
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
                            OneKeyLogin oneKeyLogin = new OneKeyLogin(CircleSubjectDetailActivity.this, 0);
                            oneKeyLogin.initOneKeyLogin();
                        }
                        break;
                    case R.id.tv_content:
                        // Puts the input into reply mode for this comment. commentId stays set
                        // until a comment succeeds or the keyboard is hidden.
                        mEtComment.setHint("回复：" + mAdapter.getItem(position).getCommentUserInfo().getRealName());
                        // Stays set until a send succeeds or the keyboard hides. Both send paths
                        // pass it to the presenter.
                        commentId = mAdapter.getItem(position).getId();
                        KeyBordUtil.openKeybord(mEtComment, CircleSubjectDetailActivity.this);
                        break;
                }
            }
        });
        mAdapter.setOnClickName(new ArticleCommentListAdapter.onClickName() {
            @Override
            public void onName(String userId) {
                //点击姓名进入用户详情
                IntentUtils.intentUserInfo(CircleSubjectDetailActivity.this, userId);
            }
        });
        // Read here, before the focus listener can alter them, so that the logged-in branch can
        // put back the originals.
        mSoftInputMode = getWindow().getAttributes().softInputMode;
        mInputType = mEtComment.getInputType();
        mEtComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //点击评论，没登录就弹起登录弹窗
                if (hasFocus && !ProfileManager.getInstance().isLogin()) {
                    // For a logged-out user the keyboard is blocked. On very old API levels this
                    // is done by clearing the input type. Otherwise the window is set to always
                    // hide soft input and setShowSoftInputOnFocus(false) is called by reflection,
                    // where failures are only printed. Focus is then dropped and the login flow
                    // starts.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
                        mEtComment.setInputType(InputType.TYPE_NULL);
                    } else {
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        try {
                            Class<EditText> cls = EditText.class;
                            Method setShowSoftInputOnFocus;
                            setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                            setShowSoftInputOnFocus.setAccessible(true);
                            setShowSoftInputOnFocus.invoke(mEtComment, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    mEtComment.clearFocus();
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(CircleSubjectDetailActivity.this, 0);
                    oneKeyLogin.initOneKeyLogin();
                } else if (hasFocus) {
                    // Once logged in, undoes the blocking above using the values captured earlier,
                    // so later focus opens the keyboard normally.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
                        mEtComment.setInputType(mInputType);
                    } else {
                        getWindow().setSoftInputMode(mSoftInputMode);
                        try {
                            Method setShowSoftInputOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                            setShowSoftInputOnFocus.setAccessible(true);
                            setShowSoftInputOnFocus.invoke(mEtComment, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        mEtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Caps the draft at 150 characters. A paste of 160 characters is cut to the first
                // 150, the cursor moves to the end and a toast is shown. The setText call fires
                // this method again, but a length of 150 passes the check, so it doesn't loop.
                if (s.length() > 150) {
                    mEtComment.setText(s.subSequence(0, 150));
                    Selection.setSelection(mEtComment.getText(), 150);
                    ToastUtils.showToast("评论最大数为150");
                }
            }
        });
        mEtComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Sends on the IME send action or on an Enter key-down. It always returns true, so
                // the editor takes no further default action for any editor action.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (null != event && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    //发布评论
                    if (TextUtils.isEmpty(v.getText().toString().trim())) {
                        ToastUtils.showToast("评论不能为空");
                    } else {
                        long nowTime = System.currentTimeMillis();
                        // Sending needs a loaded detailBean and the debounce gap to have passed;
                        // otherwise nothing happens and no message is shown. topStatus 2 selects
                        // the template comment endpoint, and commentId decides between a reply and
                        // a top-level comment.
                        if (detailBean != null && nowTime - mLastClickTime > TIME_INTERVAL) {
                            if (v.getText().toString().trim().length() <= 150) {
                                if (detailBean.getTopStatus() == 2) {
                                    mPresenter.saveCommentMould(v.getText().toString().trim(), commentId);
                                } else {
                                    mPresenter.saveComment(v.getText().toString().trim(), commentId);
                                }
                                mLastClickTime = nowTime;
                            } else {
                                ToastUtils.showToast("评论最大数为150");
                            }
                        }
                    }
                }
                return true;
            }
        });
        mLinearComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //在评论位置和顶部之间切换滚动，偏移100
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
                //点赞或取消点赞
                if (ProfileManager.getInstance().isLogin()) {
                    // The topic like is changed in detailBean before the request is sent, and the
                    // count moves by one in the same step. The icon and count text are redrawn
                    // only in likesTheme, and only when the response succeeds.
                    if (detailBean == null) return;
                    if (detailBean.getTopStatus() == 2) {//如果是模板文章走模板文章的接口
                        if (detailBean.getIsLike() == 0) {
                            detailBean.setIsLike(1);
                            detailBean.setLikeCount(detailBean.getLikeCount() + 1);
                            mPresenter.likesThemeMould(1, subjectId);
                        } else {
                            detailBean.setIsLike(0);
                            detailBean.setLikeCount(detailBean.getLikeCount() - 1);
                            mPresenter.likesThemeMould(0, subjectId);
                        }
                    } else {
                        if (detailBean.getIsLike() == 0) {
                            detailBean.setIsLike(1);
                            detailBean.setLikeCount(detailBean.getLikeCount() + 1);
                            mPresenter.likesTheme(1, subjectId);
                        } else {
                            detailBean.setIsLike(0);
                            detailBean.setLikeCount(detailBean.getLikeCount() - 1);
                            mPresenter.likesTheme(0, subjectId);
                        }
                    }
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(CircleSubjectDetailActivity.this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }
            }
        });
        mLinearshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //分享
                mPresenter.getShareUrl(subjectId);
            }
        });
        mIvUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点头像进入用户详情
                if (detailBean == null) return;
                // Opens the topic author's profile. It returns early until the detail has loaded.
                IntentUtils.intentUserInfo(CircleSubjectDetailActivity.this, detailBean.getUserInfo().getUserId());
            }
        });
        mIvTopUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点头像进入用户详情
                if (detailBean == null) return;
                IntentUtils.intentUserInfo(CircleSubjectDetailActivity.this, detailBean.getUserInfo().getUserId());
            }
        });
        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //发布评论
                if (TextUtils.isEmpty(mEtComment.getText().toString().trim())) {
                    ToastUtils.showToast("评论不能为空");
                } else {
                    long nowTime = System.currentTimeMillis();
                    if (detailBean != null && nowTime - mLastClickTime > TIME_INTERVAL) {
                        if (mEtComment.getText().toString().trim().length() <= 150) {
                            if (detailBean.getTopStatus() == 2) {
                                mPresenter.saveCommentMould(mEtComment.getText().toString().trim(), commentId);
                            } else {
                                mPresenter.saveComment(mEtComment.getText().toString().trim(), commentId);
                            }
                            mLastClickTime = nowTime;
                        } else {
                            ToastUtils.showToast("评论最大数为150");
                        }
                    }
                }
            }
        });
        // Links the keyboard's visibility to the bottom bar and the input's state; see
        // setSoftKeyBoardListener.
        setSoftKeyBoardListener();
    }

    /**
     * @return int
     * @explain 返回真实的滑动高度，一个条目可能不止一行
     */
    public int getScollYDistance() {
        // Estimates scroll distance as firstPosition * heightOfFirstVisibleRow - thatRow.top, so
        // every earlier row is counted at the height of the visible one. For example, position 2,
        // height 400 and top -150 give 800 + 150 = 950. While the header (position 0) is visible,
        // this is just how far it has moved off the top.
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    /**
     * Inflates the topic header without a parent and keeps references to its views, so
     * getThemeDetail can fill them. It is then added as the adapter's header, which shifts comment
     * rows down by one adapter position.
     */
    private void createAdapter() {
        mAdapter = new ArticleCommentListAdapter(this);
        View headView = getLayoutInflater().inflate(R.layout.header_circle_communication_detail, null);
        mLinearScroll = headView.findViewById(R.id.linear_scroll);
        mTvContentTitle = headView.findViewById(R.id.tv_content_title);
        mTvContent = headView.findViewById(R.id.tv_content);

        mIvUserHead = headView.findViewById(R.id.iv_user_head);
        mTvUserName = headView.findViewById(R.id.tv_user_name);
        mTvUserJob = headView.findViewById(R.id.tv_user_job);
        mTvCircle = headView.findViewById(R.id.tv_circle);
        mTvCommentCountAll = headView.findViewById(R.id.tv_comment_count_all);
        mAdapter.addHeaderView(headView);

    }

    /**
     * 评论举报
     *
     * @param commentid
     */
    private void reportDialog(int commentid, boolean isMyself, int postion) {
        // Report opens the report screen for this comment, with targetType 3. Delete saves the row
        // position in index before asking the presenter, because deleteComment removes that row
        // when the server answers. The relieve and cancleFollow callbacks do nothing here.
        ReportDialog reportDialog = new ReportDialog(this, isMyself, 1);
        reportDialog.setClickCallback(new ReportDialog.ClickCallback() {
            @Override
            public void report() {
                Intent intent = new Intent(CircleSubjectDetailActivity.this, ReportArticleActivity.class);
                intent.putExtra("targetId", String.valueOf(commentid));
                intent.putExtra("targetType", 3);//圈子主题
                startActivity(intent);
            }

            @Override
            public void delete() {
                index = postion;
                //删除评论
                mPresenter.deleteComment(commentid);
            }

            @Override
            public void relieve() {

            }

            @Override
            public void cancleFollow() {

            }
        });
        reportDialog.show();
    }

    /**
     * 监听软键盘弹起
     */
    private void setSoftKeyBoardListener() {
        // While the keyboard is up, the bottom bar is hidden and the send button shown. Hiding the
        // keyboard reverses this and resets the input.
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                mLinearBottom.setVisibility(View.GONE);
                mEtComment.setCursorVisible(true);
                mTvSend.setVisibility(View.VISIBLE);
            }

            @Override
            public void keyBoardHide(int height) {
                mLinearBottom.setVisibility(View.VISIBLE);
                // Hiding the keyboard discards the draft text and the reply target, and restores
                // the default hint.
                mEtComment.setText("");
                mEtComment.setHint("说说你的想法");
                commentId = 0;
                mEtComment.setCursorVisible(false);
                mTvSend.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The initial load and refreshes both request the topic detail and the comment page. The
        // detail argument is 6 for template topics and 0 otherwise.
        if (isMould)
            mPresenter.getThemeDetail(6);
        else
            mPresenter.getThemeDetail(0);
        mPresenter.getData(isRefresh);
    }

    @Override
    public void loadData(ArticleCommenntListBean data) {
        // Replaces the comment list. Either a null or an empty page clears it and shows the empty
        // view.
        if (data.getData() != null) {
            if (!EmptyUtils.isEmpty(data.getData())) {
                mAdapter.setList(data.getData());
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
    public void loadMoreData(ArticleCommenntListBean data) {
        // Appends a further page. An empty page instead tells the refresh layout that there is no
        // more data, which stops further load-more calls.
        if (!EmptyUtils.isEmpty(data.getData())) {
            mAdapter.addData(data.getData());
        } else {
            loadNoData();
        }
    }

    @Override
    public void loadNoData() {
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void getThemeDetail(CircleSubjectDetailBean bean) {
        // Only a success code with data fills the screen. The deleted-article code shows a toast
        // and closes the screen after 500ms, and any other code is ignored. Title, content, avatar
        // and name are written only when non-empty, so on refresh an empty value leaves the old
        // text in place.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData() != null) {
                detailBean = bean.getData();
                if (!TextUtils.isEmpty(detailBean.getTitle())) {
                    mTvContentTitle.setText(detailBean.getTitle());
                }
                if (!TextUtils.isEmpty(detailBean.getContent())) {
                    mTvContent.setText(detailBean.getContent());
                }
                // After 1500ms, which gives the list time to fill, scrolls the first comment row
                // to 100px from the top. The flag is then cleared so later refreshes don't jump
                // again.
                if (isComment) {//跳转评论列表置顶到评论位置
                    refreshIndex = 1;
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            ((LinearLayoutManager) mRecyclerView.getLayoutManager()).scrollToPositionWithOffset(refreshIndex, 100);
                            isComment = false;
                        }
                    }, 1500);
                } else
                    refreshIndex = 0;
                if (detailBean.getUserInfo() != null) {
                    if (!TextUtils.isEmpty(detailBean.getUserInfo().getAvatar())) {
                        GlideUtil.displayImageAvatar(this, detailBean.getUserInfo().getAvatar(), mIvUserHead);
                        GlideUtil.displayImageAvatar(this, detailBean.getUserInfo().getAvatar(), mIvTopUserHead);
                    }
                    if (!TextUtils.isEmpty(detailBean.getUserInfo().getRealName())) {
                        mTvUserName.setText(detailBean.getUserInfo().getRealName());
                        mTvTopUserName.setText(detailBean.getUserInfo().getRealName());
                    }
                    // With both set, workplace and job title are joined by two spaces, for example
                    // "Lab  Engineer". Otherwise whichever is non-empty is shown, and the job
                    // title is used whenever the workplace is empty.
                    if (!TextUtils.isEmpty(detailBean.getUserInfo().getWorkplace()) && !TextUtils.isEmpty(detailBean.getUserInfo().getJobTitle())) {
                        mTvUserJob.setText(detailBean.getUserInfo().getWorkplace() + "  " + detailBean.getUserInfo().getJobTitle());
                        mTvTopUserJob.setText(detailBean.getUserInfo().getWorkplace() + "  " + detailBean.getUserInfo().getJobTitle());
                    } else {
                        if (TextUtils.isEmpty(detailBean.getUserInfo().getWorkplace())) {
                            mTvUserJob.setText(detailBean.getUserInfo().getJobTitle());
                            mTvTopUserJob.setText(detailBean.getUserInfo().getJobTitle());
                        } else {
                            mTvUserJob.setText(detailBean.getUserInfo().getWorkplace());
                            mTvTopUserJob.setText(detailBean.getUserInfo().getWorkplace());
                        }
                    }
                }
                if (isMould)
                    mTvCircle.setVisibility(View.GONE);
                else {
                    mTvCircle.setVisibility(View.VISIBLE);
                    mTvCircle.setText(detailBean.getClubTitle());
                    // Re-set on every load. Tapping opens the circle's list screen, with the club
                    // id passed as a string.
                    mTvCircle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putString("clubId", "" + detailBean.getClubId());
                            startIntent(CircleListActivity.class, bundle);
                        }
                    });
                }
                mTvCommentCountAll.setText("评论·" + detailBean.getCommentCount());
                // Counts of zero show the plain labels "评论" and "点赞" instead of the number. The
                // share count is formatted through ConvertUtil.
                if (detailBean.getCommentCount() == 0)
                    mTvCommentCount.setText("评论");
                else
                    mTvCommentCount.setText(detailBean.getCommentCount() + "");
                if (detailBean.getLikeCount() == 0)
                    mTvLikesCount.setText("点赞");
                else
                    mTvLikesCount.setText(detailBean.getLikeCount() + "");

                // The like icon and count colour follow isLike. likesTheme repeats this after each
                // topic like request.
                if (detailBean.getIsLike() == 0) {
                    mIvLikes.setImageResource(R.mipmap.icon_article_likes);
                    mTvLikesCount.setTextColor(getColor(R.color.dt_color_ff959));
                } else {
                    mIvLikes.setImageResource(R.mipmap.icon_article_liked);
                    mTvLikesCount.setTextColor(getColor(R.color.dt_color_ffff9));
                }
                if (detailBean.getShareCount() == 0)
                    mTvShareCount.setText("分享");
                else
                    mTvShareCount.setText(ConvertUtil.formatNum(String.valueOf(detailBean.getShareCount()), false));
            }
        } else if (bean.getCode() == IRequestApi.WEB_RESP_CODE_DELETE_ARTICLE) {
            ToastUtils.showToastLong("该文章已被删除");
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    finish();
                }
            }, 500);

        }
    }

    @Override
    public void saveComment(SaveCommentBean bean) {

        // On success the local comment count goes up by one instead of reloading the detail. The
        // first page of comments is fetched again, the keyboard is closed if it is open, and the
        // reply target is cleared. On the sensitive-words code, the server message is shown and
        // the draft is kept. Other codes do nothing.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {//发布评论成功,刷新评论列表
            ToastUtils.showToast("评论成功");
            mEtComment.setText("");
            int i = detailBean.getCommentCount() + 1;
            detailBean.setCommentCount(i);
            mTvCommentCountAll.setText("评论·" + detailBean.getCommentCount());
            mTvCommentCount.setText(detailBean.getCommentCount() + "");
            mPresenter.getData(true);
            if (KeyBordUtil.isSoftInputShow(this)) {
                KeyBordUtil.closeKeybord(mEtComment, this);
            }
            //清空评论ID
            commentId = 0;
        } else if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SENSITIVE_WORDS) {
            ToastUtils.showToast(bean.getMsg());
        }
    }

    @Override
    public void likesComment(LikesBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            //点赞接口调用成功进行点赞记录的刷新
            mAdapter.getItem(index).setIsLike(isLikesComment);
            mAdapter.getItem(index).setLikeCount(isLikesCommentCount);
            mAdapter.notifyItemChanged(index + 1);
        }
    }

    @Override
    public void likesTheme(LikesBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // detailBean was already changed in the click handler. This redraws the icon, colour
            // and count from it only after a success code.
            if (detailBean.getIsLike() == 0) {
                mIvLikes.setImageResource(R.mipmap.icon_article_likes);
                mTvLikesCount.setTextColor(getColor(R.color.dt_color_ff959));
            } else {
                mIvLikes.setImageResource(R.mipmap.icon_article_liked);
                mTvLikesCount.setTextColor(getColor(R.color.dt_color_ffff9));
            }
            if (detailBean.getLikeCount() == 0)
                mTvLikesCount.setText("点赞");
            else
                mTvLikesCount.setText(detailBean.getLikeCount() + "");
        }

    }

    /**
     * These view callbacks are required by the interface but leave the screen unchanged.
     */
    @Override
    public void addDatabase(NoteAndMinutesDetailBean bean) {

    }

    @Override
    public void deleteDatabase(CommonJavaDataBean bean) {

    }

    @Override
    public void follow(FollowBean bean) {

    }


    @Override
    public void unFollow(CommonDataBean bean) {

    }

    @Override
    public void getShareUrl(ArticleShareBean bean) {
        // Sharing needs a success code, share data and a loaded detail. A null author id is sent
        // as "".
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS && bean.getData() != null && detailBean != null) {
            //分享
            ShareUtils.shareArticle(this, 1, detailBean.getTitle(), detailBean.getContent(), "", bean.getData().getShareUrl(), 4, subjectId, 4, 4, detailBean.getUserInfo().getUserId() != null ? detailBean.getUserInfo().getUserId() : "", true);
        }
    }

    @Override
    public void deleteComment(CommonBean bean) {
        // Removes the comment at the data position saved by the dialog's delete callback, then
        // lowers the comment count in both labels. A count that reaches zero is still shown as
        // "0".
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("删除成功");
            mAdapter.removeAt(index);
            detailBean.setCommentCount(detailBean.getCommentCount() - 1);
            mTvCommentCountAll.setText("评论·" + detailBean.getCommentCount());
            mTvCommentCount.setText(detailBean.getCommentCount() + "");
        }
    }
}
