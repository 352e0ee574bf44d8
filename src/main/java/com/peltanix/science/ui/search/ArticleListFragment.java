/*
 * Fragment that shows a list backed by a RecommendListAdapter, with an empty-state message and
 * icon. It inflates fragment_article_list and builds the list in initViews. The adapter is private
 * and updateViews is empty, so nothing in this class puts items into the list. The empty view
 * shows until items are added.
 */
package com.peltanix.science.ui.search;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.RecommendListAdapter;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.utils.EmptyViewUtils;

public class ArticleListFragment extends BaseFragment {

    @BindView(R.id.tv_time)
    TextView mTvtime;
    @BindView(R.id.tv_relevant)
    TextView mTvRelevant;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    protected LinearLayoutManager mLinearLayoutManager;
    private RecommendListAdapter mAdapter;


    public static ArticleListFragment newInstance() {
        return new ArticleListFragment();
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_article_list;
    }

    @Override
    protected void initViews() {
        mAdapter = new RecommendListAdapter(getContext());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Removing the item animator turns off change animations when the list's items are
        // updated.
        mRecyclerView.setItemAnimator(null);
        // The empty view is attached before the adapter is set on the RecyclerView, so an adapter
        // with no items shows the message right away.
        mAdapter.setEmptyView(EmptyViewUtils.getEmptyView(getContext(), "暂无相关数据~",
                mRecyclerView, R.mipmap.ic_launcher,null));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

}
