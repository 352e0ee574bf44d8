/*
 * Shows a single, unpaged list of live previews under a titled screen whose back button finishes
 * the activity. initViews turns off refresh and load-more gestures, so updateViews is the only
 * path that calls getLiveAdvanceList. The presenter returns the result to loadData, which fills
 * the adapter or falls back to the empty view.
 */
package com.peltanix.science.ui.communication;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.living.LivingAdvanceAdapter;
import com.peltanix.science.bean.LiveAdvanceListBean;
import com.peltanix.science.injector.components.DaggerScienceLiveAdvanceComponent;
import com.peltanix.science.injector.modules.ScienceLiveAdvanceModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ScienceLiveAdvanceActivity extends BaseActivity<ScienceLiveAdvancePresenter> implements IScienceLiveAdvanceView {

  private LivingAdvanceAdapter mLivingAdvanceAdapter;

  @BindView(R.id.tv_title)
  TitleView mTvTitle;

  @BindView(R.id.refresh_layout)
  SmartRefreshLayout mSmartRefreshLayout;
  @BindView(R.id.recycler_layout)
  RecyclerView mRecyclerView;

  @Override
  protected int attachLayoutRes() {
    return R.layout.activity_science_live_advance;
  }

  @Override
  protected void initInjector() {
    DaggerScienceLiveAdvanceComponent
        .builder()
        .applicationComponent(getAppComponent())
        .scienceLiveAdvanceModule(new ScienceLiveAdvanceModule(this))
        .build()
        .inject(this);
  }

  @Override
  protected void initViews() {
    mLivingAdvanceAdapter = new LivingAdvanceAdapter(this);
    mTvTitle.setOnBackClickListener(v -> {
      finish();
    });
    mTvTitle.setTitle("直播预告");
    // With both gestures off, the list is fetched only when updateViews runs.
    mSmartRefreshLayout.setEnableRefresh(false);
    mSmartRefreshLayout.setEnableLoadMore(false);
    LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
    mRecyclerView.setLayoutManager(mLinearLayoutManager);
    // Placeholder shown when the adapter holds no items, as loadData arranges for an empty
    // response.
    mLivingAdvanceAdapter.setEmptyView(EmptyViewUtils.getEmptyView(this, "暂无直播预告~", mRecyclerView, R.mipmap.icon_no_database, null));
    mRecyclerView.setAdapter(mLivingAdvanceAdapter);
  }

  @Override
  protected void updateViews(boolean isRefresh) {
    mPresenter.getLiveAdvanceList();
  }

  @Override
  public void loadData(LiveAdvanceListBean data) {
    // A failure code shows the server message and leaves whatever list was already displayed.
    if (data.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
      if (!EmptyUtils.isEmpty(data.getData())) {
        mLivingAdvanceAdapter.setList(data.getData());
      } else {
        // A success with a null or empty list clears the adapter and enables the empty view.
        mLivingAdvanceAdapter.setList(null);
        mLivingAdvanceAdapter.setUseEmpty(true);
      }
    } else {
      ToastUtils.showToast(data.getMessage());
    }
  }
}
