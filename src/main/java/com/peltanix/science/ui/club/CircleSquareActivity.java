/*
 * Shows a two-pane screen: a left list of categories fetched from the server, and a right list of
 * clubs in the selected category with pull-to-refresh, paging and a join button on each row. On
 * start, updateViews asks the presenter for categories; getCateList then picks the first category,
 * loads its clubs, and only then wires refresh and load-more. Choosing a category rebuilds the
 * injected presenter with that category id, so each presenter serves one category and starts its
 * paging afresh. Club results come back through loadData, loadMoreData and followClub, which
 * update the right adapter in place.
 */
package com.peltanix.science.ui.club;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.CircleSquareLeftAdapter;
import com.peltanix.science.adapter.CircleSquareRightAdapter;
import com.peltanix.science.bean.CircleCateListBean;
import com.peltanix.science.bean.ClubListBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerCircleSquareComponent;
import com.peltanix.science.injector.modules.CircleSquareModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.utils.CenterLayoutManager;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CircleSquareActivity extends BaseActivity<CircleSquarePresenter>
        implements ILoadDataView<ClubListBean>, ICircleSquareView {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.recycler_right_layout)
    RecyclerView mRecyclerRightView;
    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    private CircleSquareRightAdapter mAdapter;
    private CircleSquareLeftAdapter mCircleSquareLeftAdapter;
    /**
     * Id of the category whose clubs are shown. It stays 0 until the category list arrives, and
     * the refresh listener reads it each time it fires.
     */
    private int cateId = 0;
    /**
     * Position of the club whose join icon was tapped last. followClub's reply updates the row at
     * this position, so the row to update is the one tapped most recently when the reply arrives.
     */
    private int currentIndex = 0;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_circle_square;
    }

    @Override
    protected void initInjector() {
        // The first injection uses category 0, and this presenter is used only for getCateList.
        // refreshItemData replaces it once a real category id is known.
        DaggerCircleSquareComponent.builder()
                .applicationComponent(getAppComponent())
                .circleSquareModule(new CircleSquareModule(this, 0))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        mTvTitle.setOnBackClickListener(v -> {
            sendBroadcast(708);
            finish();
        });
        mCircleSquareLeftAdapter = new CircleSquareLeftAdapter(this);
        CenterLayoutManager centerLayoutManager = new CenterLayoutManager(this);
        mRecyclerView.setLayoutManager(centerLayoutManager);
        mRecyclerView.setAdapter(mCircleSquareLeftAdapter);
        // Marks the tapped row selected, scrolls it toward the centre, and redraws every row
        // because the previously selected row changes too. It then loads page one of that category
        // with isRefresh false, so the loading indicator is shown.
        mCircleSquareLeftAdapter.setOnItemClickListener((adapter, view, position) -> {
            mCircleSquareLeftAdapter.setSelectPos(position);
            centerLayoutManager.smoothScrollToPosition(mRecyclerView, new RecyclerView.State(), position);
            mCircleSquareLeftAdapter.notifyDataSetChanged();
            cateId = mCircleSquareLeftAdapter.getItem(position).getCateId();
            refreshItemData(cateId, false);
        });
        mAdapter = new CircleSquareRightAdapter(this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerRightView.setLayoutManager(mLinearLayoutManager);
        mAdapter.setEmptyView(EmptyViewUtils.getEmptyView(this, "暂无相关数据", mRecyclerRightView, R.mipmap.ic_launcher, null));
        mRecyclerRightView.setAdapter(mAdapter);
        // The join icon must be registered as a child click view, or the child listener below
        // never receives its taps.
        mAdapter.addChildClickViewIds(R.id.iv_circle_join);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_circle_join) {
                currentIndex = position;
                // A joinFlag of 0 means not joined. Logged-in users follow through the presenter;
                // others get the one-key login flow and nothing is followed. Any other flag opens
                // the club detail page, the same as tapping the row.
                if (mAdapter.getItem(position).getJoinFlag() == 0) {
                    if (ProfileManager.getInstance().isLogin()) {
                        mPresenter.followClub(String.valueOf(mAdapter.getItem(position).getClubId()));
                    } else {
                        OneKeyLogin oneKeyLogin = new OneKeyLogin(this, 0);
                        oneKeyLogin.initOneKeyLogin();
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("clubId", mAdapter.getItem(position).getClubId());
                    startIntent(ClubDetailActivity.class, bundle);
                }
            }
        });
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("clubId", mAdapter.getItem(position).getClubId());
            startIntent(ClubDetailActivity.class, bundle);
        });
    }

    /**
     * Builds a fresh component and injects again, which replaces mPresenter with one bound to this
     * cateId and a page counter back at 2, then asks for page one. Pull-to-refresh passes true,
     * which skips the loading dialog.
     */
    private void refreshItemData(int cateId, boolean isRefresh) {
        DaggerCircleSquareComponent.builder()
                .applicationComponent(getAppComponent())
                .circleSquareModule(new CircleSquareModule(this, cateId))
                .build()
                .inject(this);
        mPresenter.getData(isRefresh);
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Only the categories are fetched here. The club list waits until getCateList has a
        // category id to load.
        mPresenter.getCateList();
    }

    @Override
    public void loadData(ClubListBean data) {
        // Null data and an empty item list both clear the list and enable the empty view, so a
        // category with no clubs does not keep the previous category's rows.
        if (data.getData() != null) {
            if (!EmptyUtils.isEmpty(data.getData().getItems())) {
                mAdapter.setList(data.getData().getItems());
            } else {
                mAdapter.setUseEmpty(true);
                mAdapter.setList(null);
            }
        } else {
            mAdapter.setUseEmpty(true);
            mAdapter.setList(null);
        }
    }

    @Override
    public void loadMoreData(ClubListBean data) {
        // An empty page ends paging through loadNoData. Null data leaves the footer alone, and the
        // presenter's onComplete still calls finishLoadMore.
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
    public void followClub(CommonDataBean bean) {
        // On success the tapped row is changed locally, with no reload: the flag becomes 1 and the
        // follower count goes up by one, for example 41 to 42. Only that row is redrawn. Any other
        // code shows the server's message.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            ToastUtils.showToast("加入成功");
            mAdapter.getItem(currentIndex).setJoinFlag(1);
            mAdapter.getItem(currentIndex).setFollowCount(mAdapter.getItem(currentIndex).getFollowCount() + 1);
            mAdapter.notifyItemChanged(currentIndex);
        } else {
            ToastUtils.showToast(bean.getMessage());
        }
    }

    @Override
    public void unFollowClub(CommonDataBean bean) {

    }

    @Override
    public void getCateList(CircleCateListBean bean) {
        // A non-success code changes nothing. An empty list shows the left pane's empty view, and
        // the refresh and load-more listeners are never set.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (!EmptyUtils.isEmpty(bean.getData())) {
                mCircleSquareLeftAdapter.setList(bean.getData());
                cateId = bean.getData().get(0).getCateId();
                refreshItemData(cateId, false);
                // The refresh and load-more listeners are set once the first category is shown,
                // after the base class's own refresh listener. They read the field cateId when
                // they run, so they always use the category shown most recently.
                mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> refreshItemData(cateId, true));
                mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());
            } else {
                mCircleSquareLeftAdapter.setUseEmpty(true);
                mCircleSquareLeftAdapter.setList(null);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key does the same as the title's back button: it broadcasts 708, then finishes.
        // Other keys return false without reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sendBroadcast(708);
            finish();
            return true;
        }
        return false;
    }
}
