/*
 * Lists the circles the user follows in a RecyclerView with pull-to-refresh and load-more. The two
 * gestures call FollowCirclePresenter.getData(true) and getMoreData. The presenter answers through
 * loadData, loadMoreData and loadNoData, which replace the list, append to it or mark its end.
 * Tapping a row opens ClubDetailActivity for that club and zeroes the row's new-content counter
 * locally, so the row redraws without it.
 */
package com.peltanix.science.ui.communication.remind;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peltanix.science.R;
import com.peltanix.science.adapter.FollowCircleAdapter;
import com.peltanix.science.bean.FollowCircleListBean;
import com.peltanix.science.injector.components.DaggerFollowCircleComponent;
import com.peltanix.science.injector.modules.FollowCircleModule;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.ui.club.ClubDetailActivity;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FollowCircleFragment extends BaseFragment<FollowCirclePresenter> implements ILoadDataView<FollowCircleListBean> {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;

    private FollowCircleAdapter mAdapter;

    public static FollowCircleFragment newInstance() {
        return new FollowCircleFragment();
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_common_communication;
    }

    @Override
    protected void initInjector() {
        DaggerFollowCircleComponent
                .builder()
                .applicationComponent(getAppComponent())
                .followCircleModule(new FollowCircleModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        // A pull-to-refresh passes true, so the presenter skips the full loading indicator and
        // only finishes the refresh animation.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // With no item animator, notifyItemChanged redraws a row in place without the default
        // change animation.
        mRecyclerView.setItemAnimator(null);
        mAdapter = new FollowCircleAdapter(getActivity());

        // The adapter shows this placeholder view when the list it holds is empty.
        mAdapter.setEmptyView(EmptyViewUtils.getEmptyView(getActivity(), "还没有关注~", mRecyclerView, R.mipmap.ic_launcher, null));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bundle bundle = new Bundle();
                // The Bundle key clubId carries the tapped item's club id to the detail screen.
                bundle.putInt("clubId", mAdapter.getItem(position).getClubId());
                startIntent(ClubDetailActivity.class, bundle);
                // The counter is cleared only on the local item. Notifying this one position makes
                // only this row rebind.
                mAdapter.getItem(position).setNewContentCount(0);
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        mPresenter.getData(isRefresh);
    }


    @Override
    public void loadData(FollowCircleListBean data) {
        // A non-empty first page replaces the whole list. An empty or null item list turns on the
        // empty view and clears the adapter. This method expects the bean to carry a non-null data
        // object.
        if(!EmptyUtils.isEmpty(data.getData().getItems())){
            mAdapter.setList(data.getData().getItems());
        }else {
            mAdapter.setUseEmpty(true);
            mAdapter.setList(null);
        }
    }

    @Override
    public void loadMoreData(FollowCircleListBean followCircleListBean) {
        // Items from a later page are appended. An empty page is treated as the end of the list
        // and stops further load-more.
        if(!EmptyUtils.isEmpty(followCircleListBean.getData().getItems())){
            mAdapter.addData(followCircleListBean.getData().getItems());
        }else {
            loadNoData();
        }
    }

    @Override
    public void loadNoData() {
        // Ends the load-more animation and marks the list as having no more data, so further
        // load-more gestures no longer fire.
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }
}
