/*
 * Lists post entries that carry new-like and new-comment flags in a RecyclerView with
 * pull-to-refresh and load-more, driven by MyThemePresenter. The gestures call the presenter's
 * getData(true) and getMoreData. Results come back through loadData, loadMoreData and loadNoData.
 * Tapping a row opens PostDetailActivity for that post and clears both flags on the local item, so
 * the row redraws.
 */
package com.peltanix.science.ui.communication.remind;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peltanix.science.R;
import com.peltanix.science.adapter.MyThemeAdapter;
import com.peltanix.science.bean.CircleSubjectNotifyListBean;
import com.peltanix.science.injector.components.DaggerMyThemeComponent;
import com.peltanix.science.injector.modules.MyThemeModule;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.club.PostDetailActivity;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyThemeFragment extends BaseFragment<MyThemePresenter> implements ILoadDataView<CircleSubjectNotifyListBean> {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;

    private MyThemeAdapter mAdapter;

    /**
     * Package-private factory; MyRemindActivity uses it to build the third tab.
     */
    static MyThemeFragment newInstance() {
        return new MyThemeFragment();
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_common_communication;
    }

    @Override
    protected void initInjector() {
        DaggerMyThemeComponent
                .builder()
                .applicationComponent(getAppComponent())
                .myThemeModule(new MyThemeModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        // A pull-to-refresh passes true, and load-more relies on the presenter's own paging.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // With no item animator, clearing a row's flags redraws the row in place without a change
        // animation.
        mRecyclerView.setItemAnimator(null);
        mAdapter = new MyThemeAdapter(getActivity());

        mAdapter.setEmptyView(EmptyViewUtils.getEmptyView(getActivity(), "还没有关注~", mRecyclerView, R.mipmap.ic_launcher, null));
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bundle bundle = new Bundle();
                // The detail screen receives the id as text; for example, id 42 becomes "42".
                bundle.putString("postId", mAdapter.getItem(position).getId()+"");
                bundle.putBoolean("isComment", false);
                startIntent(PostDetailActivity.class, bundle);
                // Both flags are cleared on the local item only. Notifying this one position
                // rebinds just this row.
                mAdapter.getItem(position).setIsNewLike(0);
                mAdapter.getItem(position).setIsNewComment(0);
                mAdapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        mPresenter.getData(isRefresh);
    }


    @Override
    public void loadData(CircleSubjectNotifyListBean data) {
        // The response code is checked first. A failure code shows the server message and leaves
        // the current list as it is. On success, an empty or null item list switches on the empty
        // view and clears the adapter.
        if(data.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS){
            if(!EmptyUtils.isEmpty(data.getData().getItems())){
                mAdapter.setList(data.getData().getItems());
            }else {
                mAdapter.setUseEmpty(true);
                mAdapter.setList(null);
            }
        }else {
            ToastUtils.showToast(data.getMessage());
        }
    }

    @Override
    public void loadMoreData(CircleSubjectNotifyListBean circleSubjectNotifyListBean) {
        // A null data object is also treated as the end of the list, so a response without data
        // stops load-more instead of appending.
        if(circleSubjectNotifyListBean.getData() != null && !EmptyUtils.isEmpty(circleSubjectNotifyListBean.getData().getItems())){
            mAdapter.addData(circleSubjectNotifyListBean.getData().getItems());
        }else {
            loadNoData();
        }
    }

    @Override
    public void loadNoData() {
        // Marks the list as finished: the footer shows that no more data exists, and further
        // load-more gestures no longer fire.
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }
}
