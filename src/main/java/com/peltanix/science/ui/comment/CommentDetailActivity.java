/*
 * Shows one comment at the top of the screen with its replies in a paged list below it, and lets
 * the user like, reply to, report or delete either one. The launching Intent supplies the header
 * comment, the article id, a target type and whether the user may post under a chosen identity.
 * User actions go to the injected presenter, and results come back through the ILoadDataView and
 * ICommentDetailView callbacks further down. Several fields are set when the user acts and read
 * only when the matching result arrives: commentId for replies, index for list likes and deletes,
 * and virtualUserId for the posting identity.
 */
package com.peltanix.science.ui.comment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.peltanix.science.R;
import com.peltanix.science.adapter.CommentDetailListAdapter;
import com.peltanix.science.bean.ArticleCommenntListBean;
import com.peltanix.science.bean.CommPersonalInfoBean;
import com.peltanix.science.bean.CommonBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.bean.SaveCommentBean;
import com.peltanix.science.bean.UserVirtualInfoBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerCommentDetailComponent;
import com.peltanix.science.injector.modules.CommentDetailModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.article.ReportArticleActivity;
import com.peltanix.science.ui.comment.report.ReportDialog;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.utils.CommonDialog;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.GlideUtil;
import com.peltanix.science.utils.IntentUtils;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.InputTextMsgDialog;
import com.peltanix.science.widget.PersonalInfoView;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 文件描述：评论详情
 */
public class CommentDetailActivity extends BaseActivity<CommentDetailPresenter>
        implements ILoadDataView<ArticleCommenntListBean>, ICommentDetailView {

    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.pl_view)
    PersonalInfoView mPlView;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_likes)
    TextView mTvLikesCount;
    @BindView(R.id.iv_likes)
    ImageView mIvLikes;
    @BindView(R.id.iv_report)
    ImageView mIvReport;
    @BindView(R.id.linear_likes)
    LinearLayout mLinearLikes;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_comment)
    TextView mEtComment;
    /**
     * Row with the avatar of the identity that new comments will be posted under; it is visible
     * only when isPost is true.
     */
    @BindView(R.id.linear_select_status)
    LinearLayout mLinearSelectStatus;
    @BindView(R.id.iv_select_user_head)
    CircleImageView mIvSelectUserHead;
    /**
     * Input bar that the identity popup is positioned above in showUp.
     */
    @BindView(R.id.linear_et)
    LinearLayout mLinearEt;
    @BindView(R.id.tv_send)
    TextView mTvSend;

    public static final long TIME_INTERVAL = 1000;
    private final long mLastClickTime = 0;
    protected LinearLayoutManager mLinearLayoutManager;

    private CommentDetailListAdapter mAdapter;
    private boolean isPost;  //是否可选择身份
    /**
     * Created in initInjector for both isPost cases, so every later call can assume it exists; its
     * send button stays disabled while a save request is pending.
     */
    private InputTextMsgDialog inputTextMsgDialog;
    private PopupWindow window;
    /**
     * Header comment taken from the Intent; its like flag and count are changed locally before the
     * like request is sent.
     */
    private ArticleCommenntListBean.DataBean dataBean;
    private String articleId;
    /**
     * Parent id for the next saved comment. It starts as the header id, becomes a reply's id when
     * a row's text is tapped, and goes back to the header id after a successful save.
     */
    private int commentId; //评论id
    /**
     * Written by both the list like handler and the delete confirmation, so it holds whichever of
     * the two ran last; -1 stands for the header comment.
     */
    private int index;  //列表item下标
    /**
     * Like state and count that a list row will take if the pending likesComment request succeeds.
     */
    private int isLikesComment; //评论点赞状态
    private int isLikesCommentCount; //评论点赞数量
    /**
     * An empty string means the user posts under the real identity; otherwise it holds the virtual
     * user id sent with saveComment.
     */
    private String virtualUserId; //用户虚拟id
    /**
     * Read from the Intent and passed unchanged to every saveComment call.
     */
    private int targetType;
    /**
     * Null until getVirtualInfo returns data; it is requested only when isPost is true.
     */
    private UserVirtualInfoBean.DataBean virtualInfoBean;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_comment_detail;
    }

    /**
     * Reads the extras before injection because the module needs the header comment id. A missing
     * bundle or a missing "bean" extra throws here.
     */
    @Override
    protected void initInjector() {
        Bundle extra = getIntent().getExtras();
        dataBean = (ArticleCommenntListBean.DataBean) extra.getSerializable("bean");
        articleId = extra.getString("articleId");
        targetType = extra.getInt("targetType");
        isPost = extra.getBoolean("isPost", false);
        commentId = dataBean.getId();
        // The module receives this activity as its view and the header id, so the presenter's
        // paging works on that comment's replies.
        DaggerCommentDetailComponent.builder()
                .applicationComponent(getAppComponent())
                .commentDetailModule(new CommentDetailModule(this, dataBean.getId()))
                .build()
                .inject(this);
        //显示选择身份
        if (isPost) {
            mLinearSelectStatus.setVisibility(View.VISIBLE);
            mPresenter.getVirtualInfo();
            inputTextMsgDialog = new InputTextMsgDialog(CommentDetailActivity.this,
                    R.style.dialog_bottom_style, true);
        }else{
            mLinearSelectStatus.setVisibility(View.GONE);
            // Without identity selection the user always posts under the real identity.
            virtualUserId ="";
            inputTextMsgDialog = new InputTextMsgDialog(CommentDetailActivity.this,
                    R.style.dialog_bottom_style, false);
        }
    }

    @Override
    protected void initViews() {
        mTvTitle.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (dataBean != null) {
            // The author block is filled only when both the avatar and the real name are
            // non-empty; otherwise the view keeps its layout defaults.
            if (dataBean.getCommentUserInfo().getAvatar() != null && !TextUtils.isEmpty(dataBean.getCommentUserInfo().getAvatar())
                    && dataBean.getCommentUserInfo().getRealName() != null && !TextUtils.isEmpty(dataBean.getCommentUserInfo().getRealName())) {
                mPlView.setInfoIncludingAll(new CommPersonalInfoBean(dataBean.getCommentUserInfo().getAvatar(),
                        dataBean.getCommentUserInfo().getRealName(), "", dataBean.getCommentUserInfo().getCertStatus(),
                        dataBean.getCommentUserInfo().getVirtualStatus()));
            }
            if (dataBean.getContent() != null) {
                mTvContent.setText(dataBean.getContent());
            }
            if (dataBean.getCreateTime() != null) {
                mTvTime.setText(dataBean.getCreateTime());
            }
            // A like flag of 0 means not liked. The icon and text colour chosen here are redrawn
            // the same way in likesDataComment.
            if (dataBean.getIsLike() == 0) {
                mIvLikes.setImageResource(R.mipmap.icon_article_likes);
                mTvLikesCount.setTextColor(getColor(R.color.dt_color_ff959));
            } else {
                mIvLikes.setImageResource(R.mipmap.icon_article_liked);
                mTvLikesCount.setTextColor(getColor(R.color.dt_color_ffff9));
            }
            // A count of 0 shows the "点赞" label instead of a number; for example, 3 likes shows
            // "3".
            if (dataBean.getLikeCount() != 0) {
                mTvLikesCount.setText("" +dataBean.getLikeCount());
            } else {
                mTvLikesCount.setText("点赞");
            }
        }
        //举报
        mIvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passed unchanged to OneKeyLogin when the user must log in first.
                int i = 0;
                if (ProfileManager.getInstance().isLogin()) {
                    // The last argument is the list position used later by delete; -1 here
                    // refers to the header comment, not to a list row.
                    reportDialog(dataBean.getId(),dataBean.getIsMine()==1?true:false,-1);
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(CommentDetailActivity.this,i);
                    oneKeyLogin.initOneKeyLogin();
                }
            }
        });
        //评论点赞
        mLinearLikes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ProfileManager.getInstance().isLogin()) {
                    // Flips the header's like flag and count in dataBean before the request. The
                    // views are redrawn from dataBean only when likesDataComment reports success.
                    if (dataBean.getIsLike() == 0) {
                        dataBean.setIsLike(1);
                        dataBean.setLikeCount(dataBean.getLikeCount() + 1);
                        mPresenter.likesDataComment(1, String.valueOf(dataBean.getId()));
                    } else {
                        dataBean.setIsLike(0);
                        dataBean.setLikeCount(dataBean.getLikeCount() - 1);
                        mPresenter.likesDataComment(0, String.valueOf(dataBean.getId()));
                    }
                }else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(CommentDetailActivity.this,0);
                    oneKeyLogin.initOneKeyLogin();
                }

            }
        });
        mAdapter = new CommentDetailListAdapter(this);
        // Pull to refresh reloads the first page, and scrolling to the end asks the presenter for
        // the next page.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, notifyItemChanged after a like redraws the row without the
        // default change animation.
        mRecyclerView.setItemAnimator(null);

        // Shown only once setUseEmpty(true) is called in loadData for a null or empty result.
        mAdapter.setEmptyView(EmptyViewUtils.getEmptyView(this, "暂无相关数据~", mRecyclerView, R.mipmap.ic_launcher, null));

        mRecyclerView.setAdapter(mAdapter);
        // Only child views registered here trigger onItemChildClick, so a new clickable view in
        // the row layout must also be added to this list.
        mAdapter.addChildClickViewIds(R.id.linear_likes, R.id.tv_content,R.id.iv_user_head,R.id.tv_user_name,R.id.iv_report);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i = 0;
                switch (view.getId()) {
                    case R.id.linear_likes: //评论点赞
                        if (ProfileManager.getInstance().isLogin()) {
                            // Nothing changes in the row until likesComment succeeds. For example,
                            // an unliked row with 5 likes stores isLikesComment 1 and
                            // isLikesCommentCount 6, and those are applied only on success.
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
                        }else {
                            OneKeyLogin oneKeyLogin = new OneKeyLogin(CommentDetailActivity.this,i);
                            oneKeyLogin.initOneKeyLogin();
                        }

                        break;
                    case R.id.tv_content:  //回复评论
                        if (ProfileManager.getInstance().isLogin()) {
                            // Makes the next saved comment a reply to this row instead of to the
                            // header.
                            commentId = mAdapter.getItem(position).getId();
                            showCommentDialog(true, mAdapter.getItem(position).getCommentUserInfo().getRealName());
                        } else {
                            OneKeyLogin oneKeyLogin = new OneKeyLogin(CommentDetailActivity.this,i);
                            oneKeyLogin.initOneKeyLogin();
                        }
                        break;
                    case R.id.iv_report:
                        if (ProfileManager.getInstance().isLogin()) {
                            reportDialog(mAdapter.getItem(position).getId(),mAdapter.getItem(position).getIsMine()==1?true:false,position);
                        } else {
                            OneKeyLogin oneKeyLogin = new OneKeyLogin(CommentDetailActivity.this,i);
                            oneKeyLogin.initOneKeyLogin();
                        }
                        break;

                    case R.id.iv_user_head:
                    case R.id.tv_user_name:
                        // Opens the author's profile only when the author's virtual status is 0;
                        // for any other value the tap does nothing.
                        if(mAdapter.getItem(position).getCommentUserInfo().getVirtualStatus()==0) {
                            IntentUtils.intentUserInfo(CommentDetailActivity.this, mAdapter.getItem(position).getCommentUserInfo().getUserId());
                        }
                        break;
                }
            }
        });
        //用户名回调
        mAdapter.setOnClickName(new CommentDetailListAdapter.onClickName() {
            @Override
            public void onName(String userId) {
                IntentUtils.intentUserInfo(CommentDetailActivity.this,userId);
            }
        });
        //跳转用户主页
        mPlView.findViewById(R.id.iv_user_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dataBean.getCommentUserInfo().getVirtualStatus()==0) {
                    IntentUtils.intentUserInfo(CommentDetailActivity.this, dataBean.getCommentUserInfo().getUserId());
                }
            }
        });

        mPlView.findViewById(R.id.tv_user_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dataBean.getCommentUserInfo().getVirtualStatus()==0) {
                    IntentUtils.intentUserInfo(CommentDetailActivity.this, dataBean.getCommentUserInfo().getUserId());
                }
            }
        });
        //选择身份
        mLinearSelectStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // virtualInfoBean is null until getVirtualInfo succeeds, and selectStatusPop reads
                // it straight away, so a tap before then is ignored.
                if (virtualInfoBean != null) {
                    selectStatusPop(virtualInfoBean,ProfileManager.getInstance().getIsRealID());
                }
            }
        });
        //评论
        mEtComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ProfileManager.getInstance().isLogin()) {
                    // Resets the reply target, since an earlier row tap may have left commentId
                    // set to a reply.
                    commentId = dataBean.getId();
                    showCommentDialog(false, null);
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(CommentDetailActivity.this,0);
                    oneKeyLogin.initOneKeyLogin();
                }
            }
        });
    }
    /**
     * Opens the report or delete menu for one comment. The position is saved into index only when
     * deletion is confirmed, so deleteComment knows which row to remove; -1 means the header.
     */
    private void reportDialog(int commentid,boolean isMySelf, int postion) {
        ReportDialog reportDialog = new ReportDialog(CommentDetailActivity.this, isMySelf, 1);
        reportDialog.setClickCallback(new ReportDialog.ClickCallback() {
            @Override
            public void report() {
                Intent intent = new Intent(CommentDetailActivity.this, ReportArticleActivity.class);
                intent.putExtra("targetId", String.valueOf(commentid));  //举报评论id
                // Every report from this screen uses target type 3, with the comment id passed as
                // a string.
                intent.putExtra("targetType", 3);  //举报类型
                startActivity(intent);
            }

            @Override
            public void delete() {
                CommonDialog dialog = new CommonDialog(CommentDetailActivity.this);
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
                        // Saved just before the request so that deleteComment can remove the right
                        // row when the result arrives.
                        index = postion;
                        mPresenter.deleteComment(commentid);
                        dialog.dismiss();
                    }
                });
                dialog.show();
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
     * 选择实名/虚拟Pop
     *
     * @param bean  虚拟身份
     * @param isRealStatus 当前身份选择状态
     */
    public void selectStatusPop(UserVirtualInfoBean.DataBean bean, boolean isRealStatus) {
        // Builds a new popup each time it is opened, with real and virtual identity rows filled
        // from the loaded identity info.
        View inflate = LayoutInflater.from(this).inflate(R.layout.pop_select_status, null);

        LinearLayout mLinearReal = inflate.findViewById(R.id.linear_real);
        CircleImageView mIvHeadReal = inflate.findViewById(R.id.iv_head_real);
        TextView mTvNameReal = inflate.findViewById(R.id.tv_name_real);
        ImageView mIvStatusSelectedReal = inflate.findViewById(R.id.iv_status_selected_real);

        LinearLayout mLinearVirtual = inflate.findViewById(R.id.linear_virtual);
        CircleImageView mIvHeadVirtual = inflate.findViewById(R.id.iv_head_virtual);
        TextView mTvNameVirtual = inflate.findViewById(R.id.tv_name_virtual);
        ImageView mIvStatusSelectedVirtual = inflate.findViewById(R.id.iv_status_selected_virtual);
        GlideUtil.displayImageAvatar(this, bean.getRealInfo().getAvatar(), mIvHeadReal);
        mTvNameReal.setText(bean.getRealInfo().getReal_name());
        GlideUtil.displayImageAvatar(this, bean.getVirtualInfo().getVirtualAvatar(), mIvHeadVirtual);
        mTvNameVirtual.setText(bean.getVirtualInfo().getVirtualName());
        mIvStatusSelectedVirtual.setVisibility(View.GONE);
        // The check mark follows the identity stored in ProfileManager, not virtualUserId.
        if (isRealStatus) {
            mIvStatusSelectedReal.setVisibility(View.VISIBLE);
            mIvStatusSelectedVirtual.setVisibility(View.GONE);
        } else {
            mIvStatusSelectedReal.setVisibility(View.GONE);
            mIvStatusSelectedVirtual.setVisibility(View.VISIBLE);
        }
        // The popup is focusable, and with outside touches turned off it closes only through one
        // of its two rows or the back key.
        window = new PopupWindow(inflate, RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT, true);
        // 设置PopupWindow进入和退出动画
        window.setAnimationStyle(R.style.dialog_bottom_style);
        window.setOutsideTouchable(false);
        // Places the popup above the input bar; update then applies the settings made after
        // construction.
        showUp(inflate);
        window.update();
        //选择实名
        mLinearReal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After choosing an identity, the popup is closed, the bar avatar is changed,
                // virtualUserId is set and the choice is saved in ProfileManager. Then
                // sendBroadcast(750) is called, as it is for every identity change on this screen.
                window.dismiss();
                mIvStatusSelectedReal.setVisibility(View.VISIBLE);
                mIvStatusSelectedVirtual.setVisibility(View.GONE);
                GlideUtil.displayImageAvatar(CommentDetailActivity.this,bean.getRealInfo().getAvatar(),mIvSelectUserHead);
                virtualUserId = "";
                ProfileManager.getInstance().setIsRealID(true);
                sendBroadcast(750);
            }
        });
        //选择虚拟
        mLinearVirtual.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                mIvStatusSelectedReal.setVisibility(View.GONE);
                mIvStatusSelectedVirtual.setVisibility(View.VISIBLE);
                GlideUtil.displayImageAvatar(CommentDetailActivity.this,bean.getVirtualInfo().getVirtualAvatar(),mIvSelectUserHead);
                virtualUserId = bean.getVirtualInfo().getVirtualUserId();
                ProfileManager.getInstance().setIsRealID(false);
                sendBroadcast(750);
            }
        });

    }

    /**
     * The popup's height must be known before it is shown so that its bottom edge can rest on the
     * top of the input bar.
     */
    private void showUp(View v) {
        // Passing UNSPECIFIED as both specs lets the layout take its natural size before it is
        // attached.
        v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int measuredHeight = v.getMeasuredHeight();
        int[] location = new int[2];
        mLinearEt.getLocationOnScreen(location);
        // The y offset is the bar's top on screen minus the popup height. For example, a bar top
        // at 1800 px and a popup 300 px tall place the popup at y 1500.
        window.showAtLocation(mLinearEt, Gravity.NO_GRAVITY, 0, location[1] - measuredHeight);
    }
    /**
     * 发表评论Pop
     */
    private void showCommentDialog(boolean isReply, String name) {
        // In isPost mode, passes the loaded identity info to the dialog so it can show the
        // identity choices there.
        if(isPost)inputTextMsgDialog.setInfo(virtualInfoBean);
        if (isReply) {
            inputTextMsgDialog.setHint("回复：" + name);
        } else {
            inputTextMsgDialog.setHint("说说你的想法吧");
        }
        // The send listener is set again on each open, so it always uses the hint and state of the
        // latest tap. commentId and virtualUserId are read only when the text is sent.
        inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                mPresenter.saveComment(msg, commentId, articleId,virtualUserId,targetType);
                // Disabled so the same text is not sent twice; saveComment and saveCommentError
                // enable it again.
                inputTextMsgDialog.findViewById(R.id.tv_send).setClickable(false);
            }
            @Override
            public void dismiss() {

            }

            @Override
            public void selectReal() {
                // Same identity change as the popup rows, started from inside the input dialog.
                virtualUserId = "";
                GlideUtil.displayImageAvatar(CommentDetailActivity.this,virtualInfoBean.getRealInfo().getAvatar(),mIvSelectUserHead);
                ProfileManager.getInstance().setIsRealID(true);
                sendBroadcast(750);
            }

            @Override
            public void selectVirtual() {
                virtualUserId = virtualInfoBean.getVirtualInfo().getVirtualUserId();
                GlideUtil.displayImageAvatar(CommentDetailActivity.this,virtualInfoBean.getVirtualInfo().getVirtualAvatar(),mIvSelectUserHead);
                ProfileManager.getInstance().setIsRealID(false);
                sendBroadcast(750);
            }
        });
        inputTextMsgDialog.show();
    }

    @Override
    public void getVirtualInfo(UserVirtualInfoBean bean) {
        // Only a success code carrying data sets the identity. A success code with null data
        // changes nothing, and any other code shows the server message.
        if(bean.getCode()==IRequestApi.WEB_RESP_CODE_SUCCESS){
            if(bean.getData()!=null){
                virtualInfoBean = bean.getData();
                // The stored flag decides which identity is active when the screen opens, so the
                // choice from an earlier screen carries over.
                if(ProfileManager.getInstance().getIsRealID()){
                    virtualUserId = "";
                    GlideUtil.displayImageAvatar(this,bean.getData().getRealInfo().getAvatar(),mIvSelectUserHead);
                }else{
                    virtualUserId = virtualInfoBean.getVirtualInfo().getVirtualUserId();
                    GlideUtil.displayImageAvatar(this,bean.getData().getVirtualInfo().getVirtualAvatar(),mIvSelectUserHead);
                }
            }
        }else{
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Every load, first page or refresh, is delegated to the presenter, whose results arrive
        // in loadData.
        mPresenter.getData(isRefresh);
    }

    @Override
    public void loadData(ArticleCommenntListBean data) {
        // A null or empty first page turns on the empty view and clears the list, so rows from an
        // earlier load do not remain.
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
        // An empty or missing next page is treated as the end of the list, and no more pages are
        // requested.
        if (!EmptyUtils.isEmpty(data.getData())) {
            mAdapter.addData(data.getData());
        } else {
            loadNoData();
        }
    }

    @Override
    public void loadNoData() {
        // Stops the load more footer and shows that all pages have been loaded.
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }


    @Override
    public void saveComment(SaveCommentBean bean) {
        // A successful save reloads the replies from the first page so the new comment appears,
        // and points the next comment back at the header.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("评论成功");
            mPresenter.getData(true);
            commentId = dataBean.getId();
            inputTextMsgDialog.findViewById(R.id.tv_send).setClickable(true);
        }else if(bean.getCode()==IRequestApi.WEB_RESP_CODE_SENSITIVE_WORDS){
            ToastUtils.showToast(bean.getMsg());
            inputTextMsgDialog.findViewById(R.id.tv_send).setClickable(true);
        }else{
            inputTextMsgDialog.findViewById(R.id.tv_send).setClickable(true);
        }
    }

    @Override
    public void saveCommentError() {
        // A failed request also enables the send button again; otherwise it would stay disabled
        // after onTextSend.
        inputTextMsgDialog.findViewById(R.id.tv_send).setClickable(true);
    }

    @Override
    public void likesDataComment(LikesBean bean) {
        // Redraws the header's like icon, colour and count from dataBean, which was already
        // changed when the user tapped. If the request fails, nothing is redrawn.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (dataBean.getIsLike() == 0) {
                mIvLikes.setImageResource(R.mipmap.icon_article_likes);
                mTvLikesCount.setTextColor(getColor(R.color.dt_color_ff959));
            } else {
                mIvLikes.setImageResource(R.mipmap.icon_article_liked);
                mTvLikesCount.setTextColor(getColor(R.color.dt_color_ffff9));
            }
            if (dataBean.getLikeCount() == 0) {
                mTvLikesCount.setText("点赞");
            } else {
                mTvLikesCount.setText(""+ dataBean.getLikeCount());
            }
        }
    }

    @Override
    public void likesComment(LikesBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // Applies the like state and count stored at tap time to the row saved in index, then
            // redraws only that row.
            mAdapter.getItem(index).setIsLike(isLikesComment);
            mAdapter.getItem(index).setLikeCount(isLikesCommentCount);
            mAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void deleteComment(CommonBean bean) {
        // The success toast and row removal happen only when the server returns a success code.
        if(bean.getCode()==IRequestApi.WEB_RESP_CODE_SUCCESS){
            ToastUtils.showToast("删除成功");
            // Removes the row at the position saved when delete was confirmed; for the header
            // comment that position is -1, and the screen is closed instead.
            if (index < 0) {
                finish();
            } else {
                mAdapter.removeAt(index);
            }
        }
    }


}
