/*
 * Lists the clubs the user belongs to and opens ClubDetailActivity for the tapped club.
 * Pull-to-refresh reloads through the presenter's getData(true), and reaching the end calls
 * getMoreData. The presenter answers through loadData and loadMoreData, and paging ends on this
 * screen's own refresh layout.
 */
package com.peltanix.science.ui.club;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.MyClubListAdapter;
import com.peltanix.science.bean.UserClubListBean;
import com.peltanix.science.injector.components.DaggerMyClubListComponent;
import com.peltanix.science.injector.modules.MyClubListModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyClubListActivity extends BaseActivity<MyClubListPresenter> implements ILoadDataView<UserClubListBean> {
    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    private MyClubListAdapter mAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_club_list;
    }

    @Override
    protected void initInjector() {
        DaggerMyClubListComponent.builder().applicationComponent(getAppComponent()).myClubListModule(new MyClubListModule(this)).build().inject(this);
    }

    @Override
    protected void initViews() {
        mTvTitle.setTitle("我的小组");
        mTvTitle.setOnBackClickListener(v -> finish());
        mAdapter = new MyClubListAdapter(this);
        // Both listeners only start requests; neither one finishes the refresh or load-more
        // animation itself.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setEmptyView(EmptyViewUtils.getEmptyView(this, "暂无相关数据~", mRecyclerView, R.mipmap.ic_launcher, null));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // ClubDetailActivity gets the club id under the key clubId.
            bundle.putInt("clubId", mAdapter.getItem(position).getClubId());
            startIntent(ClubDetailActivity.class,bundle);
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        mPresenter.getData(isRefresh);
    }

    @Override
    public void loadData(UserClubListBean data) {
        // A null data wrapper leaves the list as it was, while an empty item list clears it and
        // turns on the empty view.
        if(data.getData()!=null) {
            if (!EmptyUtils.isEmpty(data.getData().getItems())) {
                mAdapter.setList(data.getData().getItems());
            } else {
                mAdapter.setUseEmpty(true);
                mAdapter.setList(null);
            }
        }
    }

    @Override
    public void loadMoreData(UserClubListBean data) {
        // An empty page ends paging on this screen's refresh layout; a null wrapper leaves the
        // footer untouched.
        if(data.getData()!=null) {
            if (!EmptyUtils.isEmpty(data.getData().getItems())) {
                mAdapter.addData(data.getData().getItems());
            } else {
                loadNoData();
            }
        }
    }

    @Override
    public void loadNoData() {
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }
}
