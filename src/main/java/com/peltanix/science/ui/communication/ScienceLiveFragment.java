/*
 * Shows a paged list of live sessions under a header that holds a horizontal banner strip and a
 * count of upcoming sessions, and sends each tap to a detail, playback, discussion or live-room
 * screen. The presenter is injected in initInjector, initViews wires the adapters and listeners,
 * and updateViews and onResume start presenter requests whose replies come back through the
 * ILoadDataView and IScienceLiveView callbacks. A tap that needs a server reply first stores the
 * item's position or room data in fields, so the later callback can finish the action. Entering a
 * live room takes two round trips: getStatus, then enterRoomByLiveNumber, then one of two
 * activities picked by channelType.
 */
package com.peltanix.science.ui.communication;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.ScienceLiveAdapter;
import com.peltanix.science.adapter.living.LivingHeaderAdapter;
import com.peltanix.science.bean.BannerListBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.EnterLivingBean;
import com.peltanix.science.bean.LiveStatusBean;
import com.peltanix.science.bean.LivingAdvanceNumBean;
import com.peltanix.science.bean.ScienceLiveListBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerScienceLiveComponent;
import com.peltanix.science.injector.modules.ScienceLiveModule;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.communication.back.LiveInfoBackActivity;
import com.peltanix.science.ui.liveplayback.LivePlaybackActivity;
import com.peltanix.science.ui.living.PullFlowLiveActivity;
import com.peltanix.science.ui.living.ScienceLivingActivity;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.NetworkStatusDialog;
import com.peltanix.science.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 科学直播
 */
public class ScienceLiveFragment extends BaseFragment<ScienceLivePresenter> implements ILoadDataView<ScienceLiveListBean>, IScienceLiveView {
    /**
     * Minimum gap in milliseconds between two accepted item taps. If one tap is accepted at 1000
     * ms, a tap at 1500 ms is ignored (difference 500), and one at 2001 ms passes (difference
     * 1001).
     */
    private static final long TIME_INTERVAL = 1000;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    private TextView mTvAdvance;
    private ScienceLiveAdapter mScienceLiveAdapter;
    private LivingHeaderAdapter mLivingHeaderAdapter;
    /**
     * Time of the last accepted item tap. It starts at 0, so the first tap always passes the
     * debounce check.
     */
    private long mLastClickTime = 0;
    /**
     * Data index of the item whose booking request is in flight, read back in booking(). Only the
     * latest tapped position is kept.
     */
    private int subscribePosition = 0;
    /**
     * The fields from here through channelType carry one live room's data across the getStatus and
     * enterRoomByLiveNumber round trips. They are filled on a tap or in getLiveStatus and read in
     * enterRoomByLiveNumber.
     */
    private int role = 0;
    private int liveId = 0;
    private int liveStatus = 0;
    private int liveSubscribeStatus = 0;
    private String liveStartDate;
    private String livingUrl;
    private String liveTitle;
    private String liveNumber;
    private String groupId;
    /**
     * 1 opens ScienceLivingActivity and 2 opens PullFlowLiveActivity; any other value opens
     * nothing.
     */
    private int channelType = 0;

    static ScienceLiveFragment newInstance() {
        return new ScienceLiveFragment();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_science_live;
    }

    @Override
    protected void initInjector() {
        DaggerScienceLiveComponent.builder()
                .applicationComponent(getAppComponent())
                .scienceLiveModule(new ScienceLiveModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        mScienceLiveAdapter = new ScienceLiveAdapter(getActivity());
        // A pull reloads page 1 with isRefresh true, so the presenter skips its loading indicator.
        // Load-more asks for the presenter's current next page.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());
        // 头布局
        View headerView = getLayoutInflater().inflate(R.layout.live_list_header, null);
        RelativeLayout mRlAdvance = headerView.findViewById(R.id.rl_advance);
        mRlAdvance.setOnClickListener(v -> startIntent(ScienceLiveAdvanceActivity.class));
        mTvAdvance = headerView.findViewById(R.id.tv_advance);
        RecyclerView mRv = headerView.findViewById(R.id.recycler_layout);
        mLivingHeaderAdapter = new LivingHeaderAdapter(getActivity());
        //创建并设置实现
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL,
                false);
        //设置布局管理器
        mRv.setLayoutManager(linearLayoutManager);
        //设置适配器
        mRv.setAdapter(mLivingHeaderAdapter);
        // A banner tap opens the detail screen with the banner item's liveId.
        mLivingHeaderAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("liveId", mLivingHeaderAdapter.getItem(position).getLiveId());
            startIntent(ScienceLiveDetailActivity.class, bundle);
        });

        // recyclerView
        mScienceLiveAdapter.addHeaderView(headerView);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The placeholder appears when the list is empty; loadData enables it with setUseEmpty.
        mScienceLiveAdapter.setEmptyView(EmptyViewUtils.getEmptyView(mContext, "暂无学术直播~", mRecyclerView, R.mipmap.icon_no_database, null));
        mRecyclerView.setAdapter(mScienceLiveAdapter);
        // Only these four child ids are delivered to the child click listener below.
        mScienceLiveAdapter.addChildClickViewIds(R.id.iv_subscribe, R.id.tv_enter_live,R.id.tv_discussion_circle, R.id.tv_all_discussion);
        // Item taps are debounced by TIME_INTERVAL so a fast double tap opens the detail screen
        // only once.
        mScienceLiveAdapter.setOnItemClickListener((adapter, view, position) -> {
            long nowTime = System.currentTimeMillis();
            if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                Bundle bundle = new Bundle();
                bundle.putInt("liveId", mScienceLiveAdapter.getItem(position).getLiveId());
                startIntent(ScienceLiveDetailActivity.class, bundle);
                mLastClickTime = nowTime;
            }
        });

        // Every branch checks login first. A logged-out user gets the one-key login flow, and the
        // tapped action is not retried afterwards.
        mScienceLiveAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_subscribe://预约
                    if (ProfileManager.getInstance().isLogin()) {
                        // Booking is sent only when the status is 0, so taps on other statuses do
                        // nothing. The position is saved before the request so the reply can
                        // update that row.
                        if (mScienceLiveAdapter.getItem(position).getLiveBookingStatus() == 0) {
                            subscribePosition = position;
                            mPresenter.booking(mScienceLiveAdapter.getItem(position).getLiveId());
                        }
                    } else {
                        OneKeyLogin oneKeyLogin = new OneKeyLogin(getActivity(), 0);
                        oneKeyLogin.initOneKeyLogin();
                    }
                    break;
                case R.id.tv_discussion_circle://讨论圈
                    if (ProfileManager.getInstance().isLogin()) {
                        //进入讨论圈
                        Bundle bundle = new Bundle();
                        bundle.putInt("liveTextId", mScienceLiveAdapter.getItem(position).getLiveTextId());
                        startIntent(LiveInfoBackActivity.class, bundle);
                    } else {
                        OneKeyLogin oneKeyLogin = new OneKeyLogin(getActivity(), 0);
                        oneKeyLogin.initOneKeyLogin();
                    }
                    break;
                case R.id.tv_enter_live://进入直播间
                    if (ProfileManager.getInstance().isLogin()) {
                        //判断直播状态
                        if (mScienceLiveAdapter.getItem(position).getLiveStatus() == 2 &&
                                !TextUtils.isEmpty(mScienceLiveAdapter.getItem(position).getOptVideoUrl())) {
                            //回放
                            Bundle bundle = new Bundle();
                            bundle.putString("liveUrl", mScienceLiveAdapter.getItem(position).getOptVideoUrl());
                            startIntent(LivePlaybackActivity.class, bundle);
                        }
                    } else {
                        OneKeyLogin oneKeyLogin = new OneKeyLogin(getActivity(), 0);
                        oneKeyLogin.initOneKeyLogin();
                    }
                    break;

                case R.id.tv_all_discussion://查看全部讨论
                    if (ProfileManager.getInstance().isLogin()) {
                        //判断直播状态
                        if (mScienceLiveAdapter.getItem(position).getLiveStatus() == 1) {
                            channelType = mScienceLiveAdapter.getItem(position).getChannelType();
                            livingUrl = mScienceLiveAdapter.getItem(position).getWebrtcUrl();
                            liveTitle = mScienceLiveAdapter.getItem(position).getTitle();
                            liveNumber = mScienceLiveAdapter.getItem(position).getLiveNumber();
                            groupId = mScienceLiveAdapter.getItem(position).getGroupId();
                            liveId = mScienceLiveAdapter.getItem(position).getLiveId();
                            mPresenter.getStatus(liveId);
                        } else if (mScienceLiveAdapter.getItem(position).getLiveStatus() == 2 &&
                                !TextUtils.isEmpty(mScienceLiveAdapter.getItem(position).getOptVideoUrl())) {
                            //回放
                            Bundle bundle = new Bundle();
                            bundle.putString("liveUrl", mScienceLiveAdapter.getItem(position).getOptVideoUrl());
                            startIntent(LivePlaybackActivity.class, bundle);
                        }
                    } else {
                        OneKeyLogin oneKeyLogin = new OneKeyLogin(getActivity(), 0);
                        oneKeyLogin.initOneKeyLogin();
                    }

                    break;
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Requests page 1 and the banner strip. The upcoming count is fetched in onResume instead,
        // so it is reloaded every time the fragment resumes.
        mPresenter.getData(isRefresh);
        mPresenter.getBannerList();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getFutureLivingNum();
    }

    @Override
    public void loadData(ScienceLiveListBean data) {
        // Replaces the whole list. A non-success code shows the server message, and null data
        // leaves the list unchanged.
        if (data.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (data.getData() != null) {
                if (!EmptyUtils.isEmpty(data.getData().getItems())) {
                    mScienceLiveAdapter.setList(data.getData().getItems());
                } else {
                    // Clearing with null and enabling the empty view shows the placeholder instead
                    // of the stale rows.
                    mScienceLiveAdapter.setList(null);
                    mScienceLiveAdapter.setUseEmpty(true);
                }
            }
        } else {
            ToastUtils.showToast(data.getMessage());
        }
    }

    @Override
    public void loadMoreData(ScienceLiveListBean data) {
        // The response code is not checked here. A non-empty page is appended, and an empty page
        // marks the footer as having no more data.
        if (data.getData() != null) {
            if (!EmptyUtils.isEmpty(data.getData().getItems())) {
                mScienceLiveAdapter.addData(data.getData().getItems());
            } else {
                loadNoData();
            }
        }
    }

    @Override
    public void loadNoData() {
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    protected void onReceiveBroadcast(int action, Bundle bundle) {
        super.onReceiveBroadcast(action, bundle);
    }

    @Override
    public void booking(CommonDataBean bean) {
        // On success the item is flipped to booked (1) in memory and only that row is redrawn.
        // Failure codes show nothing.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("预约成功");
            mScienceLiveAdapter.getItem(subscribePosition).setLiveBookingStatus(1);
            // Listener positions are data indices, but notifyItemChanged counts the header as
            // position 0. A tapped item 3 therefore redraws adapter position 4.
            mScienceLiveAdapter.notifyItemChanged(subscribePosition + 1);
        }
    }

    @Override
    public void cancelBook(CommonDataBean bean) {

    }

    @Override
    public void loadBannerList(BannerListBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // An empty banner list keeps the banners already shown.
            if (!EmptyUtils.isEmpty(bean.getData())) {
                mLivingHeaderAdapter.setList(bean.getData());
            }
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void getFutureLivingNum(LivingAdvanceNumBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // The count is placed inside the header text on each resume.
            mTvAdvance.setText("预告：直播交流会未来" + bean.getData().getFutureCount() + "场");
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void getLiveStatus(LiveStatusBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData() != null) {
                liveStatus = bean.getData().getLiveStatus();
                liveSubscribeStatus = bean.getData().getLiveBookingStatus();
                liveStartDate = bean.getData().getPlanStartTime();
                role = bean.getData().getCurrentUserRole();
                // Statuses 0 and 1 continue. Role 1 sees a dialog instead of entering, and any
                // other role requests room entry with the liveNumber stored at tap time. Statuses
                // 2 and 3 show a toast, and other values do nothing.
                if (liveStatus == 0 || liveStatus == 1) {
                    //主播进入
                    if (role == 1) {
                        showAnchorDialog();
                    } else {
                        mPresenter.enterRoomByLiveNumber(liveNumber);
                    }
                } else if (liveStatus == 2) {
                    ToastUtils.showToast("直播已结束");
                } else if (liveStatus == 3) {
                    ToastUtils.showToast("直播已取消");
                }
            }
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void enterRoomByLiveNumber(EnterLivingBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // channelType was stored at tap time. Both activities get the same room fields, and
            // the pull-flow one also gets livingUrl and liveTitle.
            if (channelType == 1){
                ScienceLivingActivity.enterRoom(getActivity(), String.valueOf(liveId), liveNumber, liveStatus, String.valueOf(role), groupId, liveStartDate, liveSubscribeStatus);
            } else if(channelType == 2) {
                PullFlowLiveActivity.enterRoom(getActivity(), String.valueOf(liveId), liveNumber, liveStatus, String.valueOf(role), groupId, liveStartDate, liveSubscribeStatus, livingUrl, liveTitle);
            }
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    /**
     * Shows a message with a single confirm button that only dismisses the dialog.
     */
    private void showAnchorDialog() {
        NetworkStatusDialog networkStatusDialog = new NetworkStatusDialog(getActivity());
        networkStatusDialog.setMessage(getString(R.string.dt_anchor_dialog_str));
        networkStatusDialog.setYes(getString(R.string.dt_destroy_room_ok_str));
        networkStatusDialog.show();
        networkStatusDialog.setYesOnclickListener(networkStatusDialog::dismiss);
    }
}
