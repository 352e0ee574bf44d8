/*
 * Shows a paged list of users, with the type argument deciding which side of the follow relation
 * is listed, and lets each row be followed or unfollowed. The injected presenter has this fragment
 * as its view. Pages come back through loadData and loadMoreData, and follow results through
 * follow and unFollow. Between the tap and the answer, the tapped row's index is kept in
 * followPosition, so only that row is updated and redrawn.
 */
package com.peltanix.science.ui.follow;

import android.os.Bundle;

import java.util.ArrayList;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.MyFollowAdapter;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.FollowBean;
import com.peltanix.science.bean.FollowListBean;
import com.peltanix.science.injector.components.DaggerMyFollowComponent;
import com.peltanix.science.injector.modules.MyFollowModule;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 关注列表：type 1 我关注的，2 关注我的
 */
public class MyFollowFragment extends BaseFragment<MyFollowPresenter> implements ILoadDataView<FollowListBean>, IMyFollowView {

    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    private MyFollowAdapter mAdapter;
    /**
     * Index of the most recently tapped row. The follow and unfollow answers read it when they
     * arrive rather than carrying their own position.
     */
    private int followPosition = 0;

    /**
     * The type is stored in the arguments, where initInjector reads it back, so it also survives
     * the fragment being recreated.
     */
    public static MyFollowFragment newInstance(int type) {
        MyFollowFragment fragment = new MyFollowFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_my_follow;
    }

    @Override
    protected void initInjector() {
        // A missing type falls back to 1. getArguments must not be null, so the fragment is
        // expected to come from newInstance.
        DaggerMyFollowComponent.builder()
                .applicationComponent(getAppComponent())
                .myFollowModule(new MyFollowModule(this, getArguments().getInt("type", 1)))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        mAdapter = new MyFollowAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // Pull-down asks for the first page again, and pull-up asks for the next one.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());
        // Only taps on the follow button reach the child-click listener below.
        mAdapter.addChildClickViewIds(R.id.tv_follow);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            followPosition = position;
            FollowListBean.DataBean.ItemsBean item = mAdapter.getItem(position);
            // 1：已关注 3：相互关注 → 取消关注；其余 → 关注
            if (item.getFollowStatus() == 1 || item.getFollowStatus() == 3) {
                mPresenter.unFollow(item.getUserId());
            } else {
                mPresenter.follow(item.getUserId());
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        mPresenter.getData(isRefresh);
    }

    @Override
    public void loadData(FollowListBean data) {
        // A missing data block and an empty item list both clear the list rather than keeping the
        // old rows.
        if (data.getData() != null && !EmptyUtils.isEmpty(data.getData().getItems())) {
            mAdapter.setList(data.getData().getItems());
        } else {
            mAdapter.setList(new ArrayList<>());
        }
    }

    @Override
    public void loadMoreData(FollowListBean data) {
        // A missing data block changes nothing. An empty page ends paging with no-more-data.
        if (data.getData() != null) {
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

    @Override
    public void follow(FollowBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("关注成功");
            // The server's status is kept only when it is 3 (mutual). Any other value is stored as
            // 1, so a returned 2 still shows as followed.
            mAdapter.getItem(followPosition).setFollowStatus(bean.getData().getFollowStatus() == 3 ? 3 : 1);
            mAdapter.notifyItemChanged(followPosition);
        }
    }

    @Override
    public void unFollow(CommonDataBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("取消关注成功");
            // Status 2 falls outside 1 and 3, so the click handler sends follow on the next tap of
            // this row.
            mAdapter.getItem(followPosition).setFollowStatus(2);
            mAdapter.notifyItemChanged(followPosition);
        }
    }
}
