/*
 * Shows one user's other chances as a pull-to-refresh, load-more list under a header with that
 * user's profile. The user arrives as a serializable intent extra, and the user's id goes to the
 * presenter through injection. The presenter then calls loadData and loadMoreData with pages from
 * the server. A static instance field lets the presenter reach this activity's refresh layout
 * directly. Tapping an item opens that chance's detail screen and closes this list.
 */
package com.peltanix.science.ui.contacts.chance;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.peltanix.science.R;
import com.peltanix.science.adapter.MoreChanceListAdapter;
import com.peltanix.science.bean.ChanceDetailBean;
import com.peltanix.science.bean.CommPersonalInfoBean;
import com.peltanix.science.bean.MoreChanceListBean;
import com.peltanix.science.injector.components.DaggerMoreChanceComponent;
import com.peltanix.science.injector.modules.MoreChanceModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.ui.article.ReportArticleActivity;
import com.peltanix.science.utils.AppManager;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.widget.PersonalInfoView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

public class MoreChanceActivity extends BaseActivity<MoreChancePresenter> implements ILoadDataView<MoreChanceListBean> {

    /**
     * Set in initViews to the most recently set-up activity. MoreChancePresenter reads it to
     * finish the refresh layout.
     */
    public static MoreChanceActivity instance = null;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.linear_back)
    LinearLayout mLinearBack;
    @BindView(R.id.pl_view)
    PersonalInfoView mPlView;
    @BindView(R.id.pl_view_top_user)
    PersonalInfoView mPlViewTopUser;
    @BindView(R.id.linear_more)
    LinearLayout mLinearMore;
    @BindView(R.id.csl)
    ConsecutiveScrollerLayout mConsecutiveScrollerLayout;
    @BindView(R.id.linear_sticky)
    LinearLayout mLinearSticky;
    @BindView(R.id.tv_change_count)
    TextView mTvChanceCount;
    private MoreChanceListAdapter mAdapter;
    /**
     * Profile of the user whose chances are listed, read from the "userInfo" extra. Its id drives
     * every request and the report screen.
     */
    private ChanceDetailBean.DataBean.UserInfoBean userInfoBean;


    public static MoreChanceActivity getInstance() {
        return instance;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_more_chance;
    }

    @Override
    protected void initInjector() {
        // Read before the component is built because the presenter module is created with the user
        // id. The extras must contain "userInfo".
        userInfoBean = (ChanceDetailBean.DataBean.UserInfoBean) getIntent().getExtras().getSerializable("userInfo");
        DaggerMoreChanceComponent.builder()
                .applicationComponent(getAppComponent())
                .moreChanceModule(new MoreChanceModule(this, userInfoBean.getUserId()))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        instance = this;

        mLinearBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Opens the report screen with this user's id and name as the target, and a fixed target
        // type of 2.
        mLinearMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MoreChanceActivity.this, ReportArticleActivity.class);
                intent.putExtra("targetId", userInfoBean.getUserId());
                intent.putExtra("targetName", userInfoBean.getRealName());
                intent.putExtra("targetType", 2);
                startActivity(intent);
            }
        });

        // Both profile headers are filled only when the avatar and name are present. The top copy
        // gets an empty info line.
        if (userInfoBean != null && userInfoBean.getAvatar() != null && userInfoBean.getRealName() != null) {
            // A boss flag of exactly 1 turns the badge on; any other value hides it.
            mPlView.setShowBoss(userInfoBean.getIsBoss() == 1);
            mPlViewTopUser.setShowBoss(userInfoBean.getIsBoss() == 1);
            mPlView.setInfoIncludingAll(new CommPersonalInfoBean(userInfoBean.getAvatar(), userInfoBean.getRealName(), userInfoBean.getShowInfo(), userInfoBean.getCertStatus(), 0));
            mPlViewTopUser.setInfoIncludingAll(new CommPersonalInfoBean(userInfoBean.getAvatar(), userInfoBean.getRealName(), "", userInfoBean.getCertStatus(), 0));
        }

        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        //创建列表适配器
        mAdapter = new MoreChanceListAdapter(this);
        //初始化刷新控件
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        // Load-more asks the presenter for the next page. The presenter's page counter, not the
        // adapter's size, decides which page is requested.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());

        //设置刷新头颜色
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        classicsHeader.setAccentColor(getResources().getColor(R.color.dt_color_white));
        mSmartRefreshLayout.setRefreshHeader(classicsHeader);

        // The compact top profile is visible only while the sticky bar is pinned. INVISIBLE keeps
        // its space, so the header does not shift when it toggles.
        mConsecutiveScrollerLayout.setOnStickyChangeListener((oldStickyView, newStickyView) -> {
            if (mConsecutiveScrollerLayout.theChildIsStick(mLinearSticky)) {
                mPlViewTopUser.setVisibility(View.VISIBLE);
            } else {
                mPlViewTopUser.setVisibility(View.INVISIBLE);
            }
        });

        // While the load-more footer moves, its offset is passed to the scroller as the sticky
        // offset, so the pinned bar shifts by the same amount.
        mSmartRefreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                Log.e("eee","****"+offset);
                mConsecutiveScrollerLayout.setStickyOffset(offset);
            }
        });

        //初始化列表控件
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shows this view only after setUseEmpty(true), which loadData calls for an
        // empty or missing page.
        mAdapter.setEmptyView(EmptyViewUtils.getEmptyView(this, "暂无相关数据~", mRecyclerView, R.mipmap.ic_launcher, null));
        //设置适配器
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // Passes the clicked item's id as "chanceId". After starting the detail screen, it
            // asks AppManager to finish detail screens and then closes this list.
            bundle.putInt("chanceId", mAdapter.getItem(position).getId());
            startIntent(ChanceDetailActivity.class, bundle);
            AppManager.getAppManager().finishActivity(ChanceDetailActivity.class);
            finish();
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Both the first load and a refresh fetch page 1. isRefresh only decides whether the full
        // loading view shows.
        mPresenter.getData(isRefresh);
    }


    @Override
    public void loadData(MoreChanceListBean data) {
        // A page with items replaces the list and shows the total in parentheses; for example, a
        // total of 12 shows "(12)". A missing data block or an empty item list shows the empty
        // view and hides the sticky bar.
        if (data.getData() != null) {
            if (!EmptyUtils.isEmpty(data.getData().getItems())) {
                mAdapter.setList(data.getData().getItems());
                mTvChanceCount.setText("(" + data.getData().getTotal() + ")");
            } else {
                mAdapter.setUseEmpty(true);
                mAdapter.setList(null);
                mLinearSticky.setVisibility(View.GONE);
            }
        } else {
            mAdapter.setUseEmpty(true);
            mAdapter.setList(null);
            mLinearSticky.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadMoreData(MoreChanceListBean data) {
        // Items are appended to the list. An empty page ends load-more with no more data. A
        // missing data block changes nothing, which leaves the footer to the presenter's
        // finishLoadMore.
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
        // Marks the footer as having no more data, so further load-more pulls stop.
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }
}
