/*
 * Paper search screen with two panels: a start panel with tags for past searches, and a results
 * panel with a paged list. Editing the text goes back to the start panel and reloads the history.
 * A search can start from the button, the Enter key or a history tag; each of these runs
 * searchResults. searchResults saves the word, rebuilds the Dagger component so mPresenter is
 * bound to the new key, and loads page 1. The presenter then calls loadData, loadMoreData and
 * loadNoData to fill the adapter and the result count. mKey is empty whenever no search is active.
 */
package com.peltanix.science.ui.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peltanix.science.R;
import com.peltanix.science.adapter.SearchPaperAdapter;
import com.peltanix.science.bean.PaperListBean;
import com.peltanix.science.injector.components.DaggerSearchListComponent;
import com.peltanix.science.injector.modules.SearchListModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.ui.knowledge.database.DatabaseActivity;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.KeyBordUtil;
import com.peltanix.science.utils.SearchHistoryUtil;
import com.peltanix.science.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 论文搜索
 */
public class SearchActivity extends BaseActivity<SearchListPresenter> implements ILoadDataView<PaperListBean> {


    @BindView(R.id.mSearchEt)
    EditText mSearchEt;
    @BindView(R.id.linear_click_search)
    LinearLayout mLinearClickSearch;
    @BindView(R.id.linear_clear_text)
    LinearLayout mLinearClearText;
    @BindView(R.id.linear_delete_history)
    LinearLayout mLinearDeleteHistory;
    @BindView(R.id.linear_history)
    LinearLayout mLinearHistory;
    @BindView(R.id.linear_back)
    LinearLayout mLinearBack;
    @BindView(R.id.linear_database)
    LinearLayout mLinearDatabase;
    @BindView(R.id.linear_init)
    LinearLayout mLinearInit;
    @BindView(R.id.tv_search_number)
    TextView mTvSearchNumber;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.linear_results)
    LinearLayout mLinearResults;
    protected LinearLayoutManager mLinearLayoutManager;
    @BindView(R.id.mTagHistory)
    TagFlowLayout mTagHistory;
    /**
     * Rebuilt each time a non-empty history is loaded; it stays null until the first one.
     */
    private TagAdapter<String> adapterHistory;
    /**
     * Replaced by the stored history on every reload. Tag clicks read their word from it by
     * position.
     */
    private List<String> listHistory = new ArrayList<>();
    private SearchPaperAdapter mAdapter;
    /**
     * Keyword of the active search. It is cleared by getSearchHistory, and updateViews checks it
     * before fetching.
     */
    private String mKey = "";


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_search;
    }

    @Override
    protected void initInjector() {
        // The first injection uses the empty key. searchResults injects again with the real key
        // before anything is fetched.
        DaggerSearchListComponent.builder()
                .applicationComponent(getAppComponent())
                .searchListModule(new SearchListModule(this, mKey))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        mLinearBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mLinearDatabase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startIntent(DatabaseActivity.class);
            }
        });
        getSearchHistory();
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the field has text.
                if (TextUtils.isEmpty(s)) {
                    mLinearClearText.setVisibility(View.GONE);
                } else {
                    mLinearClearText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit returns to the start panel and, through getSearchHistory, clears mKey.
                // A history-tag click works because searchResults runs after its setText and
                // switches back to the results panel.
                mLinearInit.setVisibility(View.VISIBLE);
                mLinearResults.setVisibility(View.GONE);
                getSearchHistory();

            }
        });
        mLinearClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearchEt.getText().clear();
                getSearchHistory();

            }
        });
        mLinearClickSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed, so input made only of spaces counts as empty and shows the
                // keyword toast instead of searching.
                if (!TextUtils.isEmpty(mSearchEt.getText().toString().trim())) {
                    KeyBordUtil.closeKeybord(mSearchEt, SearchActivity.this);
                    searchResults(mSearchEt.getText().toString().trim());

                } else {
                    ToastUtils.showToast("请输入关键词");
                }
            }
        });
        mSearchEt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    // Only the key-down event searches. The other events of the same Enter press
                    // are consumed, so one press never starts two searches.
                    if (event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    if (!TextUtils.isEmpty(mSearchEt.getText().toString().trim())) {
                        KeyBordUtil.closeKeybord(mSearchEt, SearchActivity.this);
                        searchResults(mSearchEt.getText().toString().trim());

                    } else {
                        ToastUtils.showToast("请输入关键词");
                    }
                    return true;
                }
                // Keys other than Enter are not consumed, so the EditText handles them as usual.
                return false;
            }
        });
        mLinearDeleteHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored history and the in-memory list are both cleared before the tag view
                // is refreshed and the history section is hidden.
                SearchHistoryUtil.clearSearchHistory();
                listHistory.clear();
                adapterHistory.notifyDataChanged();
                mLinearHistory.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // With no active search there is no keyword to query, so refresh calls do nothing.
        if (!TextUtils.isEmpty(mKey)) {
            mPresenter.getData(isRefresh);
        }
    }


    /**
     * 获取搜索历史记录
     */
    public void getSearchHistory() {
        // Reloading the history always ends the active search, because this screen is the start
        // panel.
        mKey = "";
        listHistory = SearchHistoryUtil.getSearchHistory();
        // An empty history hides the whole history section instead of showing an empty tag area.
        if (listHistory.size() != 0) {
            mLinearHistory.setVisibility(View.VISIBLE);
            adapterHistory = new TagAdapter<String>(listHistory) {
                @Override
                public View getView(FlowLayout parent, int position, String dataBean) {
                    TextView tv = (TextView) LayoutInflater.from(SearchActivity.this)
                            .inflate(R.layout.item_search_history,
                                    parent, false);
                    tv.setText(dataBean);
                    return tv;
                }

            };

            mTagHistory.setAdapter(adapterHistory);
            mTagHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // The cursor goes to the end of the tag's word. For example, a tag with
                    // "graphene" gives selection 8.
                    mSearchEt.setText(listHistory.get(position));
                    mSearchEt.setSelection(listHistory.get(position).length());
                    searchResults(listHistory.get(position));
                    return false;
                }
            });

        } else {
            mLinearHistory.setVisibility(View.GONE);
        }

    }

    private void searchResults(String key) {
        if (KeyBordUtil.isSoftInputShow(SearchActivity.this)) {
            KeyBordUtil.closeKeybord(mSearchEt, SearchActivity.this);
        }
        // The word is saved first, so it appears in the history the next time the start panel is
        // loaded.
        SearchHistoryUtil.savaSearchWord(key);
        mKey = key;
        mLinearInit.setVisibility(View.GONE);
        mLinearResults.setVisibility(View.VISIBLE);
        // Injecting again with the key replaces mPresenter with one bound to this keyword, so
        // paging starts over for each new search.
        DaggerSearchListComponent.builder()
                .applicationComponent(getAppComponent())
                .searchListModule(new SearchListModule(this, key))
                .build()
                .inject(this);
        // false marks this as the initial load, not a pull-to-refresh.
        mPresenter.getData(false);
        // Each search gets a new adapter, so results from the previous keyword are dropped.
        mAdapter = new SearchPaperAdapter(this);
        // The lambdas read the mPresenter field when they run, so they always use the presenter
        // injected by the latest search.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(null);
        mAdapter.setEmptyView(EmptyViewUtils.getEmptyViewHaveIcon(this, "暂无搜索结果，换个关键词试试叭~",
                mRecyclerView, R.mipmap.icon_no_search_result,null));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Type 1 items open the DOI-based detail screen and pass the doi as translatedId.
                // Other items pass the numeric translatedId as a string, with isComment set to
                // false.
                if (mAdapter.getItem(position).getDissertationType() == 1) {
                    bundle.putString("translatedId", mAdapter.getItem(position).getDoi());
                    startIntent(SearchDetailByDoiActivity.class, bundle);

                } else {
                    bundle.putBoolean("isComment", false);
                    bundle.putString("translatedId", String.valueOf(mAdapter.getItem(position).getTranslatedId()));
                    startIntent(SearchDetailActivity.class, bundle);

                }
            }
        });
    }

    @Override
    public void loadData(PaperListBean data) {
        // A missing data block and an empty item list are handled the same way: the empty view
        // shows and the count reads "0". Otherwise the list is replaced and the count shows
        // totalStr.
        if (data.getData() != null) {
            if (!EmptyUtils.isEmpty(data.getData().getItems())) {
                mAdapter.setList(data.getData().getItems());
                mTvSearchNumber.setText(data.getData().getTotalStr());
            } else {
                // Empty mode is switched on before the list is cleared, so the adapter shows the
                // empty message and not a blank list.
                mAdapter.setUseEmpty(true);
                mAdapter.setList(null);
                mTvSearchNumber.setText("0");
            }
        } else {
            mAdapter.setUseEmpty(true);
            mAdapter.setList(null);
            mTvSearchNumber.setText("0");
        }

    }

    @Override
    public void loadMoreData(PaperListBean data) {
        // A null data block on load-more is treated like an empty page, as loadData checks for null.
        if (data.getData() != null && !EmptyUtils.isEmpty(data.getData().getItems())) {
            // A non-empty page is appended after the items already shown.
            mAdapter.addData(data.getData().getItems());
        } else {
            // An empty or missing page ends paging instead of appending nothing.
            loadNoData();
        }

    }

    @Override
    public void loadNoData() {
        // The footer goes into its no-more-data state, which marks the end of the list.
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }
}
