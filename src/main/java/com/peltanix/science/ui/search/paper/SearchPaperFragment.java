/*
 * Shows paper search results for the keyword held by SearchAllActivity in a pull-to-refresh list,
 * with SearchPaperPresenter doing the loading. initInjector reads searchType from the arguments
 * and builds the presenter. onResume builds it again with the current search text and reloads page
 * 1, unless the user is coming back from a detail screen opened by an item click. The presenter
 * calls loadData for page 1 and loadMoreData for later pages. Pull-down asks for page 1 again, and
 * pull-up asks for the next page.
 */
package com.peltanix.science.ui.search.paper;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peltanix.science.R;
import com.peltanix.science.adapter.SearchPaperAdapter;
import com.peltanix.science.bean.PaperListBean;
import com.peltanix.science.injector.components.DaggerSearchPaperComponent;
import com.peltanix.science.injector.modules.SearchPaperModule;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.ui.search.SearchAllActivity;
import com.peltanix.science.ui.search.SearchDetailActivity;
import com.peltanix.science.ui.search.SearchDetailByDoiActivity;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.StatusBarUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 论文
 */
public class SearchPaperFragment extends BaseFragment<SearchPaperPresenter> implements ILoadDataView<PaperListBean> {

    /**
     * The binding class fills these two views from the inflated layout before initViews runs.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    protected LinearLayoutManager mLinearLayoutManager;

    private SearchPaperAdapter mAdapter;
    private final List<PaperListBean.DataBean.ItemsBean> mBeanList = new ArrayList<>();

    /**
     * Read from the arguments in initInjector and passed to every SearchPaperModule this fragment
     * builds.
     */
    private int searchType;
    /**
     * Set to true when an item opens a detail screen, so that the next onResume keeps the current
     * list and scroll position. onResume sets it back to false each time.
     */
    private boolean isDetail;

    /**
     * initInjector reads "searchType" from getArguments() without a null check, so the fragment
     * has to be created through this method.
     */
    public static SearchPaperFragment newInstance(int searchType) {
        SearchPaperFragment mSearchPaperFragment = new SearchPaperFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("searchType", searchType);
        mSearchPaperFragment.setArguments(bundle);
        return mSearchPaperFragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.layout_with_refresh_no_title;
    }

    @Override
    protected void initInjector() {
        // The module is given SearchAllActivity's current searchInfo, so
        // SearchAllActivity.getInstance() must be non-null when this runs.
        searchType = getArguments().getInt("searchType");
        DaggerSearchPaperComponent.builder()
                .applicationComponent(getAppComponent())
                .searchPaperModule(new SearchPaperModule(this, searchType, SearchAllActivity.getInstance().searchInfo))
                .build()
                .inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtil.setStatusBarMode(getActivity(), true, R.color.dt_color_white);
        // The presenter stores its keyword in a final field, so a new presenter is injected here
        // to pick up any search text changed while the fragment was in the background.
        if (!isDetail){
            DaggerSearchPaperComponent.builder()
                    .applicationComponent(getAppComponent())
                    .searchPaperModule(new SearchPaperModule(this,searchType, SearchAllActivity.getInstance().searchInfo))
                    .build()
                    .inject(this);
            // Passing true means the presenter shows no loading dialog and only finishes the
            // refresh header.
            mPresenter.getData(true);
        }
        isDetail = false;
    }

    @Override
    protected void initViews() {
        mAdapter = new SearchPaperAdapter(getContext());
        // Pull-down always reloads page 1. Pull-up loads the presenter's nextPage.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setItemAnimator(null);
        mAdapter.setEmptyView(EmptyViewUtils.getEmptyView(getContext(), "暂无相关数据~", mRecyclerView, R.mipmap.ic_launcher, null));

        mRecyclerView.setAdapter(mAdapter);

        //跳转详情
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                isDetail=true;
                Bundle bundle=new Bundle();
                // Items with dissertationType 1 open by DOI. Both branches use the key
                // "translatedId", but for type 1 the value is the DOI string, not a numeric id.
                if (mAdapter.getItem(position).getDissertationType()==1){
                    bundle.putString("translatedId",mAdapter.getItem(position).getDoi());
                    startIntent(SearchDetailByDoiActivity.class,bundle);
                }else {
                    bundle.putBoolean("isComment",false);
                    // Every other type opens SearchDetailActivity by its numeric translatedId,
                    // converted to a string, with isComment set to false.
                    bundle.putString("translatedId",String.valueOf(mAdapter.getItem(position).getTranslatedId()));
                    startIntent(SearchDetailActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // With isRefresh false the presenter shows its loading indicator during the first load.
        mPresenter.getData(isRefresh);
    }

    @Override
    public void loadData(PaperListBean data) {
        // A null data block and an empty item list are handled the same way: the list is cleared
        // and the empty view is enabled. A non-empty page 1 replaces the whole list.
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
    public void loadMoreData(PaperListBean data) {
        // Any load-more page with no data or no items ends paging, so the footer switches to its
        // no-more-data state.
        if (data.getData() != null && !EmptyUtils.isEmpty(data.getData().getItems())) {
            mAdapter.addData(data.getData().getItems());
        } else {
            loadNoData();
        }
    }

    @Override
    public void loadNoData() {
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    protected void onReceiveBroadcast(int intent, Bundle bundle) {
        super.onReceiveBroadcast(intent, bundle);
        //刷新数据
        if (intent == 727) {
            mSmartRefreshLayout.autoRefresh();
            mRecyclerView.scrollToPosition(0);

        }
    }
}
