/*
 * Screen for searching scholars by keyword to check their claim status, and for opening a
 * scholar's claim detail page. Typing only toggles the clear button and returns to the start
 * panel. A search tap stores the keyword, rebuilds the Dagger component so the injected presenter
 * is built with that keyword, and asks it for the first page. Replies arrive through loadData,
 * loadMoreData and loadNoData, which fill the list, the count and the bottom button, while
 * pull-to-refresh and load-more go back to the same presenter.
 */
package com.peltanix.science.ui.register.claim;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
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
import com.peltanix.science.adapter.SearchScholarStatusAdapter;
import com.peltanix.science.bean.SearchScholarStatusBean;
import com.peltanix.science.injector.components.DaggerSearchScholarStatusComponent;
import com.peltanix.science.injector.modules.SearchScholarStatusModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.KeyBordUtil;
import com.peltanix.science.utils.SearchHistoryUtil;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.ReportScholarNoOneDialog;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 *  学者认领状态搜索页面
 */
public class SearchScholarStatusActivity extends BaseActivity<SearchScholarStatusPresenter> implements ILoadDataView<SearchScholarStatusBean>, ISearchScholarStatusView {

    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.mSearchEt)
    EditText mSearchEt;
    @BindView(R.id.linear_click_search)
    LinearLayout mLinearClickSearch;
    @BindView(R.id.linear_clear_text)
    LinearLayout mLinearClearText;
    @BindView(R.id.linear_init)
    LinearLayout mLinearInit;
    @BindView(R.id.linear_results)
    LinearLayout mLinearResults;
    @BindView(R.id.linear_search_number)
    LinearLayout mLinearSearchNumber;
    @BindView(R.id.tv_search_number)
    TextView mTvSearchNumber;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_explain_title)
    TextView mTvExplainTitle;
    @BindView(R.id.tv_submit_or_register)
    TextView mTvSubmitOrRegister;

    /**
     * Empty until the first search; while it is empty, updateViews loads nothing.
     */
    private String mKey = "";
    protected LinearLayoutManager mLinearLayoutManager;
    /**
     * Created anew on every search, together with its listeners and empty view.
     */
    private SearchScholarStatusAdapter mAdapter;
    private ReportScholarNoOneDialog mReportDialog;

    public static SearchScholarStatusActivity newInstance() {
        return new SearchScholarStatusActivity();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_search_scholar_status;
    }

    @Override
    protected void initInjector() {
        // The first injection uses the empty key, so a presenter exists before any search.
        DaggerSearchScholarStatusComponent.builder().applicationComponent(getAppComponent()).searchScholarStatusModule(new SearchScholarStatusModule(this, mKey)).build().inject(this);

    }

    @Override
    protected void initViews() {
        mTvTitle.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvSubmitOrRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the box holds text, including text that is
                // only spaces.
                if (TextUtils.isEmpty(s)) {
                    mLinearClearText.setVisibility(View.GONE);
                } else {
                    mLinearClearText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, clearing included, hides the old results and brings back the start
                // panel until the next search.
                mLinearInit.setVisibility(View.VISIBLE);
                mLinearResults.setVisibility(View.GONE);
            }
        });
        mSearchEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch to the EditText, so it still places the cursor
                // and opens the keyboard.
                findFocus(mSearchEt);
                return false;
            }
        });
        mLinearClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearchEt.getText().clear();

            }
        });
        mLinearClickSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyword is trimmed first, so input of only spaces counts as empty and shows
                // a prompt instead of searching.
                if (!TextUtils.isEmpty(mSearchEt.getText().toString().trim())) {
                    KeyBordUtil.closeKeybord(mSearchEt, SearchScholarStatusActivity.this);
                    searchResults(mSearchEt.getText().toString().trim());
                } else {
                    ToastUtils.showToast("请输入关键词");
                }

            }
        });
        // Replaces the listener set earlier in this method; either way the button only closes the
        // screen.
        mTvSubmitOrRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Loads only once a search has set a keyword, passing the refresh flag through unchanged.
        if (!TextUtils.isEmpty(mKey)) {
            mPresenter.getData(isRefresh);
        }
    }

    private void searchResults(String keyString) {
        if (KeyBordUtil.isSoftInputShow(this)) {
            KeyBordUtil.closeKeybord(mSearchEt, this);
        }
        // 储存搜索关键字
        SearchHistoryUtil.savaSearchWord(keyString);
        this.mKey = keyString;
        mLinearInit.setVisibility(View.GONE);
        mLinearResults.setVisibility(View.VISIBLE);
        // Rebuilding the component with the new key re-injects mPresenter. The getData call below
        // therefore goes to a presenter built for this keyword, not the previous one.
        DaggerSearchScholarStatusComponent.builder().applicationComponent(getAppComponent()).searchScholarStatusModule(new SearchScholarStatusModule(this, mKey)).build().inject(this);
        mPresenter.getData(false);
        mAdapter = new SearchScholarStatusAdapter(this);
        // Pull-to-refresh calls getData(true) and load-more calls getMoreData on the presenter
        // injected just above.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(null);
        // Shown when loadData switches the adapter to its empty mode with no items.
        mAdapter.setEmptyView(EmptyViewUtils.getEmptyViewHaveIcon(this, "非常抱歉，暂未查到您搜索的学者信息", mRecyclerView, R.mipmap.icon_no_scholar, null));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The item's id is passed as a string under the key scholarId to the first claim
                // detail screen.
                bundle.putString("scholarId", String.valueOf(mAdapter.getItem(position).getId()));
                startIntent(ClaimScholarDetailFirstActivity.class, bundle);
            }
        });
    }


    /**
     * Handles a first page or a refresh. With items, the list is replaced and the total is shown.
     * For example, a reply with total 37 that holds 10 items shows 10 rows, the count 37 and an
     * enabled submit button. A null data block or an empty item list both give the empty view, a
     * hidden count of 0 and no button.
     */
    @Override
    public void loadData(SearchScholarStatusBean bean) {
        if (bean.getData() != null) {
            if (!EmptyUtils.isEmpty(bean.getData().getItems())) {
                mAdapter.setList(bean.getData().getItems());
                mTvSearchNumber.setText(bean.getData().getTotal() + "");
                mLinearSearchNumber.setVisibility(View.VISIBLE);
                mTvSubmitOrRegister.setEnabled(true);
                mTvSubmitOrRegister.setBackgroundResource(R.drawable.dt_common_btn_bg);
                mTvSubmitOrRegister.setVisibility(View.VISIBLE);
            } else {
                // setUseEmpty with a null list makes the adapter show the empty view set in
                // searchResults.
                mAdapter.setUseEmpty(true);
                mAdapter.setList(null);
                mTvSearchNumber.setText("0");
                mLinearSearchNumber.setVisibility(View.GONE);
                mTvSubmitOrRegister.setVisibility(View.GONE);
            }
        } else {
            mAdapter.setUseEmpty(true);
            mAdapter.setList(null);
            mTvSearchNumber.setText("0");
            mLinearSearchNumber.setVisibility(View.GONE);
            mTvSubmitOrRegister.setVisibility(View.GONE);
        }

    }

    @Override
    public void loadMoreData(SearchScholarStatusBean bean) {
        // A missing data block ends paging, as an empty page does.
        if (bean.getData() != null && !EmptyUtils.isEmpty(bean.getData().getItems())) {
            // Appends to the rows already shown rather than replacing them.
            mAdapter.addData(bean.getData().getItems());
        } else {
            loadNoData();
        }
    }

    /**
     * Marks the footer as having no more data, so load-more stops firing until the layout is
     * reset.
     */
    @Override
    public void loadNoData() {
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    /**
     * 获得焦点
     */
    private void findFocus(EditText mClearEditText) {
        // Making the box focusable in touch mode lets requestFocus succeed on a touch.
        mClearEditText.setFocusable(true);
        mClearEditText.setFocusableInTouchMode(true);
        mClearEditText.requestFocus();
        mClearEditText.findFocus();
    }

}
