/*
 * Shows the user's published chances in a pull-to-refresh, load-more list driven by
 * MyChancePresenter. The presenter fetches pages and calls back into loadData for page one,
 * loadMoreData for later pages, and loadNoData when paging ends. The "添加" title button and each
 * row open AddChanceActivity, with isAdd distinguishing a new entry from editing an existing one.
 * When the activity receives a new intent, it reloads the first page.
 */
package com.peltanix.science.ui.me.chance;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.chance.MyChanceListAdapter;
import com.peltanix.science.bean.MyChanceListBean;
import com.peltanix.science.injector.components.DaggerMyChanceComponent;
import com.peltanix.science.injector.modules.MyChanceModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyChanceActivity extends BaseActivity<MyChancePresenter> implements ILoadDataView<MyChanceListBean> {

    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    /**
     * Created in initViews, where the empty view, item click and RecyclerView attachment are all
     * set up before any data arrives.
     */
    private MyChanceListAdapter mAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.layout_with_refresh_margin;
    }

    @Override
    protected void initInjector() {
        // Injection supplies mPresenter with this activity as its view, so the refresh listeners
        // below must not run before initInjector.
        DaggerMyChanceComponent.builder()
                .applicationComponent(getAppComponent())
                .myChanceModule(new MyChanceModule(this))
                .build().inject(this);
    }

    @Override
    protected void initViews() {
        mTvTitle.setOnBackClickListener(v -> finish());
        mTvTitle.setTitle("我的机会");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setTextColor(getColor(R.color.dt_color_9500));
        mTvRight.setText("添加");
        mTvRight.setOnClickListener(this);
        mAdapter = new MyChanceListAdapter(this);
        // A pull refresh reloads page one and resets the presenter's paging.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        // Load-more asks the presenter for its next page number, which starts at 2.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The empty view shows only once loadData turns on useEmpty for an empty first page.
        mAdapter.setEmptyView(EmptyViewUtils.getEmptyView(this, "您还没有发布的机会，快去发布吧~", mRecyclerView, R.mipmap.ic_launcher, null));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(MyChanceActivity.this,AddChanceActivity.class);
            intent.putExtra("isAdd",false);
            // Passes the row's server id so that AddChanceActivity edits that entry instead of
            // creating one.
            intent.putExtra("chanceId",mAdapter.getItem(position).getId());
            startActivity(intent);
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The base activity decides isRefresh; false makes the presenter show its loading
        // indicator.
        mPresenter.getData(isRefresh);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.tv_right:
                Intent intent = new Intent(MyChanceActivity.this,AddChanceActivity.class);
                intent.putExtra("isAdd",true);
                // A chanceId of 0 goes with isAdd true, meaning no existing entry.
                intent.putExtra("chanceId",0);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void loadData(MyChanceListBean data) {
        // A response without a data wrapper is ignored, and the list keeps its current rows.
        if (data.getData() != null) {
            if (!EmptyUtils.isEmpty(data.getData().getItems())) {
                mAdapter.setList(data.getData().getItems());
            } else {
                // An empty first page clears the list, and turning on useEmpty lets the
                // placeholder replace it.
                mAdapter.setUseEmpty(true);
                mAdapter.setList(null);
            }
        }
    }

    @Override
    public void loadMoreData(MyChanceListBean data) {
        if (data.getData() != null) {
            if (!EmptyUtils.isEmpty(data.getData().getItems())) {
                // Appends rather than replaces, so page 2 rows follow page 1.
                mAdapter.addData(data.getData().getItems());
            } else {
                // An empty later page ends paging, and the footer stops offering load-more.
                loadNoData();
            }
        }
    }

    @Override
    public void loadNoData() {
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the newest extras rather than the original
        // launch intent.
        setIntent(intent);
        // Called with false, so the presenter shows and hides its loading indicator around this
        // reload.
        mPresenter.getData(false);
    }
}
