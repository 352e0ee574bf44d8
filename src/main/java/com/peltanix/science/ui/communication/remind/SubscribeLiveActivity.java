/*
 * Shows the user's booked live streams in a list with pull-to-refresh and load-more. Loading runs
 * in two steps. The presenter's getBookLiveList fetches academic live entries, and the
 * getBookLiveList callback here stores them in newList and then calls getData. getData's first
 * page reaches loadData, which rebuilds the list as newList followed by that page's items.
 * Load-more appends later pages straight to the adapter without touching newList. Tapping an item
 * opens one of two detail screens, chosen by its business type, and passes its live id.
 */
package com.peltanix.science.ui.communication.remind;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.SubscribeLiveAdapter;
import com.peltanix.science.bean.BookLiveCommonListBean;
import com.peltanix.science.bean.BookLiveListBean;
import com.peltanix.science.injector.components.DaggerSubscribeLiveComponent;
import com.peltanix.science.injector.modules.SubscribeLiveModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.communication.DailyCommunicationLiveDetailActivity;
import com.peltanix.science.ui.communication.ScienceLiveDetailActivity;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class SubscribeLiveActivity extends BaseActivity<SubscribeLivePresenter> implements ILoadDataView<BookLiveCommonListBean>, ISubscribeLiveView {
    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    private SubscribeLiveAdapter mSubscribeLiveAdapter;
    private boolean isRefresh;//是否下拉刷新
    /**
     * Academic live entries from the latest successful getBookLiveList response, placed ahead of
     * the paged items on every first-page load.
     */
    private final List<BookLiveCommonListBean.DataBean.ItemsBean> newList = new ArrayList<>();
    /**
     * Backing list handed to the adapter on a first-page load; it is cleared and rebuilt each
     * time, so it holds newList followed by the page-one items.
     */
    private final List<BookLiveCommonListBean.DataBean.ItemsBean> list = new ArrayList<>();

    static SubscribeLiveActivity newInstance() {
        return new SubscribeLiveActivity();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.layout_with_refresh;
    }

    @Override
    protected void initInjector() {
        DaggerSubscribeLiveComponent.builder()
                .applicationComponent(getAppComponent())
                .subscribeLiveModule(new SubscribeLiveModule(this))
                .build().inject(this);
    }

    @Override
    protected void initViews() {
        mTvTitle.setTitle("我的预约");
        mTvTitle.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSubscribeLiveAdapter = new SubscribeLiveAdapter(this);
        // Refresh goes through getBookLiveList instead of getData, so the academic entries are
        // reloaded before page one; setting isRefresh to true keeps the loading view hidden.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            isRefresh = true;
            mPresenter.getBookLiveList();
        });
        // Load-more skips the academic request and only fetches the next page.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The empty view becomes visible when loadData sets a null list and enables it.
        mSubscribeLiveAdapter.setEmptyView(EmptyViewUtils.
                getEmptyView(this, "暂无学术直播~", mRecyclerView,R.mipmap.icon_no_database,null));
        mRecyclerView.setAdapter(mSubscribeLiveAdapter);
        // Registers iv_subscribe as a child-click target; whole-item taps are handled by the
        // listener below.
        mSubscribeLiveAdapter.addChildClickViewIds(R.id.iv_subscribe);
        mSubscribeLiveAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Business type 1 opens ScienceLiveDetailActivity and any other value opens
            // DailyCommunicationLiveDetailActivity; both receive the id under the "liveId" key.
            if (mSubscribeLiveAdapter.getItem(position).getBusinessType() == 1){
                Bundle bundle = new Bundle();
                bundle.putInt("liveId", mSubscribeLiveAdapter.getItem(position).getLiveId());
                startIntent(ScienceLiveDetailActivity.class,bundle);
            }else {
                Bundle bundle = new Bundle();
                bundle.putInt("liveId", mSubscribeLiveAdapter.getItem(position).getLiveId());
                startIntent(DailyCommunicationLiveDetailActivity.class,bundle);
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The first load uses the same two-step chain as refresh, starting with the academic list.
        mPresenter.getBookLiveList();
    }

    @Override
    public void loadData(BookLiveCommonListBean data) {
        // A non-success code shows the server message as a toast and leaves the list unchanged; a
        // success code with null data changes nothing.
        if(data.getCode()==IRequestApi.WEB_RESP_CODE_SUCCESS){
            if(data.getData()!=null){
                if(!EmptyUtils.isEmpty(list)){
                    list.clear();
                }
                // Order matters: with 2 academic entries and 10 page items, the list has 12 rows,
                // and the academic entries sit at positions 0 and 1.
                list.addAll(newList); //先放入学术直播数据
                if(!EmptyUtils.isEmpty(data.getData().getItems())){
                    list.addAll(list.size(),data.getData().getItems());
                }
                if(!EmptyUtils.isEmpty(list)){
                    mSubscribeLiveAdapter.setList(list);
                }else {
                    // When both sources are empty, the adapter is cleared and switched to its
                    // empty view.
                    mSubscribeLiveAdapter.setList(null);
                    mSubscribeLiveAdapter.setUseEmpty(true);

                }
            }
        }else {
            ToastUtils.showToast(data.getMessage());
        }
    }

    @Override
    public void loadMoreData(BookLiveCommonListBean data) {
        // A null data field is ignored, while an empty items page marks that no more data exists
        // so the footer stops requesting.
        if (data.getData() != null ) {
            if (!EmptyUtils.isEmpty(data.getData().getItems() )){
                mSubscribeLiveAdapter.addData(data.getData().getItems());
            }else {
                loadNoData();
            }
        }
    }

    @Override
    public void loadNoData() {
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    //学术直播接口
    @Override
    public void getBookLiveList(BookLiveListBean bean) {
        // newList is replaced and getData is started only on a success code, so page one is
        // requested only after the academic list has been accepted.
        if(bean.getCode()==IRequestApi.WEB_RESP_CODE_SUCCESS){
            if(!EmptyUtils.isEmpty(newList)){
                newList.clear();
            }
            if(!EmptyUtils.isEmpty(bean.getData())){
                newList.addAll(bean.getData());
            }
            mPresenter.getData(isRefresh);
        }
    }

}
