/*
 * Shows a club's topics in a refreshable, pageable list whose header states the total count, and
 * opens a topic's detail screen when a row is tapped. initInjector reads the club id from the
 * intent and builds the dependency component that supplies the presenter. initViews wires the
 * title bar, header, adapter and refresh callbacks. Pull-to-refresh and updateViews call the
 * presenter's getData, and load-more calls getMoreData. Results come back through loadData,
 * loadMoreData and loadNoData.
 */
package com.peltanix.science.ui.club.topic;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.TopicSquareListAdapter;
import com.peltanix.science.bean.TopicSquareAllBean;
import com.peltanix.science.injector.components.DaggerTopicSquareComponent;
import com.peltanix.science.injector.modules.TopicSquareModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * @desc 话题广场界面
 */
public class TopicSquareActivity extends BaseActivity<TopicSquarePresenter> implements ILoadDataView<TopicSquareAllBean> {

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    /**
     * 列表适配器
     */
    private TopicSquareListAdapter mAdapter;
    /**
     * 共xxx个话题
     */
    private TextView mTvTopicNum;

    @Override
    protected int attachLayoutRes() {
        return R.layout.layout_with_refresh;
    }

    @Override
    protected void initInjector() {

        // Falls back to 0 when the intent extras carry no clubId.
        Integer clubId = getIntent().getExtras().getInt("clubId", 0);


        // Builds the injection with this activity and clubId in the module, which is how
        // mPresenter gets its view and club.
        DaggerTopicSquareComponent.builder().applicationComponent(getAppComponent()).topicSquareModule(new TopicSquareModule(this, clubId)).build()
                .inject(this);
    }

    @Override
    protected void initViews() {

       mTvTitle.setOnBackClickListener(v -> finish());
       mTvTitle.setTitle("话题广场");

        mAdapter = new TopicSquareListAdapter(this);

        // Inflated without a parent. mTvTopicNum is kept so loadData can update the count text
        // later.
        View mHeaderView = getLayoutInflater().inflate(R.layout.header_topic_square, null);
        mTvTopicNum = mHeaderView.findViewById(R.id.tv_tips);

        //设置头布局
        mAdapter.addHeaderView(mHeaderView);

        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        //列表点击事件监听
        mAdapter.setOnItemClickListener((adapter, view, position) -> {

            Bundle bundle = new Bundle();
            // The tapped topic's id travels to TopicDetailActivity under the key topicId.
            bundle.putInt("topicId", mAdapter.getItem(position).getTopicId());
            startIntent(TopicDetailActivity.class, bundle);
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {

        mPresenter.getData(isRefresh);
    }

    @Override
    public void loadData(TopicSquareAllBean data) {

        // A null payload or an empty item list returns early, so the header count and the list
        // keep whatever they showed before.
        if (data.getData() == null || EmptyUtils.isEmpty(data.getData().getItems())) {
            return;
        }

        mTvTopicNum.setText("共" + data.getData().getTotal() + "个话题");

        // setList replaces the rows, so a refresh never appends to old data.
        mAdapter.setList(data.getData().getItems());
    }

    @Override
    public void loadMoreData(TopicSquareAllBean data) {
        if (data.getData() == null) {
            return;
        }

        // An empty extra page means the end. loadNoData then marks the footer as having no more
        // data.
        if (!EmptyUtils.isEmpty(data.getData().getItems())) {

            mAdapter.addData(data.getData().getItems());
        }
        else {

            loadNoData();
        }
    }

    @Override
    public void loadNoData() {

        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }
}
