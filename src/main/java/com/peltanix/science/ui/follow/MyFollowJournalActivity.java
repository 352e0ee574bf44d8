/*
 * Shows a paged list of journals with a follow button on each row, loaded and changed through the
 * injected presenter. Pull gestures ask the presenter for pages, which come back through loadData
 * and loadMoreData. Follow and unfollow answers come back through follow and unFollow. The tapped
 * row's index is kept in followPosition between the tap and the answer, so only that row's status
 * is changed and redrawn.
 */
package com.peltanix.science.ui.follow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.MyFollowJournalAdapter;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.FollowBean;
import com.peltanix.science.bean.MyFollowJournalListBean;
import com.peltanix.science.injector.components.DaggerMyFollowJournalComponent;
import com.peltanix.science.injector.modules.MyFollowJournalModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * 我关注的期刊：列表，关注与取消关注
 */
public class MyFollowJournalActivity extends BaseActivity<MyFollowJournalPresenter> implements ILoadDataView<MyFollowJournalListBean>, IMyFollowView {

    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    private MyFollowJournalAdapter mAdapter;
    // 正在关注/取消关注的条目
    private int followPosition = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_my_follow_journal;
    }

    @Override
    protected void initInjector() {
        // The module receives this activity as the view the presenter reports to.
        DaggerMyFollowJournalComponent.builder()
                .applicationComponent(getAppComponent())
                .myFollowJournalModule(new MyFollowJournalModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        mTvTitle.setOnBackClickListener(v -> finish());
        mAdapter = new MyFollowJournalAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Pull-down reloads from the first page, and pull-up asks for the next one.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());
        // Only taps on the follow button are delivered to the listener below.
        mAdapter.addChildClickViewIds(R.id.tv_follow);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The row is remembered before the request is sent, because the answer callbacks use
            // it to find the item.
            followPosition = position;
            MyFollowJournalListBean.DataBean.ItemsBean item = mAdapter.getItem(position);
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
    public void loadData(MyFollowJournalListBean data) {
        // A missing data block leaves the current rows on screen, while an empty item list clears
        // them.
        if (data.getData() != null && !EmptyUtils.isEmpty(data.getData().getItems())) {
            mAdapter.setList(data.getData().getItems());
        } else if (data.getData() != null) {
            mAdapter.setList(new ArrayList<>());
        }
    }

    @Override
    public void loadMoreData(MyFollowJournalListBean data) {
        // A missing data block does nothing. An empty page stops further load-more with
        // no-more-data.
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
            // Status 3 from the server is kept, and every other value is stored as 1, so the next
            // tap on this row offers unfollow.
            mAdapter.getItem(followPosition).setFollowStatus(bean.getData().getFollowStatus() == 3 ? 3 : 1);
            mAdapter.notifyItemChanged(followPosition);
        }
    }

    @Override
    public void unFollow(CommonDataBean bean) {
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("取消关注成功");
            // Status 2 falls outside 1 and 3, so the next tap on this row sends follow.
            mAdapter.getItem(followPosition).setFollowStatus(2);
            mAdapter.notifyItemChanged(followPosition);
        }
    }
}
