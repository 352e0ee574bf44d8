/*
 * Shows a paged, pull-to-refresh list of live sessions and sends each tap to a detail, booking,
 * live-room or playback screen. The presenter fetches pages and reports back through loadData,
 * loadMoreData and loadNoData for the list. It reports per-item actions through booking,
 * getLiveStatus and enterRoomByLiveNumber. Entering a room takes two replies in order: the tap
 * stores live number, group id and live id, getLiveStatus adds status, booking flag, start time
 * and role, and only then does enterRoomByLiveNumber open the room with all of them.
 * subscribePosition carries the tapped row from the booking request to its reply.
 */
package com.peltanix.science.ui.communication;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.DailyCommunicationAdapter;
import com.peltanix.science.bean.BannerListBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.EnterLivingBean;
import com.peltanix.science.bean.LiveStatusBean;
import com.peltanix.science.bean.LivingAdvanceNumBean;
import com.peltanix.science.bean.ScienceLiveListBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerDailyCommunicationListComponent;
import com.peltanix.science.injector.modules.DailyCommunicationListModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.liveplayback.LivePlaybackActivity;
import com.peltanix.science.ui.living.DailyCommunicationLivingActivity;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.NetworkStatusDialog;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Serves as both the list view and the per-item action view; the injector module gets this same
 * instance, which the presenter uses for both roles.
 */
public class DailyCommunicationListActivity extends BaseActivity<DailyCommunicationListPresenter> implements ILoadDataView<ScienceLiveListBean>, IScienceLiveView {
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_title)
    TitleView mTvTitle;

    private DailyCommunicationAdapter mDailyCommunicationAdapter;
    /**
     * Time in milliseconds of the last accepted row tap; it starts at 0, so the first tap always
     * passes the check.
     */
    private long mLastClickTime = 0L;
    /**
     * Minimum gap between accepted row taps: after a tap at 10,000 ms, a tap at 10,800 ms is
     * ignored and one at 11,200 ms opens the detail screen.
     */
    private static final long TIME_INTERVAL = 1000L;
    //订阅子条目position
    private int subscribePosition = 0;
    //直播间角色
    private int role = 0;
    //直播id
    private int liveId = 0;
    //直播状态
    private int liveStatus = 0;
    //已订阅/未订阅（0：未订阅  1：已订阅）
    private int liveSubscribeStatus = 0;
    //开始时间
    private String liveStartDate;
    //直播间号
    private String liveNumber;
    //im群id
    private String groupId;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_daily_communication;
    }

    @Override
    protected void initInjector() {
        // Builds the component with this activity in the module, which is how mPresenter is
        // supplied before the listeners below can call it.
        DaggerDailyCommunicationListComponent.builder()
                .applicationComponent(getAppComponent())
                .dailyCommunicationListModule(new DailyCommunicationListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        mTvTitle.setTitle("每日交流会");
        mTvTitle.setOnBackClickListener(v -> finish());
        mDailyCommunicationAdapter = new DailyCommunicationAdapter(this);
        //下拉刷新
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        //上拉加载
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        mDailyCommunicationAdapter.setEmptyView(EmptyViewUtils.getEmptyView(this, "暂无数据~", mRecyclerView, R.mipmap.icon_no_database, null));
        mRecyclerView.setAdapter(mDailyCommunicationAdapter);
        // Registering iv_status sends taps on that view to the item-child listener rather than the
        // row listener.
        mDailyCommunicationAdapter.addChildClickViewIds(R.id.iv_status);
        mDailyCommunicationAdapter.setOnItemClickListener((adapter, view, position) -> {
            long nowTime = System.currentTimeMillis();
            if (nowTime - mLastClickTime > TIME_INTERVAL) {
                Bundle bundle = new Bundle();
                // Only the tapped item's live id is handed on, under the key liveId.
                bundle.putInt("liveId", mDailyCommunicationAdapter.getItem(position).getLiveId());
                startIntent(DailyCommunicationLiveDetailActivity.class, bundle);
                mLastClickTime = nowTime;
            }
        });

        mDailyCommunicationAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_status) {
                // A logged-out user starts the one-key login flow, and none of the status actions
                // below run for that tap.
                if (ProfileManager.getInstance().isLogin()) {
                    // Status 0 books only an item whose booking status is still 0; tapping an item
                    // that is already booked does nothing.
                    if (mDailyCommunicationAdapter.getItem(position).getLiveStatus() == 0) {//预约
                        if (mDailyCommunicationAdapter.getItem(position).getLiveBookingStatus() == 0) {
                            // Saved so that booking() can find and redraw this row when the reply
                            // arrives.
                            subscribePosition = position;
                            mPresenter.booking(mDailyCommunicationAdapter.getItem(position).getLiveId());
                        }
                    } else if (mDailyCommunicationAdapter.getItem(position).getLiveStatus() == 1) {//进入直播
                        // Status 1 stores these values for the later status and room-entry
                        // replies, then asks for the current status instead of entering at once.
                        liveNumber = mDailyCommunicationAdapter.getItem(position).getLiveNumber();
                        groupId = mDailyCommunicationAdapter.getItem(position).getGroupId();
                        liveId = mDailyCommunicationAdapter.getItem(position).getLiveId();
                        mPresenter.getStatus(liveId);
                    } else if (mDailyCommunicationAdapter.getItem(position).getLiveStatus() == 2) {//查看回放
                        // Status 2 opens playback only when the item has a video URL; with an
                        // empty or null URL the tap does nothing.
                        if (!TextUtils.isEmpty(mDailyCommunicationAdapter.getItem(position).getOptVideoUrl())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("liveUrl", mDailyCommunicationAdapter.getItem(position).getOptVideoUrl());
                            startIntent(LivePlaybackActivity.class, bundle);
                        }
                    }
                } else {
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Both the first load and a refresh go through getData, which always requests page 1.
        mPresenter.getData(isRefresh);
    }

    @Override
    public void loadData(ScienceLiveListBean data) {
        // On success with data, a non-empty item list replaces every row, and an empty or null
        // list clears the rows and turns on the empty view. Success with null data leaves the list
        // unchanged, and any other code shows the server message.
        if (data.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (data.getData() != null) {
                if (!EmptyUtils.isEmpty(data.getData().getItems())) {
                    mDailyCommunicationAdapter.setList(data.getData().getItems());
                } else {
                    mDailyCommunicationAdapter.setList(null);
                    mDailyCommunicationAdapter.setUseEmpty(true);
                }
            }
        } else {
            ToastUtils.showToast(data.getMessage());
        }
    }

    @Override
    public void loadMoreData(ScienceLiveListBean data) {
        // Appends the page's items; an empty or null item list sets the footer to its no-more-data
        // state instead.
        if (data.getData() != null) {
            if (!EmptyUtils.isEmpty(data.getData().getItems())) {
                mDailyCommunicationAdapter.addData(data.getData().getItems());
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
    protected void onReceiveBroadcast(int intent, Bundle bundle) {
        super.onReceiveBroadcast(intent, bundle);
    }

    @Override
    public void booking(CommonDataBean bean) {
        // Marks the row saved at tap time as booked (1) and redraws only that row; any other code
        // shows nothing.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("预约成功");
            mDailyCommunicationAdapter.getItem(subscribePosition).setLiveBookingStatus(1);
            mDailyCommunicationAdapter.notifyItemChanged(subscribePosition);
        }
    }

    @Override
    public void cancelBook(CommonDataBean bean) {

    }

    @Override
    public void loadBannerList(BannerListBean bean) {

    }

    @Override
    public void getFutureLivingNum(LivingAdvanceNumBean bean) {

    }

    @Override
    public void getLiveStatus(LiveStatusBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData() != null) {
                // Overwrites the stored fields with the server's current values, which
                // enterRoomByLiveNumber later passes on.
                liveStatus = bean.getData().getLiveStatus();
                liveSubscribeStatus = bean.getData().getLiveBookingStatus();
                liveStartDate = bean.getData().getPlanStartTime();
                role = bean.getData().getCurrentUserRole();
                // Statuses 0 and 1 both lead toward the room: role 1 only gets the dialog, and any
                // other role sends the enter request with the live number saved at tap time.
                // Statuses 2 and 3 show a toast, and other values do nothing.
                if (liveStatus == 0 || liveStatus == 1) {
                    if (role == 1) {
                        showAnchorDialog();
                    } else {
                        mPresenter.enterRoomByLiveNumber(liveNumber);
                    }
                } else if (liveStatus == 2) {
                    ToastUtils.showToast("交流会已结束");
                } else if (liveStatus == 3) {
                    ToastUtils.showToast("交流会已取消");
                }
            }
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void enterRoomByLiveNumber(EnterLivingBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // The title comes from this reply, and live id and role are turned into strings; the
            // remaining values are the fields set at tap time and by the status reply.
            DailyCommunicationLivingActivity.enterRoom(this, String.valueOf(liveId), liveNumber, liveStatus, String.valueOf(role), groupId, liveStartDate, liveSubscribeStatus, bean.getData().getTitle());
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    /**
     * 显示主播提示框
     */
    private void showAnchorDialog() {
        NetworkStatusDialog networkStatusDialog = new NetworkStatusDialog(this);
        networkStatusDialog.setMessage(getString(R.string.dt_anchor_dialog_str));
        networkStatusDialog.setYes(getString(R.string.dt_destroy_room_ok_str));
        networkStatusDialog.show();
        // The single button only closes the dialog, so role 1 never goes on to the enter request
        // from here.
        networkStatusDialog.setYesOnclickListener(() -> {
            networkStatusDialog.dismiss();
        });
    }
}
