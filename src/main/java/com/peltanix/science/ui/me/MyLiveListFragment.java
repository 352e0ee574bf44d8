/*
 * Shows one user's live sessions as a paged list and lets a logged-in user book one that has not
 * started. The fragment reads userId and isMyself from its arguments, builds the adapter, and
 * wires pull-to-refresh and load-more to MyLiveListPresenter. The presenter fetches pages and
 * calls back getLiveListData, getMoreLiveListData and booking. Row taps open
 * ScienceLiveDetailActivity with the row's liveId, throttled by the last accepted click time. Taps
 * on the subscribe icon either start a booking or, when no one is logged in, start the one-key
 * login flow. Create it through newInstance, since initViews throws when arguments are missing.
 */
package com.peltanix.science.ui.me;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.MyLiveListAdapter;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.ScienceLiveListBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerMyLiveListComponent;
import com.peltanix.science.injector.modules.MyLiveListModule;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.communication.ScienceLiveDetailActivity;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyLiveListFragment extends BaseFragment<MyLiveListPresenter> implements IMyLiveListView {

    /**
     * Static handle that initViews sets to the fragment most recently initialized; getInstance
     * returns null until some fragment has reached initViews.
     */
    public static MyLiveListFragment instance = null;

    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    private MyLiveListAdapter mMyLiveListAdapter;
    private String userId;
    private long mLastClickTime = 0;
    private static final long TIME_INTERVAL = 1000;

    public boolean isMyself;

    /**
     * Adapter row of the latest booking request, read by booking() when the server replies so the
     * right row is marked as booked.
     */
    private int subscribePosition = 0;


    /**
     * 获取我的直播间
     *
     */
    static MyLiveListFragment newInstance(String userId, boolean isMyself) {
        // The values go into the arguments Bundle so initViews can read them back under the same
        // keys "userId" and "isMyself".
        MyLiveListFragment mMyLiveListFragment = new MyLiveListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putBoolean("isMyself", isMyself);
        mMyLiveListFragment.setArguments(bundle);
        return mMyLiveListFragment;
    }

    public static MyLiveListFragment getInstance() {
        return instance;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_live_list;
    }

    @Override
    protected void initInjector() {
        // The module receives this fragment as its view, and inject(this) fills this fragment's
        // injected fields from the built component.
        DaggerMyLiveListComponent.builder()
                .applicationComponent(getAppComponent())
                .myLiveListModule(new MyLiveListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        instance = this;
        Bundle args = getArguments();
        // Arguments exist only when the fragment was made through newInstance, so any other
        // construction fails here.
        if (args == null) {
            throw new AssertionError();
        }
        // userId goes through Integer.parseInt on every load, so it must be a decimal integer
        // string or each refresh and load-more throws NumberFormatException.
        userId = args.getString("userId");
        isMyself = args.getBoolean("isMyself", false);
        mMyLiveListAdapter = new MyLiveListAdapter(getActivity());

        // A pull always restarts from page 1 with isRefresh true, so the presenter skips its
        // loading dialog and only closes the refresh header.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout ->
                mPresenter.getLiveListData(true, Integer.parseInt(userId)));
        // Load-more asks for the presenter's own page counter rather than a page chosen here.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout ->
                mPresenter.getMoreLiveListData(Integer.parseInt(userId)));

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // The adapter shows this view only when empty view use is on and its list is empty;
        // getLiveListData turns it on for an empty first page.
        mMyLiveListAdapter.setEmptyView(EmptyViewUtils.getEmptyViewHaveIcon(getActivity(),
                "暂无数据", mRecyclerView, R.mipmap.icon_no_scholar, null));

        mRecyclerView.setAdapter(mMyLiveListAdapter);

        // Registering the icon routes taps on it to the child click listener below instead of the
        // row click listener.
        mMyLiveListAdapter.addChildClickViewIds(R.id.iv_subscribe);

        // Open the live detail, ignoring repeated clicks within TIME_INTERVAL
        mMyLiveListAdapter.setOnItemClickListener((adapter, view, position) -> {
            long nowTime = System.currentTimeMillis();
            // The test is strict: a tap exactly 1000 ms after the last accepted one is ignored,
            // one at 1001 ms opens. Only accepted taps move mLastClickTime, so a run of quick taps
            // does not extend the wait.
            if (nowTime - mLastClickTime > TIME_INTERVAL) {
                Bundle bundle1 = new Bundle();

                bundle1.putInt("liveId", mMyLiveListAdapter.getItem(position).getLiveId());
                sendBroadcast(708);
                startIntent(ScienceLiveDetailActivity.class, bundle1);
                mLastClickTime = nowTime;
            }
        });

        mMyLiveListAdapter.setOnItemChildClickListener((adapter, view, position) ->
        {
            switch (view.getId()) {
                case R.id.iv_subscribe:
                    if (ProfileManager.getInstance().isLogin()) {
                        // Booking starts only when both live status and booking status of the row
                        // are 0; any other row ignores the tap with no message.
                        if (mMyLiveListAdapter.getItem(position).getLiveStatus() == 0 &&
                                mMyLiveListAdapter.getItem(position).getLiveBookingStatus() == 0) {
                            // Stored before the request so the reply handler in booking() knows
                            // which row to update.
                            subscribePosition = position;
                            mPresenter.booking(mMyLiveListAdapter.getItem(position).getLiveId());
                        }
                    } else {
                        // Without a login the tap starts the one-key login flow and no booking
                        // request is sent.
                        OneKeyLogin oneKeyLogin = new OneKeyLogin(getActivity(), 0);
                        oneKeyLogin.initOneKeyLogin();
                    }

                    break;
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // isRefresh is passed through unchanged; in the presenter it picks between showing the
        // loading dialog and only finishing the refresh header.
        mPresenter.getLiveListData(isRefresh, Integer.parseInt(userId));
    }

    @Override
    public void loadNoData() {
        // Marks the load-more footer as having no more data; reached when a later page comes back
        // with no items.
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }


    @Override
    protected void onReceiveBroadcast(int intent, Bundle bundle) {
        super.onReceiveBroadcast(intent, bundle);
    }

    @Override
    public void booking(CommonDataBean data) {
        // Only the success code marks the row: booking status becomes 1 at subscribePosition and
        // just that row is redrawn, without reloading the list. Other codes give no message.
        if (data.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("预约成功");
            mMyLiveListAdapter.getItem(subscribePosition).setLiveBookingStatus(1);
            mMyLiveListAdapter.notifyItemChanged(subscribePosition);
        }

    }

    @Override
    public void getLiveListData(ScienceLiveListBean data) {
        // A successful first page replaces the whole list, a failure code shows the server message
        // and keeps the current rows, and a success with null data changes nothing.
        if (data.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (data.getData() != null) {
                if (!EmptyUtils.isEmpty(data.getData().getItems())) {
                    mMyLiveListAdapter.setList(data.getData().getItems());
                } else {
                    // Clearing the list and turning on the empty view makes the "暂无数据" view
                    // appear.
                    mMyLiveListAdapter.setList(null);
                    mMyLiveListAdapter.setUseEmpty(true);
                }
            }
        } else {
            ToastUtils.showToast(data.getMessage());
        }
    }

    @Override
    public void getMoreLiveListData(ScienceLiveListBean data) {
        // Load-more appends without checking the response code; null data is ignored, and an empty
        // item list ends paging through loadNoData.
        if (data.getData() != null) {
            if (!EmptyUtils.isEmpty(data.getData().getItems())) {
                mMyLiveListAdapter.addData(data.getData().getItems());
            } else {
                loadNoData();
            }
        }

    }
}
