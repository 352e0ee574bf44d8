/*
 * Shows live-session search results for the keyword held by SearchAllActivity, with
 * pull-to-refresh, paging and booking. The injected SearchScienceLivePresenter fetches pages and
 * calls back into loadData, loadMoreData and booking; this fragment draws those replies and
 * forwards user actions. On each resume the component is rebuilt so the presenter carries the
 * current keyword, except right after a detail page, which isDetail marks. A booking tap stores
 * its row in subscribePosition, and the booking callback later updates that same row.
 */
package com.peltanix.science.ui.search.live;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.SearchScienceLiveAdapter;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.ScienceLiveListBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerSearchLiveComponent;
import com.peltanix.science.injector.modules.SearchLiveModule;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.communication.ScienceLiveDetailActivity;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.ui.search.SearchAllActivity;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 搜索科学直播
 * Fragment
 */

public class SearchScienceLiveFragment extends BaseFragment<SearchScienceLivePresenter>  implements ILoadDataView<ScienceLiveListBean>, ISearchScienceLiveView {

    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;  //recyclerView
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout; //刷新
    private SearchScienceLiveAdapter mScienceLiveAdapter;  //直播列表类
    /**
     * Time of the last click that opened a detail page; clicks within TIME_INTERVAL of it are
     * ignored.
     */
    private long mLastClickTime = 0;  //双击
    private static final long TIME_INTERVAL = 1000L;
    /**
     * Lets the next onResume, after the detail page, keep the current list instead of searching
     * again.
     */
    private boolean isDetail = false; //是否从详情页面返回

    public static SearchScienceLiveFragment newInstance() {
        return new SearchScienceLiveFragment();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_science_live;
    }

    @Override
    protected void initInjector() {
        // The keyword is handed over at build time and the presenter keeps it, so a new keyword
        // needs a new component.
        DaggerSearchLiveComponent.builder()
                .applicationComponent(getAppComponent())
                .searchLiveModule(new SearchLiveModule(this, SearchAllActivity.getInstance().searchInfo))
                .build()
                .inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!isDetail) {
            // Injects a fresh presenter with the keyword now in SearchAllActivity, then loads page
            // 1 without the loading overlay.
            DaggerSearchLiveComponent.builder()
                    .applicationComponent(getAppComponent())
                    .searchLiveModule(new SearchLiveModule(this, SearchAllActivity.getInstance().searchInfo))
                    .build()
                    .inject(this);
            mPresenter.getData(true);
        }
        isDetail = false;
    }

    @Override
    protected void initViews() {
        mScienceLiveAdapter = new SearchScienceLiveAdapter(getActivity());
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mScienceLiveAdapter.setEmptyView(EmptyViewUtils.getEmptyViewHaveIcon(mContext, "暂无搜索结果，换个关键词试试叭~", mRecyclerView,R.mipmap.icon_no_search_result,null));
        mRecyclerView.setAdapter(mScienceLiveAdapter);
        mScienceLiveAdapter.addChildClickViewIds(R.id.iv_subscribe);
        mScienceLiveAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Set before the throttle check, so even a dropped click marks the next resume as a
            // return from detail.
            isDetail = true;
            long nowTime = System.currentTimeMillis();
            // Example: last opening at 10000 ms, a tap at 10600 ms gives 600, not above 1000, so
            // nothing opens and mLastClickTime stays 10000.
            if (nowTime - mLastClickTime > TIME_INTERVAL) {
                Bundle bundle = new Bundle();
                bundle.putInt("liveId", mScienceLiveAdapter.getItem(position).getLiveId());
                startIntent(ScienceLiveDetailActivity.class, bundle);
                mLastClickTime = nowTime;
            }
        });
        mScienceLiveAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_subscribe) {
                    if (ProfileManager.getInstance().isLogin()) {
                        if (mScienceLiveAdapter.getItem(position).getLiveBookingStatus() == 0) {
                            // 未预约状态下
                            subscribePosition = position;
                            // The row is stored first because the booking reply carries no
                            // position; booking() reads subscribePosition to find it. Rows with a
                            // status other than 0 send nothing.
                            mPresenter.booking(mScienceLiveAdapter.getItem(position).getLiveId());
                        }
                    } else {
                        // Without login the tap starts one-key login and no booking is sent.
                        OneKeyLogin oneKeyLogin = new OneKeyLogin(getActivity(), 0);
                        oneKeyLogin.initOneKeyLogin();
                    }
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
     * @param data
     */
    @Override
    public void loadData(ScienceLiveListBean data) {
        // Only a success code changes the list; another code shows the server message and keeps
        // the rows. Success with null data changes nothing.
        if (data.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
             if (data.getData() != null) {
                 if (!EmptyUtils.isEmpty(data.getData().getItems())) {
                     mScienceLiveAdapter.setList(data.getData().getItems());
                 } else {
                     // A successful search with no items clears old rows and shows the empty view.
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
        // No code check here: any non-null data is appended, and an empty page shows the
        // no-more-data footer.
        if (data.getData() != null) {
            if (!EmptyUtils.isEmpty(data.getData().getItems())) {
                mScienceLiveAdapter.addData(data.getData().getItems());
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
    protected void onReceiveBroadcast(int intent, Bundle bundle) {
        super.onReceiveBroadcast(intent, bundle);
    }
    /**
     * 正在预约的列表位置
     */
    private int subscribePosition = 0;

    @Override
    public void booking(CommonDataBean bean) {

        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("预约成功");
            // Marks the row as booked locally and redraws just that row, so no reload is needed
            // and the icon stops sending bookings for it.
            mScienceLiveAdapter.getItem(subscribePosition).setLiveBookingStatus(1);
            mScienceLiveAdapter.notifyItemChanged(subscribePosition);
        }
    }

    @Override
    public void cancelBook(CommonDataBean bean) {
    }
}
