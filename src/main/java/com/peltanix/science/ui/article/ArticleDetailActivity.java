/*
 * Shows one article with its comments. The article body is an HTML web view inside the list's
 * header, and the comment rows are below it. Presenter callbacks fill the header and the list, and
 * clicks call presenter methods that report back through the IArticleDetailView callbacks. The
 * cached detailBean holds the like, favourite and comment counts that the bottom bar draws from.
 * Fields such as index, commentId and the pending like values carry state between a click and its
 * reply. Likes, favourites, comments and reports first send a logged-out user to one-key login.
 */
package com.peltanix.science.ui.article;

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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.peltanix.science.R;
import com.peltanix.science.adapter.ArticleCommentListAdapter;
import com.peltanix.science.bean.ArticleCommenntListBean;
import com.peltanix.science.bean.ArticleDetailBean;
import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.CommonBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.FollowBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.bean.NoteAndMinutesDetailBean;
import com.peltanix.science.bean.SaveCommentBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerArticleDetailComponent;
import com.peltanix.science.injector.modules.ArticleDetailModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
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

import im.delight.android.webview.AdvancedWebView;

import java.io.Serializable;
import java.lang.reflect.Method;

/**
 * 文章详情
 */
public class ArticleDetailActivity extends BaseActivity<ArticleDetailPresenter> implements ILoadDataView<ArticleCommenntListBean>, IArticleDetailView {


    /**
     * Minimum gap in milliseconds between two comment sends; a send sooner than this after the
     * last one is dropped without any message.
     */
    public static final long TIME_INTERVAL = 1000;
    /**
     * Time of the last comment actually sent to the presenter; a rejected or empty attempt leaves
     * it unchanged.
     */
    private long mLastClickTime = 0;
    /**
     * Id of the comment being replied to; 0 is the value when no reply target is chosen, and it is
     * reset after a successful send or when the keyboard hides.
     */
    private int commentId = 0;
    /**
     * Window soft-input mode saved before the keyboard is forced hidden for a logged-out user;
     * null means nothing is saved, so the first saved value is never overwritten.
     */
    private Integer mOriginalSoftInputMode;
    @BindView(R.id.tv_send)
    TextView mTvSend;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.linear_back)
    LinearLayout mLinearBack;
    @BindView(R.id.linear_more)
    LinearLayout mLinearMore;
    @BindView(R.id.linear_top_user)
    LinearLayout mLinearTopUser;
    @BindView(R.id.iv_top_user_head)
    CircleImageView mIvTopUserHead;
    @BindView(R.id.tv_top_user_name)
    TextView mTvTopUserName;
    @BindView(R.id.tv_top_user_job)
    TextView mTvTopUserJob;
    @BindView(R.id.mLinearComment)
    LinearLayout mLinearComment;
    @BindView(R.id.iv_likes)
    ImageView mIvLikes;
    @BindView(R.id.mLinearLikes)
    LinearLayout mLinearLikes;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.mLinearCollect)
    LinearLayout mLinearCollect;
    @BindView(R.id.et_comment)
    EditText mEtComment;
    @BindView(R.id.linear_et)
    LinearLayout mLinearEt;
    @BindView(R.id.linear_bottom)
    LinearLayout mLinearBottom;
    @BindView(R.id.mCommentCountTv)
    TextView mTvCommentCount;
    @BindView(R.id.mLikesCountTv)
    TextView mTvLikesCount;
    @BindView(R.id.mCollectCountTv)
    TextView mTvCollectCount;


    /**
     * The views from here to the web view live in the list header inflated in initViews, not in
     * the activity layout, so they are looked up by hand rather than bound.
     */
    LinearLayout mLinearScroll;
    TextView mTvUserName;
    TextView mTvUserJob;
    TextView mTvContentTitle;
    TextView mTvPublishTime;
    TextView mTvCommentCountAll;
    CircleImageView mIvUserHead;
    protected LinearLayoutManager mLinearLayoutManager;
    private ArticleCommentListAdapter mAdapter;
    AdvancedWebView mWebview;


    /**
     * True when the activity was opened to jump straight to the comments; cleared after the
     * delayed scroll so later detail reloads do not jump again.
     */
    private boolean isComment;
    /**
     * Adapter position the comment button last scrolled to: 0 is the header (article), 1 is the
     * first row after it.
     */
    private int refreshIndex;
    /**
     * Last article detail from the server; the like and favourite handlers change it before their
     * request returns, and the callbacks redraw the bar from it.
     */
    private ArticleDetailBean.DataBean detailBean;


    private String articleId;
    /**
     * Like state and like count the clicked comment will get if the server accepts the like
     * request; likesComment applies them to the row at index.
     */
    private int isLikesComment, isLikesCommentCount;
    /**
     * Kept from the last detail load so sharing can use it without reloading.
     */
    private String thumbnailUrl;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_article_detail;
    }

    /**
     * Reads articleId and isComment from the intent extras before injection, because the module is
     * built with articleId. getArticleDetail and getData take no id, so this is how the presenter
     * gets it.
     */
    @Override
    protected void initInjector() {
        final Bundle bundle = this.getIntent().getExtras();
        articleId = bundle.getString("articleId", "");
        isComment = bundle.getBoolean("isComment", false);
        DaggerArticleDetailComponent.builder()
                .applicationComponent(getAppComponent())
                .articleDetailModule(new ArticleDetailModule(this, articleId))
                .build()
                .inject(this);
    }

    /**
     * Estimates how far the list has scrolled by treating every row above as tall as the first
     * visible one. For example, position 0 with its top at -250 gives 0 * h + 250 = 250 px.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    /**
     * Wires every listener and builds the list header. The header views are created here, so later
     * callbacks that fill them depend on this having run first.
     */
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
                mPresenter.getShareUrl(articleId);
            }
        });
        // The article title, author block and web view are inflated as a list header, so the
        // article scrolls together with the comments and takes adapter position 0.
        View headerView = getLayoutInflater().inflate(R.layout.header_article_detail, null);
        mWebview = headerView.findViewById(R.id.webView);
        mLinearScroll = headerView.findViewById(R.id.linear_scroll);
        mTvContentTitle = headerView.findViewById(R.id.tv_content_title);
        mIvUserHead = headerView.findViewById(R.id.iv_user_head);
        mTvUserName = headerView.findViewById(R.id.tv_user_name);
        mTvUserJob = headerView.findViewById(R.id.tv_user_job);
        mTvPublishTime = headerView.findViewById(R.id.tv_publish_time);
        mTvCommentCountAll = headerView.findViewById(R.id.tv_comment_count_all);
        mAdapter = new ArticleCommentListAdapter(this);
        mAdapter.addHeaderView(headerView);
        // Pull-to-refresh reloads both the article detail and the first page of comments.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.getArticleDetail();
            mPresenter.getData(true);
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(ArticleDetailActivity.this));
        // With no item animator, notifyItemChanged on a liked row redraws it without a change
        // animation.
        mRecyclerView.setItemAnimator(null);
        // Empty view shown when there are no comments; setHeaderWithEmptyEnable below keeps the
        // article header visible alongside it.
        mAdapter.setEmptyView(EmptyViewUtils.getSpecialEmptyView(ArticleDetailActivity.this, 900, "暂无评论数据~", mRecyclerView, R.mipmap.ic_launcher, null));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Shows the compact author bar at the top once the header's author block has
                // scrolled out. With a 200 px block and the 250 px scroll from the example above,
                // the bar becomes visible.
                if (getScollYDistance() > mLinearScroll.getHeight()) {
                    mLinearTopUser.setVisibility(View.VISIBLE);
                } else {
                    mLinearTopUser.setVisibility(View.INVISIBLE);
                }
            }
        });
        mAdapter.setHeaderWithEmptyEnable(true);
        // Only these child view ids reach the child click listener below; a view left out of this
        // list will not trigger it.
        mAdapter.addChildClickViewIds(R.id.linear_sub_comment, R.id.linear_likes, R.id.tv_content, R.id.iv_user_head, R.id.iv_report);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.linear_sub_comment:
                        Bundle bundle = new Bundle();
                        // Opens the reply thread with the clicked comment bean itself, which must
                        // be Serializable for this cast to work.
                        bundle.putSerializable("bean", (Serializable) mAdapter.getItem(position));
                        bundle.putString("articleId", articleId);
                        bundle.putInt("targetType", 1);
                        startIntent(CommentDetailActivity.class, bundle);
                        break;
                    case R.id.linear_likes:
                        if (ProfileManager.getInstance().isLogin()) {
                            // Remembers the row so likesComment can update it when the reply
                            // arrives. The position here is a data index, not counting the header.
                            index = position;
                            // Computes the new state before the request. For example, an unliked
                            // comment with 5 likes gets pending values 1 and 6; a liked one with 5
                            // gets 0 and 4.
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
                            OneKeyLogin oneKeyLogin = new OneKeyLogin(ArticleDetailActivity.this, 0);
                            oneKeyLogin.initOneKeyLogin();
                        }
                        break;
                    case R.id.tv_content:
                        // Tapping a comment's text makes the next send a reply to that comment:
                        // the hint names its author, and commentId becomes its id.
                        mEtComment.setHint("回复：" + mAdapter.getItem(position).getCommentUserInfo().getRealName());
                        commentId = mAdapter.getItem(position).getId();
                        KeyBordUtil.openKeybord(mEtComment, ArticleDetailActivity.this);
                        break;
                    case R.id.iv_user_head:
                        IntentUtils.intentUserInfo(ArticleDetailActivity.this, mAdapter.getItem(position).getCommentUserInfo().getUserId());
                        break;
                    case R.id.iv_report:
                        if (ProfileManager.getInstance().isLogin()) {
                            // The dialog is told whether the comment is the current user's own by
                            // comparing user ids; the position is kept so a delete can remove the
                            // row.
                            reportDialog(mAdapter.getItem(position).getId(), ProfileManager.getInstance().getUserId().equals(mAdapter.getItem(position).getCommentUserInfo().getUserId()), position);
                        } else {
                            OneKeyLogin oneKeyLogin = new OneKeyLogin(ArticleDetailActivity.this, 0);
                            oneKeyLogin.initOneKeyLogin();
                        }
                        break;
                }
            }
        });
        mAdapter.setOnClickName(new ArticleCommentListAdapter.onClickName() {
            @Override
            public void onName(String userId) {
                IntentUtils.intentUserInfo(ArticleDetailActivity.this, userId);
            }
        });

        mEtComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // When a logged-out user focuses the comment box, the keyboard is suppressed,
                // focus is dropped and login starts instead.
                if (b && !ProfileManager.getInstance().isLogin()) {
                    // GINGERBREAD_MR1 is API 10; at or below it, the keyboard is blocked by giving
                    // the field no input type.
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
                        //API 10及以下 隐藏输入法
                        mEtComment.setInputType(InputType.TYPE_NULL);
                    } else {
                        // Saves the window's mode only once, so repeated blocks do not replace the
                        // real original with the forced-hidden mode.
                        if (mOriginalSoftInputMode == null) {
                            mOriginalSoftInputMode = getWindow().getAttributes().softInputMode;
                        }
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                        try {
                            Class<EditText> cls = EditText.class;
                            Method setSoftInputShownOnFocus;
                            // setShowSoftInputOnFocus is looked up by reflection; if it cannot be
                            // found or called, the exception is printed and the forced-hidden
                            // window mode still applies.
                            setSoftInputShownOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                            setSoftInputShownOnFocus.setAccessible(true);
                            setSoftInputShownOnFocus.invoke(mEtComment, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Clearing focus keeps the box from keeping focus while the login screen
                    // opens.
                    mEtComment.clearFocus();
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(ArticleDetailActivity.this, 0);
                    oneKeyLogin.initOneKeyLogin();
                } else if (b && Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                    if (mOriginalSoftInputMode != null) {
                        getWindow().setSoftInputMode(mOriginalSoftInputMode);
                        mOriginalSoftInputMode = null;
                    }
                    try {
                        Method setSoftInputShownOnFocus = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
                        setSoftInputShownOnFocus.setAccessible(true);
                        setSoftInputShownOnFocus.invoke(mEtComment, true);
                    } catch (Exception e) {
                        e.printStackTrace();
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
                // Cuts input to 150 characters and puts the cursor at the end. The setText call
                // fires this watcher again, but the length is then 150, so it does not loop.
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
                // Reacts to editor action id 4 or an Enter key-down. Both branches return true, so
                // the editor event is always consumed even when nothing is sent.
                if (actionId == 4 || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (TextUtils.isEmpty(v.getText().toString().trim())) {
                        ToastUtils.showToast("评论不能为空");
                    } else {
                        long nowTime = System.currentTimeMillis();
                        // Debounce. For example, a send 800 ms after the previous one fails
                        // nowTime - mLastClickTime > 1000 and is ignored.
                        if (nowTime - mLastClickTime > TIME_INTERVAL) {
                            if (v.getText().toString().trim().length() <= 150) {
                                mPresenter.saveComment(v.getText().toString().trim(), commentId);
                                mLastClickTime = nowTime;
                            } else {
                                ToastUtils.showToast("评论最大数为150");
                            }
                        }
                    }
                    return true;
                }
                return true;
            }
        });
        mLinearComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each press switches between position 1 (first row after the header) and position
                // 0 (the article top), 100 px below the list's top edge.
                if (refreshIndex == 0) {
                    refreshIndex = 1;
                    LinearLayoutManager mLayoutManager =
                            (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    mLayoutManager.scrollToPositionWithOffset(refreshIndex, 100);
                } else {
                    refreshIndex = 0;
                    LinearLayoutManager mLayoutManager =
                            (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    mLayoutManager.scrollToPositionWithOffset(refreshIndex, 100);
                }

            }
        });
        mLinearLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ProfileManager.getInstance().isLogin()) {
                    // Ignored until the first detail load has filled detailBean.
                    if (detailBean == null) {
                        return;
                    }
                    // Flips the like state and count on the cached bean right away; the
                    // likesArticle callback only redraws the icon and count from this bean on
                    // success.
                    if (detailBean.getIsLike() == 0) {
                        detailBean.setIsLike(1);
                        detailBean.setLikeCount(detailBean.getLikeCount() + 1);
                        mPresenter.likesArticle(1, articleId);
                    } else {
                        detailBean.setIsLike(0);
                        detailBean.setLikeCount(detailBean.getLikeCount() - 1);
                        mPresenter.likesArticle(0, articleId);
                    }
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(ArticleDetailActivity.this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }
            }
        });

        mLinearCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ProfileManager.getInstance().isLogin()) {
                    if (detailBean == null) {
                        return;
                    }
                    // Same optimistic flip for favourites; adding calls addDatabase and removing
                    // calls deleteKnowledge, whose replies redraw from detailBean.
                    if (detailBean.getIsFavorites() == 0) {
                        detailBean.setIsFavorites(1);
                        detailBean.setFavoritesCount(detailBean.getFavoritesCount() + 1);
                        mPresenter.addDatabase(articleId);
                    } else {
                        detailBean.setIsFavorites(0);
                        detailBean.setFavoritesCount(detailBean.getFavoritesCount() - 1);
                        mPresenter.deleteKnowledge(articleId);
                    }
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(ArticleDetailActivity.this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }

            }
        });


        mIvUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses detailBean's author, so it relies on the detail having loaded.
                IntentUtils.intentUserInfo(ArticleDetailActivity.this, detailBean.getUserInfo().getUserId());
            }
        });
        mIvTopUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.intentUserInfo(ArticleDetailActivity.this, detailBean.getUserInfo().getUserId());
            }
        });
        mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(mEtComment.getText().toString().trim())) {
                    ToastUtils.showToast("评论不能为空");
                } else {
                    long nowTime = System.currentTimeMillis();
                    // Same checks as the keyboard's send action: non-empty after trimming, outside
                    // the debounce window, and at most 150 characters.
                    if (nowTime - mLastClickTime > TIME_INTERVAL) {
                        if (mEtComment.getText().toString().trim().length() <= 150) {
                            mPresenter.saveComment(mEtComment.getText().toString().trim(), commentId);
                            mLastClickTime = nowTime;
                        } else {
                            ToastUtils.showToast("评论最大数为150");
                        }
                    }
                }
            }
        });

        // Registered last, so the keyboard show and hide handlers work on views and listeners
        // already set up above.
        setSoftKeyBoardListener();
    }

    /**
     * Row index shared by the comment like and comment delete flows; whichever action sets it last
     * decides which row its reply updates.
     */
    private int index;

    /**
     * Builds the per-comment menu; only delete and report act here, and the other callbacks do
     * nothing.
     */
    private void reportDialog(final int commentid, boolean isMyself, final int postion) {
        final ReportDialog reportDialog = new ReportDialog(this, isMyself, 1);
        reportDialog.setClickCallback(new ReportDialog.ClickCallback() {
            @Override
            public void cancleFollow() {

            }

            @Override
            public void delete() {
                // Saves the row so deleteComment removes the right item once the server confirms.
                index = postion;
                mPresenter.deleteComment(commentid);
            }

            @Override
            public void report() {
                // Reports a comment through the report screen, passing its id as a string and
                // target type 3.
                Intent intent = new Intent(ArticleDetailActivity.this, ReportArticleActivity.class);
                intent.putExtra("targetId", String.valueOf(commentid));
                intent.putExtra("targetType", 3);
                startActivity(intent);

            }

            @Override
            public void relieve() {

            }
        });
        reportDialog.show();
    }

    /**
     * 软键盘显示、隐藏监听
     */
    private void setSoftKeyBoardListener() {
        // While the keyboard is up, the bottom action bar is hidden and the send button shown;
        // hiding the keyboard reverses this.
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(ArticleDetailActivity.this);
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
                // Closing the keyboard discards any typed draft and any reply target, returning
                // the box to a plain new-comment state.
                mEtComment.setText("");
                mEtComment.setHint("说说你的想法");
                commentId = 0;
                mEtComment.setCursorVisible(false);
                mTvSend.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Loads the article detail and the comment list together; isRefresh decides whether the
     * comment list starts over.
     */
    @Override
    protected void updateViews(boolean isRefresh) {
        mPresenter.getArticleDetail();
        mPresenter.getData(isRefresh);
    }

    @Override
    public void loadData(ArticleCommenntListBean data) {
        // A null or empty comment list both switch on the empty view and clear the rows, leaving
        // only the header and the empty hint.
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
        // An empty page ends paging with the no-more-data footer instead of appending.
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
    public void getArticleDetail(ArticleDetailBean bean) {
        // Only a success code fills the screen; the deleted-article code closes it, and any other
        // code leaves the screen as it is.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData() != null) {
                detailBean = bean.getData();
                if (!TextUtils.isEmpty(detailBean.getTitle())) {
                    mTvContentTitle.setText(detailBean.getTitle());
                }
                thumbnailUrl = detailBean.getThumbnailUrl();
                if (!TextUtils.isEmpty(detailBean.getContent())) {
                    // Adds an inline style to each img tag so images shrink to the web view's
                    // width and keep their aspect ratio.
                    String newContent = detailBean.getContent().replace("<img", "<img style=max-width:100%;height:auto");
                    mWebview.setVerticalScrollBarEnabled(false);
                    // Exposes a Java object to the page's JavaScript as imagelistener; it and the
                    // web view client are set before the HTML is loaded.
                    mWebview.addJavascriptInterface(new MJavascriptInterface(ArticleDetailActivity.this),"imagelistener");
                    mWebview.setWebViewClient(new MyWebViewClient());
                    mWebview.loadDataWithBaseURL(null, newContent, "text/html", "utf-8", null);
                    // Runs only when the content is non-empty. Position 1 is the first row after
                    // the header, and waiting 1.5 seconds gives the web view time to lay out
                    // before the list scrolls past it.
                    if (isComment) {
                        refreshIndex = 1;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                LinearLayoutManager mLayoutManager =
                                        (LinearLayoutManager) mRecyclerView.getLayoutManager();
                                mLayoutManager.scrollToPositionWithOffset(refreshIndex, 100);
                                isComment = false;
                            }
                        }, 1500);

                    } else {
                        refreshIndex = 0;
                    }
                }
                if (detailBean.getUserInfo() != null) {
                    // Glide is not started for an activity that is finishing or destroyed.
                    if (!isFinishing() && !isDestroyed() && !TextUtils.isEmpty(detailBean.getUserInfo().getAvatar())) {
                        GlideUtil.displayImageAvatar(this, detailBean.getUserInfo().getAvatar(), mIvUserHead);
                        GlideUtil.displayImageAvatar(this, detailBean.getUserInfo().getAvatar(), mIvTopUserHead);
                    }
                    if (!TextUtils.isEmpty(detailBean.getUserInfo().getRealName())) {
                        mTvUserName.setText(detailBean.getUserInfo().getRealName());
                        mTvTopUserName.setText(detailBean.getUserInfo().getRealName());
                    }
                    // Both fields give "workplace  jobTitle"; an empty workplace shows the job
                    // title alone, and otherwise the job title is empty and the workplace is shown
                    // alone.
                    if (!TextUtils.isEmpty(detailBean.getUserInfo().getWorkplace()) && !TextUtils.isEmpty(detailBean.getUserInfo().getJobTitle())) {
                        mTvUserJob.setText(detailBean.getUserInfo().getWorkplace() + "  " + detailBean.getUserInfo().getJobTitle());
                        mTvTopUserJob.setText(detailBean.getUserInfo().getWorkplace() + "  " + detailBean.getUserInfo().getJobTitle());
                    } else if (TextUtils.isEmpty(detailBean.getUserInfo().getWorkplace())) {
                        mTvUserJob.setText(detailBean.getUserInfo().getJobTitle());
                        mTvTopUserJob.setText(detailBean.getUserInfo().getJobTitle());
                    } else {
                        mTvUserJob.setText(detailBean.getUserInfo().getWorkplace());
                        mTvTopUserJob.setText(detailBean.getUserInfo().getWorkplace());
                    }
                }
                if (!TextUtils.isEmpty(detailBean.getPublishTime())) {
                    mTvPublishTime.setText("发布时间：" + detailBean.getPublishTime());
                }
                // The header always shows a formatted count. The bottom bar shows the word label
                // at zero, and likes and favourites below follow the same rule.
                mTvCommentCountAll.setText("评论·" + ConvertUtil.formatNum(String.valueOf(detailBean.getCommentCount()), false));
                if (detailBean.getCommentCount() == 0) {
                    mTvCommentCount.setText("评论");
                } else {
                    mTvCommentCount.setText(ConvertUtil.formatNum(String.valueOf(detailBean.getCommentCount()), false));
                }
                if (detailBean.getLikeCount() == 0) {//0无点赞，>0为点赞数量
                    mTvLikesCount.setText("点赞");
                } else {
                    mTvLikesCount.setText(ConvertUtil.formatNum(String.valueOf(detailBean.getLikeCount()), false));
                }
                if (detailBean.getIsLike() == 0) {
                    mIvLikes.setImageResource(R.mipmap.icon_article_likes);
                } else {
                    mIvLikes.setImageResource(R.mipmap.icon_article_liked);
                }
                if (detailBean.getFavoritesCount() == 0) {
                    mTvCollectCount.setText("收藏");
                } else {
                    mTvCollectCount.setText(ConvertUtil.formatNum(String.valueOf(detailBean.getFavoritesCount()), false));
                }
                if (detailBean.getIsFavorites() == 0) {
                    mIvCollect.setImageResource(R.mipmap.icon_article_collection);
                } else {
                    mIvCollect.setImageResource(R.mipmap.icon_article_collected);
                }
            }
        }else if(bean.getCode()==IRequestApi.WEB_RESP_CODE_DELETE_ARTICLE){
            // The server says the article was deleted: a long toast, then the screen closes after
            // 500 ms so the toast can appear first.
            ToastUtils.showToastLong("该文章已被删除");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            },500);
        }
    }

    @Override
    public void saveComment(SaveCommentBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("评论成功");
            mEtComment.setText("");
            // Bumps the cached comment count locally and updates both labels instead of reloading
            // the detail.
            detailBean.setCommentCount(detailBean.getCommentCount() + 1);
            mTvCommentCountAll.setText("评论·" + ConvertUtil.formatNum(String.valueOf(detailBean.getCommentCount()), false));
            mTvCommentCount.setText(ConvertUtil.formatNum(String.valueOf(detailBean.getCommentCount()), false));
            // Reloads the first comment page so the new comment appears.
            mPresenter.getData(true);
            // Closing the keyboard also fires keyBoardHide, which clears the text, hint and reply
            // target.
            if (KeyBordUtil.isSoftInputShow(ArticleDetailActivity.this)) {
                KeyBordUtil.closeKeybord(mEtComment, ArticleDetailActivity.this);
            }
            commentId = 0;
        } else if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SENSITIVE_WORDS) {
            // The sensitive-words code shows the server's message; other failure codes show
            // nothing.
            ToastUtils.showToast(bean.getMsg());
        }

    }

    @Override
    public void likesComment(LikesBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // Applies the pending like values only on success; on failure the row keeps its old
            // state.
            mAdapter.getItem(index).setIsLike(isLikesComment);
            mAdapter.getItem(index).setLikeCount(isLikesCommentCount);
            // Adds 1 because the header occupies adapter position 0, while index counts data rows
            // only.
            mAdapter.notifyItemChanged(index + 1);
        }
    }

    @Override
    public void likesArticle(LikesBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // The bean was already flipped in the click handler, so this only draws its current
            // state.
            if (detailBean.getIsLike() == 0) {
                mIvLikes.setImageResource(R.mipmap.icon_article_likes);
            } else {
                mIvLikes.setImageResource(R.mipmap.icon_article_liked);
            }
            if (detailBean.getLikeCount() == 0) {
                mTvLikesCount.setText("点赞");
            } else {
                mTvLikesCount.setText(ConvertUtil.formatNum(String.valueOf(detailBean.getLikeCount()), false));
            }
        }
    }

    @Override
    public void addDatabase(NoteAndMinutesDetailBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("已收藏到资料库");
            // The count comes from detailBean, which the click handler already increased.
            mIvCollect.setImageResource(R.mipmap.icon_article_collected);
            if (detailBean.getFavoritesCount() == 0) {
                mTvCollectCount.setText("收藏");
            } else {
                mTvCollectCount.setText(ConvertUtil.formatNum(String.valueOf(detailBean.getFavoritesCount()), false));
            }
        }
    }

    @Override
    public void deleteDatabase(CommonJavaDataBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("取消收藏");
            mIvCollect.setImageResource(R.mipmap.icon_article_collection);
            // Showing the label at zero matches how the detail load draws the favourite count.
            if (detailBean.getFavoritesCount() == 0) {
                mTvCollectCount.setText("收藏");
            } else {
                mTvCollectCount.setText(ConvertUtil.formatNum(String.valueOf(detailBean.getFavoritesCount()), false));
            }
        }
    }

    /**
     * Follow and unfollow results are not used on this screen.
     */
    @Override
    public void follow(FollowBean bean) {

    }

    @Override
    public void unFollow(CommonDataBean bean) {

    }

    @Override
    public void getShareUrl(ArticleShareBean bean) {
        // Shares using the title shown on screen and the thumbnail from the last detail load; a
        // null author id is sent as an empty string.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS && bean.getData() != null) {
            ShareUtils.shareArticle(ArticleDetailActivity.this, 1, mTvContentTitle.getText().toString().trim(), "", thumbnailUrl, bean.getData().getShareUrl()
                    , 1, articleId, 6, 5, detailBean.getUserInfo().getUserId() != null ? detailBean.getUserInfo().getUserId() : "", false);
        }
    }

    @Override
    public void deleteComment(CommonBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("删除成功");
            // index is a data position, set by the dialog's delete callback before the request.
            mAdapter.removeAt(index);
            // Lowers the cached comment count and redraws both labels to match the removed row.
            detailBean.setCommentCount(detailBean.getCommentCount() - 1);
            mTvCommentCountAll.setText("评论·" + ConvertUtil.formatNum(String.valueOf(detailBean.getCommentCount()), false));
            mTvCommentCount.setText(ConvertUtil.formatNum(String.valueOf(detailBean.getCommentCount()), false));
        }
    }


}
