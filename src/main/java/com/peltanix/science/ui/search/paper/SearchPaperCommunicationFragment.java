/*
 * Shows paper-communication search results for the keyword held by SearchAllActivity, with
 * pull-to-refresh and paging driven by SearchPaperCommunicationPresenter. Tapping a row opens its
 * detail page with the row's first live id and its selected id. Room entry takes two steps: a
 * live-status reply is stored in fields and, for statuses 0 and 1, triggers a room-entry request
 * whose success reply opens the live room with those stored fields. On each resume the component
 * is rebuilt to pick up the current keyword, unless isDetail marks a return from a detail page.
 */
package com.peltanix.science.ui.search.paper;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.SearchPaperCommunicationAdapter;
import com.peltanix.science.bean.EnterLivingBean;
import com.peltanix.science.bean.LiveStatusBean;
import com.peltanix.science.bean.SearchPaperCommunicationBean;
import com.peltanix.science.injector.components.DaggerSearchPaperCommunicationComponent;
import com.peltanix.science.injector.modules.SearchPaperCommunicationModule;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.communication.CommunicationDetailActivity;
import com.peltanix.science.ui.living.ScienceLivingActivity;
import com.peltanix.science.ui.search.SearchAllActivity;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.NetworkStatusDialog;
import com.peltanix.science.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 搜索界面 --- 所有内容列表
 * Fragment
 */

public class SearchPaperCommunicationFragment extends BaseFragment<SearchPaperCommunicationPresenter> implements ILoadDataView<SearchPaperCommunicationBean>, ISearchPaperCommunicationView {

    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;  //recyclerView
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout; //刷新
    private SearchPaperCommunicationAdapter mPaperCommunicationAdapter;  //所有内容列表类
    private long mLastClickTime = 0;  //双击
    private static final long TIME_INTERVAL = 1000L;
    /**
     * Live number sent in the room-entry request and passed on to the live room.
     */
    private String liveNumber;  // 直播编号
    /**
     * Status from the last live-status reply; 2 and 3 only show a toast, while 0 and 1 lead to
     * room entry.
     */
    private int liveStatus = 0;  //直播状态
    private boolean isDetail = false; //是否从详情页面返回
    private String groupId;//直播所在课程群组
    /**
     * Always 0, so the live room receives the string "0" as the id.
     */
    private final int liveId = 0;//直播id
    /**
     * Always 0, passed to the live room as "0".
     */
    private final int role = 0;//角色
    /**
     * Booking status from the last live-status reply, kept for the live room along with
     * liveStartDate.
     */
    private int liveSubscribeStatus = 0;
    private String liveStartDate;

    public static SearchPaperCommunicationFragment newInstance() {
        return new SearchPaperCommunicationFragment();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_common_communication;
    }

    @Override
    protected void initInjector() {
        DaggerSearchPaperCommunicationComponent.builder()
                .applicationComponent(getAppComponent())
                .searchPaperCommunicationModule(new SearchPaperCommunicationModule(this, SearchAllActivity.getInstance().searchInfo))
                .build()
                .inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isDetail) {
            // Injects a presenter with the keyword now in SearchAllActivity and reloads page 1
            // without the overlay.
            DaggerSearchPaperCommunicationComponent.builder()
                    .applicationComponent(getAppComponent())
                    .searchPaperCommunicationModule(new SearchPaperCommunicationModule(this, SearchAllActivity.getInstance().searchInfo))
                    .build()
                    .inject(this);
            mPresenter.getData(true);
        }
        // Cleared every time, so only the one resume right after a detail visit skips the reload.
        isDetail = false;
    }

    @Override
    protected void initViews() {
        mPaperCommunicationAdapter = new SearchPaperCommunicationAdapter(getActivity());
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mPaperCommunicationAdapter.setEmptyView(EmptyViewUtils.getEmptyViewHaveIcon(mContext, "暂无搜索结果，换个关键词试试叭~", mRecyclerView,R.mipmap.icon_no_search_result,null));
        mRecyclerView.setAdapter(mPaperCommunicationAdapter);
        mPaperCommunicationAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Set even when the throttle below drops the click, so the next resume still keeps the
            // list.
            isDetail = true;
            long nowTime = System.currentTimeMillis();
            // Example: last opening at 5000 ms, a tap at 5900 ms gives 900, not above 1000, so it
            // is ignored and the time stays 5000.
            if (nowTime - mLastClickTime > TIME_INTERVAL) {
                int liveIdTemp = 0;
                // A row with a null or empty live list sends liveId 0; otherwise only the first
                // entry's id is used.
                if (!EmptyUtils.isEmpty(mPaperCommunicationAdapter.getItem(position).getLiveList())) {
                    liveIdTemp = mPaperCommunicationAdapter.getItem(position).getLiveList().get(0).getLiveId();
                }
                Bundle bundle = new Bundle();

                bundle.putInt("liveId", liveIdTemp);
                bundle.putInt("selectedId", mPaperCommunicationAdapter.getItem(position).getSelectedId());
                startIntent(CommunicationDetailActivity.class, bundle);
                mLastClickTime = nowTime;
            }
        });
    }

    /**
     * 刷新数据
     *
     * @param isRefresh
     */
    @Override
    protected void updateViews(boolean isRefresh) {
        mPresenter.getData(isRefresh);
    }

    /**
     * 加载数据
     *
     * @param bean
     */
    @Override
    public void loadData(SearchPaperCommunicationBean bean) {
        // Only a success code changes the list; another code shows the server message. Success
        // with null data changes nothing.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
             if (bean.getData() != null) {
                 if (!EmptyUtils.isEmpty(bean.getData().getItems())) {
                     mPaperCommunicationAdapter.setList(bean.getData().getItems());
                 } else {
                     // A successful search with no items clears old rows and shows the empty view.
                     mPaperCommunicationAdapter.setList(null);
                     mPaperCommunicationAdapter.setUseEmpty(true);
                 }
             }
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void loadMoreData(SearchPaperCommunicationBean bean) {
        // No code check here: any non-null data is appended, and an empty page shows the
        // no-more-data footer.
        if (bean.getData() != null) {
            if (!EmptyUtils.isEmpty(bean.getData().getItems())) {
                mPaperCommunicationAdapter.addData(bean.getData().getItems());
            } else {
                loadNoData();
            }
        }
    }

    /**
     * 加载数据为空
     */
    @Override
    public void loadNoData() {
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void getLiveStatus(LiveStatusBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData() != null) {
                // Stored before the switch because the later room-entry reply reads these fields,
                // not this bean.
                liveStatus = bean.getData().getLiveStatus();
                liveSubscribeStatus = bean.getData().getLiveBookingStatus();
                liveStartDate = bean.getData().getPlanStartTime();
                switch (liveStatus) {
                    case 2:
                        ToastUtils.showToast("直播已结束");
                        break;
                    case 3:
                        ToastUtils.showToast("直播已取消");
                        break;
                    case 0:
                    case 1:
                        // Statuses 0 and 1 request room entry; values outside 0 to 3 are ignored
                        // without feedback.
                        mPresenter.enterRoomByLiveNumber(liveNumber);
                        break;
                    default:
                        break;
                }
            }
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void enterRoomByLiveNumber(EnterLivingBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // Uses the fields stored by the earlier live-status reply, so the room gets matching
            // values only when getLiveStatus ran first.
            ScienceLivingActivity.enterRoom(getActivity(), String.valueOf(liveId),
                    liveNumber, liveStatus,
                    String.valueOf(role), groupId, liveStartDate, liveSubscribeStatus);
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    protected void onReceiveBroadcast(int intent, Bundle bundle) {
        super.onReceiveBroadcast(intent, bundle);
    }

    /**
     * ⚠️直播间登录异常弹框
     */
    private void showAnchorDialog() {
        NetworkStatusDialog networkStatusDialog = new NetworkStatusDialog(getActivity());
        networkStatusDialog.setMessage(getString(R.string.dt_anchor_dialog_str));
        networkStatusDialog.setYes(getString(R.string.dt_destroy_room_ok_str));
        networkStatusDialog.show();
        // The listener is set after show; the single button only dismisses the dialog.
        networkStatusDialog.setYesOnclickListener(networkStatusDialog::dismiss);
    }
}
