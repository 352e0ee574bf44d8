/*
 * Shows the scholars whose name matches the one entered during identity verification and lets the
 * user open one to claim it. The launching Intent's extras supply the name, the identity type and
 * the match count. The name goes into the injected ScholarListPresenter, the count into a header
 * line, and the type is passed on to the claim screen. Pull-to-refresh and load-more call the
 * presenter, which reports back through loadData, loadMoreData and loadNoData.
 */
package com.peltanix.science.ui.me.auth;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.ScholarListAdapter;
import com.peltanix.science.bean.ScholarListByNameBean;
import com.peltanix.science.injector.components.DaggerScholarListComponent;
import com.peltanix.science.injector.modules.ScholarListModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.ui.register.claim.ClaimScholarDetailFirstActivity;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 身份认证 - 认领学者列表Activity
 *
 */
public class ScholarListActivity extends BaseActivity<ScholarListPresenter> implements ILoadDataView<ScholarListByNameBean> {

    /**
     * Set to the current activity in initViews and returned by getInstance so other code can reach
     * this screen; it is null until an instance has built its views.
     */
    public static ScholarListActivity instance = null;

    public static ScholarListActivity getInstance() {
        return instance;
    }

    /**
     * 列表
     */
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;

    /**
     * 刷新界面
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * 确定
     */
    @BindView(R.id.tv_ensure)
    TextView mTvEnsure;

    @BindView(R.id.tv_title)
    TitleView mTvTitle;

    private ScholarListAdapter mAdapter;
    private int identityType = 0; // 身份类型
    private int scholarNum = 0;  // 同名学者数量

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_scholar_list;
    }

    @Override
    protected void initInjector() {
        // The Intent must carry extras; missing keys fall back to an empty name and to zero for
        // the type and the count.
        Bundle bundle = getIntent().getExtras();
        String name = bundle.getString("realName", "");
        identityType = bundle.getInt("identityType", 0);
        scholarNum = bundle.getInt("num", 0);
        DaggerScholarListComponent.builder()
                .applicationComponent(getAppComponent())
                .scholarListModule(new ScholarListModule(this, name))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        instance = this;
        mTvTitle.setOnBackClickListener(v -> finish());
        mTvEnsure.setOnClickListener(this);

        mAdapter = new ScholarListAdapter(this);
        View headerView = getLayoutInflater().inflate(R.layout.header_scholar_list, null);
        TextView mTvTips = headerView.findViewById(R.id.tv_scholar_tips);

        // scholarNum must already have been read in initInjector, because it is baked into this
        // text once; with 3 matches, the header shows 3 in the highlighted font and does not
        // change afterward.
        String strMsg =
                "络绎学者库内找到 <font color=\"#FF9500\">" + scholarNum + "</font> 位与您同名的学者，您可以找到您本人并认领该身份";
        mTvTips.setText(Html.fromHtml(strMsg));
        mAdapter.addHeaderView(headerView);

        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The scholar id is sent as a String, so id 42 becomes "42", along with the identity
            // type read from the extras.
            bundle.putString("scholarId", String.valueOf(mAdapter.getItem(position).getId()));
            bundle.putInt("identityType", identityType);
            startIntent(ClaimScholarDetailFirstActivity.class, bundle);
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        mPresenter.getData(isRefresh);
    }

    @Override
    public void loadData(ScholarListByNameBean data) {
        // A null or empty first page leaves the list and the confirm button as they were;
        // otherwise the page replaces the list and the button is shown.
        if (data.getData() != null && !EmptyUtils.isEmpty(data.getData().getItems())) {
            mTvEnsure.setVisibility(View.VISIBLE);
            mAdapter.setList(data.getData().getItems());
        }
    }

    @Override
    public void loadMoreData(ScholarListByNameBean data) {
        // A null data wrapper is ignored, and an empty page ends paging through loadNoData.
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
    public void onClick(View v) {
        super.onClick(v);
        // The confirm button only closes this screen; super.onClick runs first so the base class
        // can handle the click.
        if (v.getId() == R.id.tv_ensure) {

            finish();
        }
    }
}
