/*
 * Shows one circle's header (title, counts, follow state and an optional live entry) above a paged
 * list of its topics, and turns each tap into a presenter request or a new screen. Presenter
 * results come back through the view callbacks, which update the header from topBean and the rows
 * through mAdapter. Taps and their responses are paired through fields: index, sharePosition,
 * isLike/isLikeCount and the live fields are written when the user acts and read when the matching
 * response arrives, so a second tap before the first response lands overwrites them. The clubId
 * from the launching intent scopes the requests.
 */
package com.peltanix.science.ui.circle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peltanix.science.R;
import com.peltanix.science.adapter.CircleListAdapter;
import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.CircleDetailBean;
import com.peltanix.science.bean.CircleListBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.EnterLivingBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.bean.LiveStatusBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerCircleListComponent;
import com.peltanix.science.injector.modules.CircleListlModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.article.ReportArticleActivity;
import com.peltanix.science.ui.comment.report.ReportDialog;
import com.peltanix.science.ui.living.ScienceLivingActivity;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.ui.publish.PublishActivity;
import com.peltanix.science.utils.CommonDialog;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.IntentUtils;
import com.peltanix.science.utils.NetworkStatusDialog;
import com.peltanix.science.utils.ShareUtils;
import com.peltanix.science.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Implements both the paging callbacks (loadData, loadMoreData, loadNoData) and the circle
 * callbacks, so one presenter drives both the header and the list.
 */
public class CircleListActivity extends BaseActivity<CircleListPresenter> implements ILoadDataView<CircleListBean>, ICirclelListView {

    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.linear_back)
    LinearLayout mLinearBack;

    @BindView(R.id.iv_attention)
    ImageView mIvAttention;

    @BindView(R.id.linear_publish)
    LinearLayout mLinearPublish;

    @BindView(R.id.linear_more)
    LinearLayout mLinearMore;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.tv_top_title)
    TextView mTvTopTitle;

    /**
     * Holds the topic rows behind one header view, so RecyclerView position 0 is the header and
     * data item n sits at adapter position n + 1.
     */
    private CircleListAdapter mAdapter;

    /**
     * These header views are looked up in initViews rather than bound by ButterKnife, because the
     * header is inflated separately from the activity layout.
     */
    TextView mTvTitle;
    TextView mTvCount;
    LinearLayout mLinearLive;
    ImageView mIvLiveStatus;
    TextView mTvEnter;
    /**
     * Data position of the row last targeted by a like or by the more/delete menu; likesTheme and
     * deleteTheme read it to know which row a response belongs to.
     */
    private int index;
    private String clubId;
    /**
     * Like state and count the row will take if the like request succeeds, computed at tap time: a
     * row with isLike 0 and 5 likes stages isLike 1 and isLikeCount 6.
     */
    private int isLike;
    private int isLikeCount;
    /**
     * Row whose share URL is being requested; getShareUrl reads the title, content and id from
     * this row when the URL arrives.
     */
    private int sharePosition;
    /**
     * Last successful circle detail; the follow, unfollow and delete handlers adjust its counts
     * locally and rebuild the count text from it instead of refetching.
     */
    private CircleDetailBean.DataBean topBean;
    /**
     * Row last opened by a plain item click; broadcast action 730 removes this row.
     */
    private int detailIndex;
    /**
     * Live-room values gathered from the enter tap and the status response, then passed together
     * to ScienceLivingActivity.enterRoom.
     */
    private int role = 0;
    private String liveStartDate;
    private int liveId = 0;
    private String liveNumber;
    private int liveStatus = 0;
    private int liveSubscribeStatus = 0;
    private String groupId;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_circle_communication_list;
    }

    @Override
    protected void initInjector() {
        // Must run before the component is built because CircleListlModule receives clubId; the
        // launching intent has to carry extras with a clubId string, since getExtras() returns
        // null when there are none.
        clubId = getIntent().getExtras().getString("clubId");
        DaggerCircleListComponent.builder().applicationComponent(getAppComponent()).circleListlModule(new CircleListlModule(this, clubId)).build().inject(this);
    }

    @Override
    protected void initViews() {
        // Inflated with a null parent, so its root layout params are not resolved against the
        // RecyclerView.
        View headerView = getLayoutInflater().inflate(R.layout.header_circle_communication_list, null);
        mTvTitle = headerView.findViewById(R.id.tv_title);
        mTvCount = headerView.findViewById(R.id.tv_count);
        mLinearLive = headerView.findViewById(R.id.linear_live);
        mIvLiveStatus = headerView.findViewById(R.id.iv_live_status);
        mTvEnter = headerView.findViewById(R.id.tv_enter);

        mAdapter = new CircleListAdapter(this);
        mAdapter.addHeaderView(headerView);
        // Pull-to-refresh reloads the header data and the first page together; load-more asks only
        // for the next page, whose items reach loadMoreData.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.getCircleDetail();
            mPresenter.getData(true);
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPresenter.getMoreData();
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, notifyItemChanged after a like redraws the row without a change
        // animation.
        mRecyclerView.setItemAnimator(null);
        mAdapter.setEmptyView(EmptyViewUtils.getSpecialEmptyView(this, 900, "暂无主题讨论\n点击下方发布主题按钮，留下你想说的吧", mRecyclerView, R.mipmap.icon_no_theme, null));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Shows the toolbar title once the header's title line has scrolled away, for
                // example a 120 px title with 150 px scrolled makes it visible and 80 px hides it
                // again.
                if (getScollYDistance() > mTvTitle.getHeight()) {
                    mTvTopTitle.setVisibility(View.VISIBLE);
                } else {
                    mTvTopTitle.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Keeps the header visible alongside the empty view, so the title, counts and follow
        // button stay on screen for a circle with no topics.
        mAdapter.setHeaderWithEmptyEnable(true);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // position is a data index, as getItem uses it directly; it is kept so broadcast
                // action 730 can later remove this row.
                detailIndex = position;
                Bundle bundle = new Bundle();
                bundle.putString("subjectId", mAdapter.getItem(position).getSubjectId() + "");
                bundle.putBoolean("isComment", false);
                // topStatus 2 is sent to the detail screen as isMould; the like branch below
                // switches requests on the same value.
                bundle.putBoolean("isMould", mAdapter.getItem(position).getTopStatus() == 2);
                startIntent(CircleSubjectDetailActivity.class, bundle);

            }
        });
        // Only these child ids are delivered to onItemChildClick; a view id left out here never
        // reaches the switch.
        mAdapter.addChildClickViewIds(R.id.linear_more, R.id.linear_share, R.id.linear_comment, R.id.linear_likes, R.id.iv_user_head);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.linear_more:
                        // Logged-out users get the one-key login flow instead, and index is left
                        // unchanged.
                        if (ProfileManager.getInstance().isLogin()) {
                            index = position;
                            // isMyself compares the current user's id with the topic author's id;
                            // choosing delete in the dialog leads to SecondaryConfirmationPop.
                            reportDeleteDialog(mAdapter.getItem(position).getSubjectId() + "", ProfileManager.getInstance().getUserId().equals(mAdapter.getItem(position).getUserInfo().getUserId()), position);
                        } else {
                            OneKeyLogin oneKeyLogin = new OneKeyLogin(CircleListActivity.this, 0);
                            oneKeyLogin.initOneKeyLogin();
                        }
                        break;
                    case R.id.linear_share:
                        // Stored because the share URL comes back asynchronously in getShareUrl.
                        sharePosition = position;
                        mPresenter.getShareSbujectUrl(mAdapter.getItem(position).getSubjectId() + "");
                        break;
                    case R.id.linear_comment:
                        Bundle bundle = new Bundle();
                        bundle.putString("subjectId", mAdapter.getItem(position).getSubjectId() + "");
                        bundle.putBoolean("isComment", true);
                        bundle.putBoolean("isMould", mAdapter.getItem(position).getTopStatus() == 2);
                        startIntent(CircleSubjectDetailActivity.class, bundle);
                        break;
                    case R.id.linear_likes:
                        if (ProfileManager.getInstance().isLogin()) {
                            // The new state is only staged here; the row changes when likesTheme
                            // sees a successful response. Rows with topStatus 2 use
                            // likesThemeMould and the rest use likesTheme, each sending 1 to like
                            // and 0 to unlike.
                            index = position;
                            if (mAdapter.getItem(position).getTopStatus() == 2) {
                                if (mAdapter.getItem(position).getIsLike() == 0) {
                                    isLike = 1;
                                    isLikeCount = mAdapter.getItem(position).getLikeCount() + 1;
                                    mPresenter.likesThemeMould(1, mAdapter.getItem(position).getSubjectId() + "");
                                } else {
                                    isLike = 0;
                                    isLikeCount = mAdapter.getItem(position).getLikeCount() - 1;
                                    mPresenter.likesThemeMould(0, mAdapter.getItem(position).getSubjectId() + "");
                                }
                            } else {
                                if (mAdapter.getItem(position).getIsLike() == 0) {
                                    isLike = 1;
                                    isLikeCount = mAdapter.getItem(position).getLikeCount() + 1;
                                    mPresenter.likesTheme(1, mAdapter.getItem(position).getSubjectId() + "");
                                } else {
                                    isLike = 0;
                                    isLikeCount = mAdapter.getItem(position).getLikeCount() - 1;
                                    mPresenter.likesTheme(0, mAdapter.getItem(position).getSubjectId() + "");
                                }
                            }
                        } else {
                            OneKeyLogin oneKeyLogin = new OneKeyLogin(CircleListActivity.this, 0);
                            oneKeyLogin.initOneKeyLogin();
                        }

                        break;
                    case R.id.iv_user_head:
                        // Opens the author's profile without any login check.
                        IntentUtils.intentUserInfo(CircleListActivity.this, mAdapter.getItem(position).getUserInfo().getUserId());
                        break;
                }
            }
        });
        mLinearBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ProfileManager.getInstance().isLogin()) {
                    // Requires login; the result arrives in followClub.
                    mPresenter.followClub(clubId);
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(CircleListActivity.this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }
            }
        });
        mIvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more icon is visible only for a followed circle and opens the unfollow
                // dialog.
                cancleFollowDialog();
            }
        });
        mLinearPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ProfileManager.getInstance().isLogin()) {
                    // Publishing needs login and passes clubId as id with type 2 and no notesBean.
                    Bundle bundle = new Bundle();
                    bundle.putString("id", clubId);
                    bundle.putInt("type", 2);
                    bundle.putSerializable("notesBean", null);
                    startIntent(PublishActivity.class,bundle);
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(CircleListActivity.this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }
            }
        });
    }

    /**
     * Opens the report menu in mode 3; report opens ReportArticleActivity with targetType 4, and
     * delete goes through a second confirmation before any request.
     */
    private void reportDeleteDialog(String targetId, boolean isMyself, int postion) {
        ReportDialog reportDialog = new ReportDialog(this, isMyself, 3);
        reportDialog.setClickCallback(new ReportDialog.ClickCallback() {
            @Override
            public void report() {
                Intent intent = new Intent(CircleListActivity.this, ReportArticleActivity.class);
                intent.putExtra("targetId", targetId);
                intent.putExtra("targetType", 4);
                startActivity(intent);
            }

            @Override
            public void relieve() {

            }

            @Override
            public void delete() {
                SecondaryConfirmationPop(postion, targetId);
            }

            @Override
            public void cancleFollow() {

            }
        });
        reportDialog.show();
    }

    /**
     * The delete request is sent only after Yes; No just dismisses. Re-setting index here ties the
     * pending deleteTheme response to this row even if another row was tapped after the menu
     * opened.
     */
    private void SecondaryConfirmationPop(int postion, String targetId) {
        CommonDialog commonDialog = new CommonDialog(this);
        commonDialog.setMessage(getString(R.string.dt_delete_subjcte_dialog));
        commonDialog.setNo(getString(R.string.dt_cancel_str));
        commonDialog.setYes(getString(R.string.dt_ok_str));
        commonDialog.show();
        commonDialog.setNoOnclickListener(commonDialog::dismiss);
        commonDialog.setYesOnclickListener(() -> {
            commonDialog.dismiss();
            index = postion;
            mPresenter.deleteTheme(targetId);


        });
    }

    /**
     * Estimates how far the list has scrolled by assuming every item above the first visible one
     * has that item's height: with first visible position 3, height 200 and top -50, the result is
     * 3 × 200 + 50 = 650. While the header (position 0) is first, the result is just minus its
     * top, e.g. 40 when scrolled 40 px into it.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        mPresenter.getCircleDetail();
        mPresenter.getData(isRefresh);
    }

    @Override
    public void loadData(CircleListBean data) {
        // Replaces the whole list; a missing data block and an empty item list are handled alike,
        // turning on the empty view and clearing rows so only the header and empty view remain.
        if (data.getData() != null) {
            if (!EmptyUtils.isEmpty(data.getData().getItems())) {
                mAdapter.setList(data.getData().getItems());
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
    public void loadMoreData(CircleListBean data) {
        // Appends a page; an absent or empty page ends paging through loadNoData, which marks the
        // refresh layout as having no more data.
        if (data.getData() != null && !EmptyUtils.isEmpty(data.getData().getItems())) {
            mAdapter.addData(data.getData().getItems());
        } else {
            loadNoData();
        }
    }

    @Override
    public void loadNoData() {
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void getCircleDetail(CircleDetailBean bean) {
        // Responses with a non-success code or no data are ignored, leaving the header and topBean
        // as they were.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS && bean.getData() != null) {
            topBean = bean.getData();
            // followFlag 0 shows the follow button; any other value shows the more icon that leads
            // to unfollow.
            if (bean.getData().getFollowFlag() == 0) {
                mIvAttention.setVisibility(View.VISIBLE);
                mIvMore.setVisibility(View.GONE);
            } else {
                mIvAttention.setVisibility(View.GONE);
                mIvMore.setVisibility(View.VISIBLE);
            }
            mTvTitle.setText(bean.getData().getTitle());
            mTvTopTitle.setText(bean.getData().getTitle());
            mTvCount.setText(bean.getData().getContentCount() + "篇主题 ｜ " + bean.getData().getFollowCount() + "人关注");
            if (bean.getData().getLiveDetail() != null) {
                // The live row appears only when groupId and liveNumber are present and liveId is
                // non-zero; otherwise it is hidden.
                if (bean.getData().getLiveDetail().getGroupId() != null && bean.getData().getLiveDetail().getLiveId() != 0 && bean.getData().getLiveDetail().getLiveNumber() != null) {
                    mLinearLive.setVisibility(View.VISIBLE);
                    Glide.with(this).load("https://images.example/app/img/live.gif").override(36, 36).into(mIvLiveStatus);
                    // The live values are copied from this bean when tapped, then
                    // getStatus(liveId) continues the flow in getLiveStatus; each detail load
                    // replaces this listener.
                    mTvEnter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            liveId = bean.getData().getLiveDetail().getLiveId();
                            liveNumber = bean.getData().getLiveDetail().getLiveNumber();
                            groupId = bean.getData().getLiveDetail().getGroupId();
                            mPresenter.getStatus(liveId);
                        }
                    });
                } else {
                    mLinearLive.setVisibility(View.GONE);
                }
            } else {
                mLinearLive.setVisibility(View.GONE);
            }

        }
    }

    private void cancleFollowDialog() {
        // Opens the menu in mode 2, where only the cancleFollow callback sends a request.
        ReportDialog reportDialog = new ReportDialog(this, false, 2);
        reportDialog.setClickCallback(new ReportDialog.ClickCallback() {
            @Override
            public void report() {

            }

            @Override
            public void relieve() {

            }

            @Override
            public void delete() {

            }

            @Override
            public void cancleFollow() {
                mPresenter.unFollowClub(clubId);
            }
        });
        reportDialog.show();
    }

    @Override
    public void likesTheme(LikesBean bean) {
        // A failed response leaves the row untouched; the staged values are simply overwritten by
        // the next like tap.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            mAdapter.getItem(index).setIsLike(isLike);
            mAdapter.getItem(index).setLikeCount(isLikeCount);
            // +1 skips the header view
            mAdapter.notifyItemChanged(index + 1);
        }
    }

    @Override
    public void followClub(CommonDataBean bean) {
        // Updates the header locally: swaps the buttons and raises the follow count by one, so 10
        // followers shows 11 without refetching; it relies on topBean set by an earlier successful
        // getCircleDetail.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("关注成功");
            mIvAttention.setVisibility(View.GONE);
            mIvMore.setVisibility(View.VISIBLE);
            topBean.setFollowCount(topBean.getFollowCount() + 1);
            mTvCount.setText(topBean.getContentCount() + "篇主题 ｜ " + topBean.getFollowCount() + "人关注");
        }
    }

    @Override
    public void unFollowClub(CommonDataBean bean) {
        // Mirrors followClub: shows the follow button again and lowers the follow count by one,
        // e.g. 11 to 10.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            mIvAttention.setVisibility(View.VISIBLE);
            mIvMore.setVisibility(View.GONE);
            topBean.setFollowCount(topBean.getFollowCount() - 1);
            mTvCount.setText(topBean.getContentCount() + "篇主题 ｜ " + topBean.getFollowCount() + "人关注");
        }
    }

    @Override
    public void deleteTheme(CommonJavaDataBean bean) {
        // Lowers the topic count by one and removes the row at index, which removeAt takes as a
        // data position like getItem.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("删除成功");
            topBean.setContentCount(topBean.getContentCount() - 1);
            mTvCount.setText(topBean.getContentCount() + "篇主题 ｜ " + topBean.getFollowCount() + "人关注");
            mAdapter.removeAt(index);

        }
    }

    @Override
    public void getShareUrl(ArticleShareBean bean) {
        // Shares the row staged in sharePosition with the URL from the response; failures are
        // dropped silently.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS && bean.getData() != null) {
            ShareUtils.share(this, 1, mAdapter.getItem(sharePosition).getTitle(), mAdapter.getItem(sharePosition).getContent(), "", bean.getData().getShareUrl(), 5, 4, mAdapter.getItem(sharePosition).getSubjectId() + "");
        }
    }

    @Override
    public void enterRoomByLiveNumber(EnterLivingBean bean) {
        // Success enters the room with the live fields staged by getLiveStatus; otherwise the
        // server message is shown.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ScienceLivingActivity.enterRoom(this, String.valueOf(liveId), liveNumber, liveStatus, String.valueOf(role), groupId, liveStartDate, liveSubscribeStatus);
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void getLiveStatus(LiveStatusBean bean) {
        // Stores status, booking status, start time and role before branching, because every later
        // enterRoom call reads them from the fields.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData() != null) {
                liveStatus = bean.getData().getLiveStatus();
                liveSubscribeStatus = bean.getData().getLiveBookingStatus();
                liveStartDate = bean.getData().getPlanStartTime();
                /**
                 * 当前用户在直播间中的角色：0用户，1主播
                 */
                role = bean.getData().getCurrentUserRole();
                // Statuses 0 and 1 lead on by role: role 1 only sees the anchor dialog, role 0
                // enters directly, and any other role first asks enterRoomByLiveNumber.
                if (liveStatus == 0 || liveStatus == 1) {
                    if (role == 1) {
                        showAnchorDialog();
                    } else if (role == 0) {
                        ScienceLivingActivity.enterRoom(this, String.valueOf(liveId), liveNumber, liveStatus, String.valueOf(role), groupId, liveStartDate, liveSubscribeStatus);
                    } else {
                        mPresenter.enterRoomByLiveNumber(liveNumber);
                    }
                } else {
                    // Any other status closes this screen; statuses 2 and 3 show their own toast
                    // first.
                    if (liveStatus == 2) {
                        ToastUtils.showToast("直播已结束");
                    } else if (liveStatus == 3) {
                        ToastUtils.showToast("直播已取消");
                    }
                    finish();
                }
            }
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    /**
     * 主播弹框
     */
    private void showAnchorDialog() {
        // The dialog has a single Yes button that only dismisses it, so the anchor does not enter
        // the room from here.
        NetworkStatusDialog networkStatusDialog = new NetworkStatusDialog(this);
        networkStatusDialog.setMessage(getString(R.string.dt_anchor_dialog_str));
        networkStatusDialog.setYes(getString(R.string.dt_destroy_room_ok_str));
        networkStatusDialog.show();
        networkStatusDialog.setYesOnclickListener(networkStatusDialog::dismiss);
    }

    @Override
    protected void onReceiveBroadcast(int action, Bundle bundle) {
        super.onReceiveBroadcast(action, bundle);
        // Action 732 reloads the header and the first page; action 730 reloads the header and
        // drops the row at detailIndex without refetching the list.
        if (action == 732) {
            mPresenter.getCircleDetail();
            mPresenter.getData(true);
        } else if (action == 730) {
            mPresenter.getCircleDetail();
            mAdapter.removeAt(detailIndex);
        }
    }
}
