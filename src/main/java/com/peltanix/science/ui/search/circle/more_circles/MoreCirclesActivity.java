/*
 * Shows the circles matching a search keyword in a refreshable, pageable list. The keyword comes
 * from the launching intent and goes into the injected presenter, which fetches pages and calls
 * back loadData, loadMoreData, loadNoData and followClub. Tapping a row opens its club detail.
 * Tapping its join icon opens the club if already joined, joins it when logged in, or else starts
 * one-key login. The tapped position is kept so the later join response can update that row.
 */
package com.peltanix.science.ui.search.circle.more_circles;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peltanix.science.R;
import com.peltanix.science.adapter.MoreCirclesAdapter;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.SearchCircleListBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerMoreCirclesComponent;
import com.peltanix.science.injector.modules.MoreCirclesModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.club.ClubDetailActivity;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MoreCirclesActivity extends BaseActivity<MoreCirclesPresenter> implements
    ILoadDataView<SearchCircleListBean>, IMoreCirclesView {

  @BindView(R.id.tv_title)
  TitleView mTvTitle;
  @BindView(R.id.recycler_layout)
  RecyclerView mRecyclerView;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout mSmartRefreshLayout;
  private MoreCirclesAdapter mAdapter;
  private String keyword;
  /**
   * Position of the row whose join icon was last tapped; followClub patches whichever row this
   * holds when the response arrives, so it must still point at the same item.
   */
  private int currentIndex = 0;

  @Override
  protected int attachLayoutRes() {
    return R.layout.layout_with_refresh;
  }

  @Override
  protected void initInjector() {
    // getExtras() must be non-null and carry the "keyword" key; the value is handed to the module
    // before inject so the presenter searches with it.
    keyword = getIntent().getExtras().getString("keyword");
    DaggerMoreCirclesComponent.builder()
        .applicationComponent(getAppComponent())
        .moreCirclesModule(new MoreCirclesModule(this, keyword))
        .build()
        .inject(this);
  }

  @Override
  protected void initViews() {
    mTvTitle.setTitle("更多小组");
    mTvTitle.setOnBackClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    // Pull-to-refresh reloads page 1 with isRefresh true, so the presenter skips its loading
    // dialog; load-more asks for the presenter's next page.
    mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
    mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());
    LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
    mRecyclerView.setLayoutManager(mLinearLayoutManager);
    // With no item animator, notifyItemChanged after a join redraws the row without the default
    // change animation.
    mRecyclerView.setItemAnimator(null);
    mAdapter = new MoreCirclesAdapter(this);
    // 设置空布局
    mAdapter.setEmptyView(
        EmptyViewUtils.getEmptyViewHaveIcon(this, "暂无搜索结果，换个关键词试试叭~", mRecyclerView,
            R.mipmap.icon_no_search_result, null));
    mRecyclerView.setAdapter(mAdapter);
    // The join icon must be registered as a child click id, or the child click listener below
    // never fires for it.
    mAdapter.addChildClickViewIds(R.id.iv_circle_join);
    mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
          case R.id.iv_circle_join: {
            currentIndex = position;
            // Follow status 1 means already joined; any other value is treated as not joined.
            if (mAdapter.getItem(position).getFollowStatus() == 1) {
              //已加入，进入小组详情
              Bundle bundle = new Bundle();
              // getId() returns a string, so it must hold a decimal integer or Integer.valueOf
              // throws NumberFormatException.
              bundle.putInt("clubId", Integer.valueOf(mAdapter.getItem(position).getId()));
              startIntent(ClubDetailActivity.class, bundle);
            } else {
              //判断用户是否登录，登录了直接加入小组，没登录则弹出登录验证
              if (ProfileManager.getInstance().isLogin()) {
                mPresenter.followClub(mAdapter.getItem(position).getId());
              } else {
                //显示一键登陆
                OneKeyLogin oneKeyLogin = new OneKeyLogin(MoreCirclesActivity.this, 0);
                oneKeyLogin.initOneKeyLogin();
              }
            }
          }
          break;
        }
      }
    });
    mAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("clubId", Integer.valueOf(mAdapter.getItem(position).getId()));
        startIntent(ClubDetailActivity.class, bundle);
      }
    });

  }

  @Override
  protected void updateViews(boolean isRefresh) {
    // Delegates to the presenter; when isRefresh is false the presenter shows and hides its
    // loading dialog around the request.
    mPresenter.getData(isRefresh);
  }

  @Override
  public void loadData(SearchCircleListBean data) {
    // A response with null data changes nothing; an empty item list clears the adapter so the
    // empty view set in initViews appears.
    if (data.getData() != null) {
      if (!(EmptyUtils.isEmpty(data.getData().getItems()))) {
        mAdapter.setList(data.getData().getItems());
      } else {
        mAdapter.setUseEmpty(true);
        mAdapter.setList(null);
      }
    }
  }

  @Override
  public void loadMoreData(SearchCircleListBean data) {
    if (data.getData() != null) {
      // An empty later page means the results are exhausted, so loading more is switched off.
      if (!(EmptyUtils.isEmpty(data.getData().getItems()))) {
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
  public void followClub(CommonDataBean data) {
    // Any other code leaves the row unchanged with no message. On success the row is patched
    // locally, with status set to 1 and the count raised by one (41 followers become 42), without
    // refetching the list.
    if (data.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
      ToastUtils.showToast("加入成功");
      mAdapter.getItem(currentIndex).setFollowStatus(1);
      mAdapter.getItem(currentIndex)
          .setFollowCount(mAdapter.getItem(currentIndex).getFollowCount() + 1);
      mAdapter.notifyItemChanged(currentIndex);
    }
  }

  @Override
  public void unFollowClub(CommonDataBean data) {

  }
}
