/*
 * Shows one paper's detail page: a header with the titles, an author card, metadata, an abstract
 * rendered in a web view and a translation-feedback notice, followed by a paged comment list and a
 * bottom bar for liking, collecting and commenting. The activity asks its injected
 * SearchDetailPresenter for data and receives the results through the ILoadDataView and
 * ISearchDetailView callbacks. Click handlers store pending state in fields such as index,
 * commentId and the comment-like values before calling the presenter. The matching callback reads
 * that state back when a success code arrives. Actions that need an account check ProfileManager
 * first and start OneKeyLogin when nobody is logged in.
 */
package com.peltanix.science.ui.search;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.peltanix.science.R;
import com.peltanix.science.adapter.ArticleCommentListAdapter;
import com.peltanix.science.bean.ArticleCommenntListBean;
import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.CommonBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.FeedbackTranslateBean;
import com.peltanix.science.bean.FollowBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.bean.NoteAndMinutesDetailBean;
import com.peltanix.science.bean.PaperDetailBean;
import com.peltanix.science.bean.SaveCommentBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerSearchDetailComponent;
import com.peltanix.science.injector.modules.SearchDetailModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.article.ReportArticleActivity;
import com.peltanix.science.ui.comment.CommentDetailActivity;
import com.peltanix.science.ui.comment.report.ReportDialog;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.ui.login.WebViewActivity;
import com.peltanix.science.ui.publish.HtmlTagHandler;
import com.peltanix.science.utils.CommonDialog;
import com.peltanix.science.utils.ConvertUtil;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.GlideUtil;
import com.peltanix.science.utils.IntentUtils;
import com.peltanix.science.utils.ShareUtils;
import com.peltanix.science.utils.SpannableStringUtils;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.InputTextMsgDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import im.delight.android.webview.AdvancedWebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Comment rows come from ArticleCommentListAdapter with the paper header added as its header view,
 * so adapter position 0 is the header and the first comment sits at position 1.
 */
public class SearchDetailActivity extends BaseActivity<SearchDetailPresenter> implements ILoadDataView<ArticleCommenntListBean>, ISearchDetailView {

    @BindView(R.id.et_comment)
    TextView mEtComment;
    @BindView(R.id.mLinearComment)
    LinearLayout mLinearComment;
    @BindView(R.id.iv_likes)
    ImageView mIvLikes;
    @BindView(R.id.mLikesCountTv)
    TextView mTvLikesCount;
    @BindView(R.id.mLinearLikes)
    LinearLayout mLinearLikes;
    @BindView(R.id.iv_collect)
    ImageView mIvCollect;
    @BindView(R.id.mCollectCountTv)
    TextView mTvCollectCount;
    @BindView(R.id.mLinearCollect)
    LinearLayout mLinearCollect;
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
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.linear_bottom)
    LinearLayout mLinearBottom;
    @BindView(R.id.linear_et)
    LinearLayout mLinearEt;
    @BindView(R.id.mCommentCountTv)
    TextView mTvCommentCount;
    @BindView(R.id.tv_send)
    TextView mTvSend;

    /**
     * Total-comment label inside the inflated header, not bound by ButterKnife. It is rewritten
     * whenever the comment count in detailBean changes, in getPaperDetail, saveComment and
     * deleteComment.
     */
    TextView mTvCommentCountAll;

    private ArticleCommentListAdapter mAdapter;
    private InputTextMsgDialog inputTextMsgDialog;
    /**
     * Paper detail from the latest successful getPaperDetail response. The like, collect, follow
     * and share handlers read and change its flags and counters, and the result callbacks redraw
     * the bottom bar from it.
     */
    private PaperDetailBean.DataBean detailBean;
    protected LinearLayoutManager mLinearLayoutManager;
    /**
     * Paper id taken from the "translatedId" extra, with an empty default. It goes to the injected
     * module and to every paper-level request: share, like, collect, feedback and comment
     * navigation.
     */
    private String paperId;
    private boolean isComment;
    /**
     * Decides in initViews whether the follow button or the translation notice is shown before the
     * detail loads.
     */
    private boolean isCooperation;

    /**
     * Views looked up from the inflated header layout in initViews rather than bound, because they
     * live in the adapter's header and not in the activity layout.
     */
    LinearLayout mLinearScroll;
    LinearLayout mLinearUserinfo;
    TextView mTvContentTitle;
    TextView mTvContentEnglishTitle;
    CircleImageView mIvUserHead;
    TextView mTvUserName;
    TextView mTvUserJob;
    TextView mTvFollow;
    ExpandableTextView mTvAuthor;
    TextView mTvJournal;
    TextView mTvDoi;//DOI
    TextView mTvPublishTime;
    AdvancedWebView mWebview;
    TextView mTvFeedback;
    TextView mTvDownloadPdf;
    TextView mTvOriginalText;

    /**
     * Data index of the comment whose like or delete request is pending. It is set on click or on
     * delete confirmation and read by likesComment and deleteComment.
     */
    private int index;
    /**
     * Abstract HTML built in getPaperDetail. It is a field, so a response without any brief leaves
     * it unchanged: the last value built, or null before the first one, is loaded again.
     */
    private String html;
    /**
     * Scroll target toggled by the comment button: 0 for the header row, 1 for the first comment
     * row.
     */
    private int refreshIndex;
    /**
     * Like flag (1 liked, 0 not) that the comment at index should take once the like request
     * succeeds.
     */
    private int isLikesComment;
    /**
     * Like count that the comment at index should take on success. It is computed on click as the
     * current count plus or minus one.
     */
    private int isLikesCommentCount;

    private final long mLastClickTime = 0;
    public static final long TIME_INTERVAL = 1000;

    /**
     * Id of the comment being replied to. 0 means a top-level comment on the paper; saveComment
     * resets it to 0 after a successful post.
     */
    private int commentId = 0;
    private final boolean isExpandAuthor = false;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void initInjector() {
        // The extras must be read here, before injection, because SearchDetailModule needs paperId
        // to build the presenter.
        Bundle bundle = getIntent().getExtras();
        paperId = bundle.getString("translatedId", "");
        isComment = bundle.getBoolean("isComment", false);
        isCooperation = bundle.getBoolean("isCooperation", false);

        // Builds the presenter graph with this view and paperId. mPresenter is usable only after
        // this call, so it has to run before initViews and updateViews.
        DaggerSearchDetailComponent.builder().applicationComponent(getAppComponent())
                .searchDetailModule(new SearchDetailModule(this, paperId))
                .build()
                .inject(this);
    }

    /**
     * Estimates the scrolled distance by giving every row above the first visible one that row's
     * height. Example: first visible position 2, height 300 px and top at -50 px give 2 * 300 -
     * (-50) = 650 px.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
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
                // Only requests a share URL. The share sheet itself opens in getShareUrl once the
                // response arrives.
                mPresenter.getShareUrl(paperId);
            }
        });

        // The header is inflated without a parent and handed to the adapter. Its child views must
        // therefore be found on headerView, not through the activity's findViewById.
        View headerView = getLayoutInflater().inflate(R.layout.header_paper_detail, null);
        mLinearScroll = headerView.findViewById(R.id.linear_scroll);
        mLinearUserinfo = headerView.findViewById(R.id.linear_userinfo);
        mTvContentTitle = headerView.findViewById(R.id.tv_content_title);
        mTvContentEnglishTitle = headerView.findViewById(R.id.tv_content_title_english);
        mIvUserHead = headerView.findViewById(R.id.iv_user_head);
        mTvUserName = headerView.findViewById(R.id.tv_user_name);
        mTvUserJob = headerView.findViewById(R.id.tv_user_job);
        mTvFollow = headerView.findViewById(R.id.tv_follow);
        mTvAuthor = headerView.findViewById(R.id.tv_author);
        mTvJournal = headerView.findViewById(R.id.tv_journal);
        mTvDoi = headerView.findViewById(R.id.tv_doi);
        mTvPublishTime = headerView.findViewById(R.id.tv_publish_time);
        mWebview = headerView.findViewById(R.id.webView);
        mTvFeedback = headerView.findViewById(R.id.tv_feedback);
        mTvDownloadPdf = headerView.findViewById(R.id.tv_download_pdf);
        mTvOriginalText = headerView.findViewById(R.id.tv_original_text);
        mTvCommentCountAll = headerView.findViewById(R.id.tv_comment_count_all);
        // Cooperation mode starts with the follow button visible and the translation notice
        // hidden; otherwise the reverse. getPaperDetail later changes the follow button again when
        // the paper has an author account.
        if (isCooperation) {
            mTvFollow.setVisibility(View.VISIBLE);
            mTvFeedback.setVisibility(View.GONE);
        } else {
            mTvFollow.setVisibility(View.GONE);
            mTvFeedback.setVisibility(View.VISIBLE);
        }

        mAdapter = new ArticleCommentListAdapter(SearchDetailActivity.this);
        mAdapter.addHeaderView(headerView);
        // Pull-to-refresh reloads both the paper detail and the first comment page, the same two
        // requests updateViews makes.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.getPapersDetail();
            mPresenter.getData(true);
        });

        // Load-more asks for the next comment page. loadMoreData appends it or ends paging.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());

        // With the item animator removed, notifyItemChanged after a comment like rebinds the row
        // without a change animation.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(null);
        // The empty view stands in for the comment list only. setHeaderWithEmptyEnable below keeps
        // the paper header visible next to it.
        mAdapter.setEmptyView(EmptyViewUtils.getSpecialEmptyView(this, (900)
                , "\u6682\u65e0\u8bc4\u8bba\u6570\u636e~"
                , mRecyclerView
                , R.mipmap.ic_launcher
                , null));
        mRecyclerView.setAdapter(mAdapter);
        // Runs on every scroll event to decide whether the compact author bar at the top is shown.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Show the compact author bar once the header has scrolled out of view
                if (getScollYDistance() > mLinearScroll.getHeight()) {
                    // Past the header, the top bar still stays hidden unless the paper has an
                    // author with a non-empty user id, the same rule that shows mLinearUserinfo.
                    if (detailBean != null && detailBean.getUserInfo() != null
                            && !TextUtils.isEmpty(detailBean.getUserInfo().getUserId())) {
                        mLinearTopUser.setVisibility(View.VISIBLE);
                    } else {
                        mLinearTopUser.setVisibility(View.INVISIBLE);
                    }
                } else {
                    mLinearTopUser.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Without this the adapter would show only the empty view and drop the paper header when
        // there are no comments.
        mAdapter.setHeaderWithEmptyEnable(true);

        // Only these child ids reach onItemChildClick. The position passed there indexes the
        // adapter's data list, which does not count the header.
        mAdapter.addChildClickViewIds(R.id.linear_sub_comment,
                R.id.linear_likes,
                R.id.tv_content,
                R.id.iv_user_head,
                R.id.iv_report);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_report:
                        // Reporting needs login. The dialog is told, through its isMyself
                        // argument, whether the comment's author id equals the logged-in user's
                        // id.
                        if (ProfileManager.getInstance().isLogin()) {
                            if (mAdapter.getItem(position).getCommentUserInfo() != null) {
                                reportDialog(mAdapter.getItem(position).getId(), ProfileManager.getInstance().getUserId().equals(mAdapter.getItem(position).getCommentUserInfo().getUserId()), position);
                            }
                        } else {
                            OneKeyLogin oneKeyLogin = new OneKeyLogin(SearchDetailActivity.this, 0);
                            oneKeyLogin.initOneKeyLogin();
                        }
                        break;
                    case R.id.iv_user_head:
                        if (mAdapter.getItem(position).getCommentUserInfo() != null) {
                            // Opens the commenter's profile, but only when the row carries
                            // commenter info.
                            IntentUtils.intentUserInfo(SearchDetailActivity.this, mAdapter.getItem(position).getCommentUserInfo().getUserId());
                        }
                        break;
                    case R.id.linear_sub_comment:
                        if (ProfileManager.getInstance().isLogin()) {
                            // Opens the comment thread with the comment bean, the paper id and
                            // targetType 2.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("bean", mAdapter.getItem(position));
                            bundle.putString("articleId", paperId);
                            bundle.putInt("targetType", 2);
                            startIntent(CommentDetailActivity.class, bundle);
                        } else {
                            OneKeyLogin oneKeyLogin = new OneKeyLogin(SearchDetailActivity.this, 0);
                            oneKeyLogin.initOneKeyLogin();
                        }
                        break;
                    case R.id.linear_likes:
                        if (ProfileManager.getInstance().isLogin()) {
                            // The expected like flag and count are stored before the request and
                            // applied to the row only when likesComment reports success. Example:
                            // a comment with getIsLike() 0 and 5 likes stores 1 and 6, then sends
                            // likesComment(1, id).
                            index = position;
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
                            OneKeyLogin oneKeyLogin = new OneKeyLogin(SearchDetailActivity.this, 0);
                            oneKeyLogin.initOneKeyLogin();
                        }
                        break;
                    case R.id.tv_content:
                        if (mAdapter.getItem(position).getCommentUserInfo() != null) {
                            if (ProfileManager.getInstance().isLogin()) {
                                // Stores the tapped comment's id so that saveComment posts the
                                // text under it. The dialog hint uses the comment author's real
                                // name.
                                commentId = mAdapter.getItem(position).getId();
                                showCommentDialog(true, mAdapter.getItem(position).getCommentUserInfo().getRealName());
                            } else {
                                OneKeyLogin oneKeyLogin = new OneKeyLogin(SearchDetailActivity.this, 0);
                                oneKeyLogin.initOneKeyLogin();
                            }
                        }
                        break;
                }
            }
        });
        // Tapping a name inside a comment row opens that user's profile.
        mAdapter.setOnClickName(new ArticleCommentListAdapter.onClickName() {
            @Override
            public void onName(String userId) {
                IntentUtils.intentUserInfo(SearchDetailActivity.this, userId);
            }
        });

        mTvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follow or unfollow is chosen from the cached isFollow flag, which the follow and
                // unFollow callbacks flip on success.
                if (ProfileManager.getInstance().isLogin()) {
                    if (detailBean.getUserInfo() != null && detailBean.getUserInfo().getUserId() != null) {
                        if (detailBean.getUserInfo().getIsFollow() == 0) {
                            mPresenter.follow(detailBean.getUserInfo().getUserId());
                        } else {
                            mPresenter.unFollow(detailBean.getUserInfo().getUserId());
                        }
                    }
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(SearchDetailActivity.this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }
            }
        });

        // Toggle between the comment list and the top of the page
        mLinearComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips refreshIndex and scrolls there with a 100 px offset, so repeated
                // taps alternate between the first comment (position 1) and the header (position
                // 0).
                if (refreshIndex == 0) {
                    refreshIndex = 1;
                    ((LinearLayoutManager) (mRecyclerView.getLayoutManager())).scrollToPositionWithOffset(refreshIndex, 100);
                } else {
                    refreshIndex = 0;
                    ((LinearLayoutManager) (mRecyclerView.getLayoutManager())).scrollToPositionWithOffset(refreshIndex, 100);
                }
            }
        });

        mLinearLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ProfileManager.getInstance().isLogin()) {
                    // The like flag and count in detailBean change at once, before the request.
                    // likesPaper then redraws the icon, color and count from detailBean, and only
                    // after a success code.
                    if (detailBean.getIsLike() == 0) {
                        detailBean.setIsLike(1);
                        detailBean.setLikeCount(detailBean.getLikeCount() + 1);
                        mPresenter.likesPaper(1, paperId);
                    } else {
                        detailBean.setIsLike(0);
                        detailBean.setLikeCount(detailBean.getLikeCount() - 1);
                        mPresenter.likesPaper(0, paperId);
                    }
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(SearchDetailActivity.this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }
            }
        });

        mLinearCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ProfileManager.getInstance().isLogin()) {
                    // Follows the same pattern as likes. The favorite flag and count change first,
                    // then addDatabase or deleteKnowledge is requested, and the success callbacks
                    // redraw.
                    if (detailBean.getIsFavorites() == 0) {
                        detailBean.setIsFavorites(1);
                        detailBean.setFavoritesCount(detailBean.getFavoritesCount() + 1);
                        mPresenter.addDatabase(paperId);
                    } else {
                        detailBean.setIsFavorites(0);
                        detailBean.setFavoritesCount(detailBean.getFavoritesCount() - 1);
                        mPresenter.deleteKnowledge(paperId);
                    }
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(SearchDetailActivity.this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }
            }
        });

        mIvUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both avatars open the paper author's profile from detailBean's user info.
                IntentUtils.intentUserInfo(SearchDetailActivity.this, detailBean.getUserInfo().getUserId());
            }
        });

        mIvTopUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.intentUserInfo(SearchDetailActivity.this, detailBean.getUserInfo().getUserId());
            }
        });

        mEtComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ProfileManager.getInstance().isLogin()) {
                    // A top-level comment clears commentId, so an earlier reply target is not
                    // reused.
                    commentId = 0;
                    showCommentDialog(false, null);
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(SearchDetailActivity.this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }
            }
        });

        // One input dialog is created here and reused. showCommentDialog changes only its hint and
        // its send listener.
        inputTextMsgDialog = new InputTextMsgDialog(this, R.style.dialog_bottom_style, false);
    }

    /**
     * Builds the action dialog for one comment. Report opens ReportArticleActivity with targetType
     * 3; delete asks for confirmation before calling the presenter.
     */
    private void reportDialog(int commentid, boolean isMyself, int postion) {
        ReportDialog reportDialog = new ReportDialog(SearchDetailActivity.this, isMyself, 1);
        reportDialog.setClickCallback(new ReportDialog.ClickCallback() {
            @Override
            public void report() {
                Intent intent = new Intent(SearchDetailActivity.this, ReportArticleActivity.class);
                intent.putExtra("targetId", String.valueOf(commentid));
                intent.putExtra("targetType", 3);
                startActivity(intent);
            }

            @Override
            public void delete() {
                CommonDialog dialog = new CommonDialog(SearchDetailActivity.this);
                dialog.setMessage("\u662f\u5426\u786e\u5b9a\u5220\u9664\u8be5\u8bc4\u8bba\uff1f");
                dialog.setNoOnclickListener(new CommonDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        dialog.dismiss();
                    }
                });
                dialog.setYesOnclickListener(new CommonDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        // The position is stored only on confirmation, so deleteComment removes
                        // the row that was confirmed.
                        index = postion;
                        mPresenter.deleteComment(commentid);
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }

            // relieve and cancleFollow are empty, so those dialog actions do nothing on this page.
            @Override
            public void relieve() {
            }

            @Override
            public void cancleFollow() {
            }
        });
        reportDialog.show();
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Called by the base activity to load the page. It issues the detail request and then the
        // comment-list request, and their results arrive through separate callbacks.
        mPresenter.getPapersDetail();
        mPresenter.getData(isRefresh);
    }

    @Override
    public void loadData(ArticleCommenntListBean data) {
        // A null list and an empty list are handled the same way: the empty view is enabled and
        // the list is cleared.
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
        // An empty or missing page ends paging through loadNoData instead of appending anything.
        if (!EmptyUtils.isEmpty(data.getData())) {
            mAdapter.addData(data.getData());
        } else {
            loadNoData();
        }
    }

    @Override
    public void loadNoData() {
        // Marks the refresh layout as having no more pages, so load-more stops firing.
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * Converts full-width characters to their half-width equivalents.
     */
    public static String ToDBC(String input) {
        // Rewrites the characters in place. Code 12288 becomes 32, and codes 65281 to 65374 are
        // shifted down by 65248, so 65281 becomes 33 and 65374 becomes 126; all other codes are
        // kept.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                c[i] = (char) 32;
                continue;
            }
            if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * Replaces full-width brackets and exclamation marks and strips corner quotes.
     */
    public static String StringFilter(String str) throws PatternSyntaxException {
        // Each replaceAll pattern here is one literal character with no regex meaning, so these
        // act as plain replacements. The two characters in the class below are removed outright,
        // and the result is trimmed.
        String searchStr = str.replaceAll("\u3010", "[");
        String searchStrN = searchStr.replaceAll("\u3011", "]");
        String searchStrNE = searchStrN.replaceAll("\uff01", "!");
        String regEx = "[\u300e\u300f]";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(searchStrNE);
        return m.replaceAll("").trim();
    }

    @Override
    public void getPaperDetail(PaperDetailBean bean) {
        // Only a success code with data fills the page. The delete code shows a toast and closes
        // the activity, and any other code leaves the page as it was.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData() != null) {
                detailBean = bean.getData();
                if (TextUtils.isEmpty(detailBean.getTranslatedTitle())) {
                    mTvContentTitle.setVisibility(View.GONE);
                } else {
                    mTvContentTitle.setVisibility(View.VISIBLE);

                    // Titles with <sub>/<sup> are rendered as HTML with a smaller font inside those tags
                    if (detailBean.getTranslatedTitle().contains("<sub>")
                            || detailBean.getTranslatedTitle().contains("<sup>")) {
                        String str = null;

                        // Each tag's content is wrapped in a custom myfont element for
                        // HtmlTagHandler. Example: "H<sub>2</sub>O" becomes "H<sub><myfont
                        // size='40px'>2</myfont></sub>O" before parsing. Titles without either tag
                        // are set as plain text.
                        if (detailBean.getTranslatedTitle().contains("<sub>") && detailBean.getTranslatedTitle().contains("<sup>")) {
                            str = detailBean.getTranslatedTitle()
                                    .replaceAll("<sub>", "<sub><myfont size='40px'>")
                                    .replaceAll("</sub>", "</myfont></sub>")
                                    .replaceAll("<sup>", "<sup><myfont size='40px'>")
                                    .replaceAll("</sup>", "</myfont></sup>");
                        } else if (detailBean.getTranslatedTitle().contains("<sub>")) {
                            str = detailBean.getTranslatedTitle()
                                    .replaceAll("<sub>", "<sub><myfont size='40px'>")
                                    .replaceAll("</sub>", "</myfont></sub>");
                        } else if (detailBean.getTranslatedTitle().contains("<sup>")) {
                            str = detailBean.getTranslatedTitle()
                                    .replaceAll("<sup>", "<sup><myfont size='40px'>")
                                    .replaceAll("</sup>", "</myfont></sup>");
                        }

                        // Html.fromHtml hands tags it does not know to the supplied tag handler,
                        // which is how the myfont elements get their size.
                        mTvContentTitle.setText(Html.fromHtml(str, null, new HtmlTagHandler("myfont")));
                    } else {
                        mTvContentTitle.setText(detailBean.getTranslatedTitle());
                    }
                }

                if (TextUtils.isEmpty(detailBean.getTitle())) {
                    mTvContentEnglishTitle.setVisibility(View.GONE);
                } else {
                    mTvContentEnglishTitle.setVisibility(View.VISIBLE);

                    // The original-language title goes through the same sub/sup wrapping as the
                    // translated title above.
                    if (detailBean.getTitle().contains("<sub>")
                            || detailBean.getTitle().contains("<sup>")) {
                        String str = null;

                        if (detailBean.getTitle().contains("<sub>") && detailBean.getTitle().contains("<sup>")) {
                            str = detailBean.getTitle()
                                    .replaceAll("<sub>", "<sub><myfont size='40px'>")
                                    .replaceAll("</sub>", "</myfont></sub>")
                                    .replaceAll("<sup>", "<sup><myfont size='40px'>")
                                    .replaceAll("</sup>", "</myfont></sup>");
                        } else if (detailBean.getTitle().contains("<sub>")) {
                            str = detailBean.getTitle()
                                    .replaceAll("<sub>", "<sub><myfont size='40px'>")
                                    .replaceAll("</sub>", "</myfont></sub>");
                        } else if (detailBean.getTitle().contains("<sup>")) {
                            str = detailBean.getTitle()
                                    .replaceAll("<sup>", "<sup><myfont size='40px'>")
                                    .replaceAll("</sup>", "</myfont></sup>");
                        }

                        mTvContentEnglishTitle.setText(Html.fromHtml(str, null, new HtmlTagHandler("myfont")));
                    } else {
                        mTvContentEnglishTitle.setText(detailBean.getTitle());
                    }
                }

                // The author card appears only for a non-empty user id. The follow button is
                // hidden on the user's own paper and styled from isFollow for others. When nobody
                // is logged in it is made visible with no styling change.
                if (detailBean.getUserInfo() != null && !TextUtils.isEmpty(detailBean.getUserInfo().getUserId())) {
                    mLinearUserinfo.setVisibility(View.VISIBLE);
                    if (ProfileManager.getInstance().isLogin()) {
                        if (ProfileManager.getInstance().getUserId() != null) {
                            if (detailBean.getUserInfo().getUserId().equals(ProfileManager.getInstance().getUserId())) {
                                mTvFollow.setVisibility(View.GONE);
                            } else {
                                mTvFollow.setVisibility(View.VISIBLE);
                                if (detailBean.getUserInfo().getIsFollow() == 1) {
                                    mTvFollow.setBackgroundResource(R.drawable.bg_stroke1_colorffbdc_radius4_shape);
                                    mTvFollow.setTextColor(getResources().getColor(R.color.dt_color_ffbdc, null));
                                    mTvFollow.setText("\u5df2\u5173\u6ce8");
                                } else if (detailBean.getUserInfo().getIsFollow() == 0) {
                                    mTvFollow.setBackgroundResource(R.drawable.bg_stroke1_colorffe97_radius4_shape);
                                    mTvFollow.setTextColor(getResources().getColor(R.color.dt_color_ffff9, null));
                                    mTvFollow.setText(R.string.dt_follow_str);
                                }
                            }
                        }
                    } else {
                        mTvFollow.setVisibility(View.VISIBLE);
                    }
                    // Avatar, name and workplace each fill both the header card and the compact
                    // top bar. Empty values leave both views as they were.
                    if (!TextUtils.isEmpty(detailBean.getUserInfo().getAvatar())) {
                        GlideUtil.displayImageAvatar(this, detailBean.getUserInfo().getAvatar(), mIvUserHead);
                        GlideUtil.displayImageAvatar(this, detailBean.getUserInfo().getAvatar(), mIvTopUserHead);
                    }
                    if (!TextUtils.isEmpty(detailBean.getUserInfo().getRealName())) {
                        mTvUserName.setText(detailBean.getUserInfo().getRealName());
                        mTvTopUserName.setText(detailBean.getUserInfo().getRealName());
                    }
                    if (!TextUtils.isEmpty(detailBean.getUserInfo().getWorkplace())) {
                        mTvUserJob.setText(detailBean.getUserInfo().getWorkplace());
                        mTvTopUserJob.setText(detailBean.getUserInfo().getWorkplace());
                    }
                } else {
                    mLinearUserinfo.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(detailBean.getAuthorName())) {
                    mTvAuthor.setVisibility(View.VISIBLE);
                    detailBean.setAuthorName("\u4f5c\u8005\uff1a" + detailBean.getAuthorName());
                    mTvAuthor.setContent(ToDBC(detailBean.getAuthorName()));
                } else {
                    mTvAuthor.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(bean.getData().getJournalName())) {
                    mTvJournal.setVisibility(View.VISIBLE);
                    mTvJournal.setText("\u671f\u520a\uff1a" + detailBean.getJournalName());
                } else {
                    mTvJournal.setVisibility(View.GONE);
                }

                //DOI
                if (!TextUtils.isEmpty(bean.getData().getDoi())) {
                    mTvDoi.setVisibility(View.VISIBLE);
                    mTvDoi.setText("DOI\uff1a" + detailBean.getDoi());
                    // Tapping the DOI copies only the raw DOI value, without the label prefix.
                    mTvDoi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShareUtils.copyContentToClipboard(SearchDetailActivity.this, detailBean.getDoi());
                        }
                    });
                } else {
                    mTvDoi.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(bean.getData().getPostDate())) {
                    mTvPublishTime.setVisibility(View.VISIBLE);
                    mTvPublishTime.setText("\u53d1\u8868\u65f6\u95f4\uff1a" + detailBean.getPostDate());
                } else {
                    mTvPublishTime.setVisibility(View.GONE);
                }

                // Build the abstract HTML, stripping a surrounding <p>...</p> from each part
                String engtmpStr = null;
                String engAbstractStr = "";
                // When both briefs exist, the original comes first and the translation follows
                // after two line breaks, each under a bold label. With only one present, a single
                // label without bold is used.
                if (!TextUtils.isEmpty(bean.getData().getTranslatedBrief())
                        && !TextUtils.isEmpty(bean.getData().getBrief())) {
                    if (bean.getData().getBrief().startsWith("<p>")
                            && bean.getData().getBrief().endsWith("</p>")) {
                        // substring(3, length - 4) drops the 3-character "<p>" and the 4-character
                        // "</p>". Example: "<p>abc</p>" (length 10) becomes substring(3, 6), which
                        // is "abc"; "<p></p>" becomes an empty string.
                        engtmpStr = bean.getData().getBrief().substring(3, bean.getData().getBrief().length() - 4);
                    } else {
                        engtmpStr = bean.getData().getBrief();
                    }
                    if (bean.getData().getTranslatedBrief().startsWith("<p>")
                            && bean.getData().getTranslatedBrief().endsWith("</p>")) {
                        engAbstractStr = bean.getData().getTranslatedBrief().substring(3, bean.getData().getTranslatedBrief().length() - 4);
                    } else {
                        engAbstractStr = bean.getData().getTranslatedBrief();
                    }
                    html = "<span style=\"color:#333;font-size:17px;\"><b>Abstract: </b></span>" + engtmpStr +
                            "<br><br><span style=\"color:#333;font-size:17px;\"><b>\u6458\u8981\uff1a</b></span>" + engAbstractStr;
                } else if (!TextUtils.isEmpty(bean.getData().getTranslatedBrief())) {
                    if (bean.getData().getTranslatedBrief().startsWith("<p>")
                            && bean.getData().getTranslatedBrief().endsWith("</p>")) {
                        engAbstractStr = bean.getData().getTranslatedBrief().substring(3, bean.getData().getTranslatedBrief().length() - 4);
                    } else {
                        engAbstractStr = bean.getData().getTranslatedBrief();
                    }
                    html = "<span style=\"color:#333;font-size:17px;\">\u6458\u8981\uff1a</span>" + engAbstractStr;
                } else if (!TextUtils.isEmpty(bean.getData().getBrief())) {
                    if (bean.getData().getBrief().startsWith("<p>")
                            && bean.getData().getBrief().endsWith("</p>")) {
                        engtmpStr = bean.getData().getBrief().substring(3, bean.getData().getBrief().length() - 4);
                    } else {
                        engtmpStr = bean.getData().getBrief();
                    }
                    html = "<span style=\"color:#333;font-size:17px;\">Abstract: </span>" + engtmpStr;
                }

                // With a null base URL the abstract is loaded as inline HTML, and the span styles
                // above set the look of its labels.
                mWebview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);

                // A highlight color of 0 removes the tint when the span is tapped.
                // LinkMovementMethod is what lets the ClickableSpan receive taps at all.
                mTvFeedback.setHighlightColor(0);
                mTvFeedback.setMovementMethod(LinkMovementMethod.getInstance());
                mTvFeedback.setLongClickable(false);
                // Papers already reported get a notice whose last three characters are colored but
                // ignore clicks. Other papers get a notice whose last six characters send the
                // feedback request.
                if (bean.getData().isFeedback()) {
                    String string2 = "\u63d0\u793a\uff1a\u4e2d\u6587\u6807\u9898\u53ca\u6458\u8981\u7531\u4eba\u5de5\u667a\u80fd\u7ffb\u8bd1\uff0c\u5982\u4e0e\u82f1\u6587\u539f\u6587\u6709\u5dee\u5f02\uff0c\u8bf7\u4ee5\u539f\u6587\u4e3a\u51c6\u3002\u5df2\u53cd\u9988";
                    ClickableSpan clickableSpan2 = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(R.color.dt_color_c1d6));
                            ds.setUnderlineText(false);
                        }
                    };
                    // addClickSpan(length - 3, length) covers exactly the final three characters
                    // of the notice.
                    SpannableStringUtils.getInstance()
                            .setString(string2)
                            .addClickSpan(string2.length() - 3, string2.length(), clickableSpan2)
                            .loadView(mTvFeedback);
                } else {
                    String string = "\u63d0\u793a\uff1a\u4e2d\u6587\u6807\u9898\u53ca\u6458\u8981\u7531\u4eba\u5de5\u667a\u80fd\u7ffb\u8bd1\uff0c\u5982\u4e0e\u82f1\u6587\u539f\u6587\u6709\u5dee\u5f02\uff0c\u8bf7\u4ee5\u539f\u6587\u4e3a\u51c6\u3002\u53cd\u9988\u7ffb\u8bd1\u6709\u8bef";
                    ClickableSpan clickableSpan1 = new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // Sending feedback needs login. On success, feedbackTranslate swaps
                            // this notice for the already-reported version.
                            if (ProfileManager.getInstance().isLogin()) {
                                mPresenter.feedbackTranslate(paperId);
                            } else {
                                OneKeyLogin oneKeyLogin = new OneKeyLogin(SearchDetailActivity.this, 0);
                                oneKeyLogin.initOneKeyLogin();
                            }
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(getResources().getColor(R.color.dt_color_0f3));
                            ds.setUnderlineText(false);
                        }
                    };
                    SpannableStringUtils.getInstance()
                            .setString(string)
                            .addClickSpan(string.length() - 6, string.length(), clickableSpan1)
                            .loadView(mTvFeedback);
                }

                if (detailBean.getPdfLink() != null && !TextUtils.isEmpty(detailBean.getPdfLink())) {
                    mTvDownloadPdf.setVisibility(View.VISIBLE);
                    // The PDF link opens through a chooser listing apps that handle ACTION_VIEW
                    // with the BROWSABLE category.
                    mTvDownloadPdf.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.addCategory("android.intent.category.BROWSABLE");
                            Uri content_url = Uri.parse(detailBean.getPdfLink());
                            intent.setData(content_url);
                            startActivity(Intent.createChooser(intent, "\u8bf7\u9009\u62e9\u6d4f\u89c8\u5668"));
                        }
                    });
                } else {
                    mTvDownloadPdf.setVisibility(View.GONE);
                }

                // The original-source button is rewired on each detail load. It passes the source
                // link to WebViewActivity with an empty title and type 2.
                mTvOriginalText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SearchDetailActivity.this, WebViewActivity.class);
                        intent.putExtra("intent_title", "");
                        intent.putExtra("intent_url", detailBean.getSourceLink());
                        intent.putExtra("intent_type", 2);
                        startActivity(intent);
                    }
                });

                // The header label always shows the formatted count. The bottom bar below shows a
                // fixed label instead of a number when the count is 0, and likes and favorites
                // follow the same rule.
                mTvCommentCountAll.setText("\u8bc4\u8bba\u00b7" + ConvertUtil.formatNum(String.valueOf(detailBean.getCommentCount()), false));

                if (detailBean.getCommentCount() == 0) {
                    mTvCommentCount.setText("\u8bc4\u8bba");
                } else {
                    mTvCommentCount.setText(ConvertUtil.formatNum(String.valueOf(detailBean.getCommentCount()), false));
                }
                if (detailBean.getLikeCount() == 0) {
                    mTvLikesCount.setText("\u70b9\u8d5e");
                } else {
                    mTvLikesCount.setText(ConvertUtil.formatNum(String.valueOf(detailBean.getLikeCount()), false));
                }
                // Icons and text colors follow the current user's like and favorite flags, where 0
                // means not set.
                if (detailBean.getIsLike() == 0) {
                    mIvLikes.setImageResource(R.mipmap.icon_article_likes);
                    mTvLikesCount.setTextColor(getColor(R.color.dt_color_ff959));
                } else {
                    mIvLikes.setImageResource(R.mipmap.icon_article_liked);
                    mTvLikesCount.setTextColor(getColor(R.color.dt_color_ffff9));
                }
                if (detailBean.getFavoritesCount() == 0) {
                    mTvCollectCount.setText("\u6536\u85cf");
                } else {
                    mTvCollectCount.setText(ConvertUtil.formatNum(String.valueOf(detailBean.getFavoritesCount()), false));
                }
                if (detailBean.getIsFavorites() == 0) {
                    mIvCollect.setImageResource(R.mipmap.icon_article_collection);
                    mTvCollectCount.setTextColor(getColor(R.color.dt_color_ff959));
                } else {
                    mIvCollect.setImageResource(R.mipmap.icon_article_collected);
                    mTvCollectCount.setTextColor(getColor(R.color.dt_color_ffff9));
                }
            }
        } else if (bean.getCode() == IRequestApi.WEB_RESP_CODE_DELETE_ARTICLE) {
            ToastUtils.showToastLong("\u8be5\u8bba\u6587\u5df2\u88ab\u5220\u9664");
            // new Handler() uses the calling thread's looper, and finish is posted 500 ms after
            // the toast is shown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SearchDetailActivity.this.finish();
                }
            }, 500);
        }
    }

    /**
     * The send listener is replaced on each call. commentId, set by the caller just before,
     * decides whether the text is posted as a reply or as a top-level comment.
     */
    private void showCommentDialog(boolean isReply, String name) {
        if (isReply) {
            inputTextMsgDialog.setHint("\u56de\u590d\uff1a" + name);
        } else {
            inputTextMsgDialog.setHint("\u8bf4\u8bf4\u4f60\u7684\u60f3\u6cd5\u5427");
        }
        inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                mPresenter.saveComment(msg, commentId);
                // The send button stays unclickable until saveComment or saveCommentError enables
                // it again, which blocks a second submit while the first one is pending.
                inputTextMsgDialog.findViewById(R.id.tv_send).setClickable(false);
            }

            @Override
            public void dismiss() {
            }

            @Override
            public void selectReal() {
            }

            @Override
            public void selectVirtual() {
            }
        });
        inputTextMsgDialog.show();
    }

    @Override
    public void saveComment(SaveCommentBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("\u8bc4\u8bba\u6210\u529f");
            // The count is raised locally instead of reloading the detail, and then the first
            // comment page is fetched again so the new comment shows up.
            detailBean.setCommentCount(detailBean.getCommentCount() + 1);
            mTvCommentCountAll.setText("\u8bc4\u8bba\u00b7" + ConvertUtil.formatNum(String.valueOf(detailBean.getCommentCount()), false));
            mTvCommentCount.setText(ConvertUtil.formatNum(String.valueOf(detailBean.getCommentCount()), false));
            mPresenter.getData(true);
            commentId = 0;
            inputTextMsgDialog.findViewById(R.id.tv_send).setClickable(true);
        } else if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SENSITIVE_WORDS) {
            ToastUtils.showToast(bean.getMsg());
            inputTextMsgDialog.findViewById(R.id.tv_send).setClickable(true);
        }
    }

    @Override
    public void saveCommentError() {
        inputTextMsgDialog.findViewById(R.id.tv_send).setClickable(true);
    }

    @Override
    public void likesComment(LikesBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // Applies the state stored at click time. notifyItemChanged uses index + 1 because the
            // header holds adapter position 0.
            mAdapter.getItem(index).setIsLike(isLikesComment);
            mAdapter.getItem(index).setLikeCount(isLikesCommentCount);
            mAdapter.notifyItemChanged(index + 1);
        }
    }

    @Override
    public void likesPaper(LikesBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // Redraws only from detailBean, which the click handler has already changed, so the
            // response body is not read here.
            if (detailBean.getIsLike() == 0) {
                mIvLikes.setImageResource(R.mipmap.icon_article_likes);
                mTvLikesCount.setTextColor(getColor(R.color.dt_color_ff959));
            } else {
                mIvLikes.setImageResource(R.mipmap.icon_article_liked);
                mTvLikesCount.setTextColor(getColor(R.color.dt_color_ffff9));
            }
            if (detailBean.getLikeCount() == 0) {
                mTvLikesCount.setText("\u70b9\u8d5e");
            } else {
                mTvLikesCount.setText(ConvertUtil.formatNum(String.valueOf(detailBean.getLikeCount()), false));
            }
        }
    }

    @Override
    public void addDatabase(NoteAndMinutesDetailBean bean) {
        // The collected icon is set, and the count text comes from detailBean, which the click
        // already increased.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("\u5df2\u6536\u85cf\u5230\u8d44\u6599\u5e93");
            mIvCollect.setImageResource(R.mipmap.icon_article_collected);
            mTvCollectCount.setTextColor(getColor(R.color.dt_color_ffff9));
            if (detailBean.getFavoritesCount() == 0) {
                mTvCollectCount.setText("\u6536\u85cf");
            } else {
                mTvCollectCount.setText(ConvertUtil.formatNum(String.valueOf(detailBean.getFavoritesCount()), false));
            }
        }
    }

    @Override
    public void deleteDatabase(CommonJavaDataBean bean) {
        // Mirrors addDatabase for removing a favorite: the plain icon is restored and the count is
        // redrawn from detailBean.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("\u53d6\u6d88\u6536\u85cf");
            mIvCollect.setImageResource(R.mipmap.icon_article_collection);
            mTvCollectCount.setTextColor(getColor(R.color.dt_color_ff959));
            if (detailBean.getFavoritesCount() == 0) {
                mTvCollectCount.setText("\u6536\u85cf");
            } else {
                mTvCollectCount.setText(ConvertUtil.formatNum(String.valueOf(detailBean.getFavoritesCount()), false));
            }
        }
    }

    @Override
    public void follow(FollowBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // Updating the cached flag makes the next follow-button tap call unFollow.
            detailBean.getUserInfo().setIsFollow(1);
            mTvFollow.setBackgroundResource(R.drawable.bg_stroke1_colorffbdc_radius4_shape);
            mTvFollow.setTextColor(getResources().getColor(R.color.dt_color_ffbdc, null));
            mTvFollow.setText("\u5df2\u5173\u6ce8");
        }
    }

    @Override
    public void unFollow(CommonDataBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // Resetting the flag makes the next tap call follow again.
            detailBean.getUserInfo().setIsFollow(0);
            mTvFollow.setBackgroundResource(R.drawable.bg_stroke1_colorffe97_radius4_shape);
            mTvFollow.setTextColor(getResources().getColor(R.color.dt_color_ffff9, null));
            mTvFollow.setText(R.string.dt_follow_str);
        }
    }

    @Override
    public void getShareUrl(ArticleShareBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData() != null) {
                // The share title falls back to the original title when there is no translation.
                // The description is the translated brief with a label prefix, or empty when there
                // is none.
                ShareUtils.share(SearchDetailActivity.this,
                        1,
                        TextUtils.isEmpty(detailBean.getTranslatedTitle()) ? detailBean.getTitle() : detailBean.getTranslatedTitle(),
                        TextUtils.isEmpty(detailBean.getTranslatedBriefStr()) ? "" : "\u6458\u8981\uff1a" + detailBean.getTranslatedBriefStr(),
                        "",
                        bean.getData().getShareUrl(),
                        3,
                        3,
                        paperId);
            }
        }
    }

    /**
     * Shows the full text, or truncates it to roughly minLines lines and appends endText in endColorID.
     */
    public void toggleEllipsize(
            final Context context, final TextView textView,
            final int minLines, final String originText,
            final String endText, final int endColorID,
            final boolean isExpand) {
        // Null or empty text leaves the view as it is and registers no listener.
        if (TextUtils.isEmpty(originText))
            return;

        // Measuring needs the laid-out width, so wait for the next layout pass
        textView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Runs after a layout pass, when getWidth is known, and the listener removes
                // itself at the end so the work happens once.
                if (isExpand) {
                    textView.setText(originText);
                } else {
                    int length;
                    CharSequence temp;

                    int paddingLeft = textView.getPaddingLeft();
                    int paddingRight = textView.getPaddingRight();
                    TextPaint paint = textView.getPaint();

                    // The room for the suffix is estimated as text size times its character count,
                    // and the usable width as (inner width - 100) * minLines. Example: width 1080,
                    // padding 20 on each side and minLines 3 give (1080 - 40 - 100) * 3 = 2820.
                    // Text size 40 and a 4-character suffix give 160, leaving 2660 px for
                    // TextUtils.ellipsize.
                    float endTextSize = textView.getTextSize() * endText.length();
                    float measuredWidth = (textView.getWidth() - paddingLeft - paddingRight - 100) * minLines;

                    float subtract = measuredWidth - endTextSize;

                    temp = TextUtils.ellipsize(originText, paint, subtract, TextUtils.TruncateAt.END);
                    length = temp.length();

                    // A shorter result means the text was cut. The suffix is then appended and
                    // colored from its first character to the end; otherwise the original text is
                    // shown unchanged.
                    if (length < originText.length()) {
                        temp = temp + endText;
                        SpannableStringBuilder ssb = new SpannableStringBuilder(temp);
                        ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(endColorID)), temp.length() - endText.length(), temp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                        textView.setText(ssb);
                    } else {
                        textView.setText(originText);
                    }
                }

                // removeOnGlobalLayoutListener exists from API 16; older versions use the
                // deprecated removeGlobalOnLayoutListener.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    @Override
    public void deleteComment(CommonBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("\u5220\u9664\u6210\u529f");
            // Removes the row at the data index stored when deletion was confirmed, then lowers
            // the cached comment count and updates both count labels.
            mAdapter.removeAt(index);
            detailBean.setCommentCount(detailBean.getCommentCount() - 1);
            mTvCommentCountAll.setText("\u8bc4\u8bba\u00b7" + ConvertUtil.formatNum(String.valueOf(detailBean.getCommentCount()), false));
            mTvCommentCount.setText(ConvertUtil.formatNum(String.valueOf(detailBean.getCommentCount()), false));
        }
    }


    @Override
    public void feedbackTranslate(FeedbackTranslateBean bean) {
        // On success the notice is rebuilt as the already-reported variant, with the same text and
        // do-nothing span that getPaperDetail uses when isFeedback is true.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("\u611f\u8c22\u60a8\u7684\u53cd\u9988");
            String string2 = "\u63d0\u793a\uff1a\u4e2d\u6587\u6807\u9898\u53ca\u6458\u8981\u7531\u4eba\u5de5\u667a\u80fd\u7ffb\u8bd1\uff0c\u5982\u4e0e\u82f1\u6587\u539f\u6587\u6709\u5dee\u5f02\uff0c\u8bf7\u4ee5\u539f\u6587\u4e3a\u51c6\u3002\u5df2\u53cd\u9988";
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.dt_color_c1d6));
                    ds.setUnderlineText(false);
                }
            };
            SpannableStringUtils.getInstance()
                    .setString(string2)
                    .addClickSpan(string2.length() - 3, string2.length(), clickableSpan2)
                    .loadView(mTvFeedback);
        }
    }
}
