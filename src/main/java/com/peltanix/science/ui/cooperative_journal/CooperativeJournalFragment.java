/*
 * Shows a paged list of cooperative journal papers with pull-to-refresh and load-more, backed by a
 * presenter injected through Dagger. initViews wires the refresh layout's gestures to the
 * presenter's getData and getMoreData. The presenter answers through loadData for a first page,
 * loadMoreData for later pages and loadNoData at the end. Tapping a row or its comment area opens
 * SearchDetailActivity with the row's translated id and flags that select the detail mode. The
 * adapter is created in initViews, so it exists only after the base class has run that step.
 */
package com.peltanix.science.ui.cooperative_journal;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peltanix.science.R;
import com.peltanix.science.adapter.PaperTotalAdapter;
import com.peltanix.science.bean.PaperListBean;
import com.peltanix.science.injector.components.DaggerCooperativeJournalComponent;
import com.peltanix.science.injector.modules.CooperativeJournalModule;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.ui.search.SearchDetailActivity;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 合作套刊列表
 */
public class CooperativeJournalFragment extends BaseFragment<CooperativeJournalPresenter> implements
        ILoadDataView<PaperListBean> {
    /**
     * Assigned by the generated view binding from the layout returned by attachLayoutRes.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    /**
     * Holds the rows shown; replaced wholesale by loadData and extended by loadMoreData.
     */
    private PaperTotalAdapter mAdapter;
    protected LinearLayoutManager mLinearLayoutManager;

    @Override
    protected int attachLayoutRes() {
        return R.layout.layout_with_refresh_no_title;
    }

    public static CooperativeJournalFragment newInstance() {
        return new CooperativeJournalFragment();
    }

    @Override
    protected void initInjector() {
        // Builds the component with this fragment as the module's view, which is how the presenter
        // gets its reference back to this fragment.
        DaggerCooperativeJournalComponent.builder()
                .applicationComponent(getAppComponent())
                .cooperativeJournalModule(new CooperativeJournalModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        mAdapter = new PaperTotalAdapter(getContext(), true);
        // A pull passes true, so the presenter skips its own loading view and ends the gesture
        // with finishRefresh instead.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, replacing the whole list on refresh redraws without change
        // animations.
        mRecyclerView.setItemAnimator(null);
        // The empty view only appears once setUseEmpty(true) is called in loadData, so it does not
        // flash before the first reply.
        mAdapter.setEmptyView(EmptyViewUtils.getEmptyView(getContext(), "暂无相关数据~", mRecyclerView, R.mipmap.ic_launcher, null));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bundle bundle = new Bundle();
                // The translated id is sent as a string; isCooperation marks the detail page as
                // opened from this list.
                bundle.putString("translatedId", String.valueOf(mAdapter.getItem(position).getTranslatedId()));
                bundle.putBoolean("isComment", false);
                bundle.putBoolean("isCooperation", true);
                startIntent(SearchDetailActivity.class, bundle);
            }
        });

        // Only registered child ids reach the child listener, so the comment area must be added
        // here to be clickable.
        mAdapter.addChildClickViewIds(R.id.linear_comment);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()) {
                    case R.id.linear_comment:
                        Bundle bundle = new Bundle();
                        // Same target as a row tap, but isComment is true and isCooperation is not
                        // set.
                        bundle.putString("translatedId", String.valueOf(mAdapter.getItem(position).getTranslatedId()));
                        bundle.putBoolean("isComment", true);
                        startIntent(SearchDetailActivity.class, bundle);
                        break;
                }
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The base class's update step forwards its flag unchanged, so a non-refresh first load
        // shows the presenter's loading view.
        mPresenter.getData(isRefresh);
    }

    /**
     * 加载数据
     */
    @Override
    public void loadData(PaperListBean bean) {
        // A missing data object and an empty item list both end in the empty state, so a refresh
        // that returns nothing clears rows left from an earlier page.
        if (bean.getData() != null) {
            if (!EmptyUtils.isEmpty(bean.getData().getItems())) {
                mAdapter.setList(bean.getData().getItems());
            } else {
                // Clearing with null and enabling the empty view together make the adapter show
                // its empty placeholder instead of a blank list.
                mAdapter.setUseEmpty(true);
                mAdapter.setList(null);
            }
        } else {
            mAdapter.setUseEmpty(true);
            mAdapter.setList(null);
        }
    }

    /**
     * A page with items is appended after the current rows, so row positions from earlier pages
     * stay valid for the click handlers.
     */
    @Override
    public void loadMoreData(PaperListBean bean) {
        // As in loadData, a page reply without data is treated like an empty page.
        if (bean.getData() != null && !EmptyUtils.isEmpty(bean.getData().getItems())) {
            mAdapter.addData(bean.getData().getItems());
        } else {
            loadNoData();
        }
    }

    @Override
    public void loadNoData() {
        // Marks the footer as finished so further load-more gestures stop firing; only a refresh
        // restores it.
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }
}
