/*
 * Shows the letter list for one friend through PersonalLetterRecordPresenter, which Dagger builds
 * with this view and the friend id. The presenter calls loadData with page 1 on first load,
 * pull-to-refresh and return to the screen. Each load-more page comes through loadMoreData.
 * Tapping a row opens PersonalLetterDetailActivity with the letter id, and the write button opens
 * CreatePersonalLetterActivity addressed to the friend.
 */
package com.peltanix.science.ui.letter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.PersonalLetterRecordAdapter;
import com.peltanix.science.bean.RecordMessageListBean;
import com.peltanix.science.injector.components.DaggerPersonalLetterRecordComponent;
import com.peltanix.science.injector.modules.PersonalLetterRecordModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The letters exchanged with one friend (the "friendId", "avatar" and "name" extras), newest
 * first; a letter opens in full, and a new one can be written to the friend.
 */
public class PersonalLetterRecordActivity extends BaseActivity<PersonalLetterRecordPresenter> implements ILoadDataView<RecordMessageListBean> {
    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_write_letter)
    TextView mTvWriteLetter;
    /**
     * Created in initViews, after injection, and filled only by loadData and loadMoreData.
     */
    private PersonalLetterRecordAdapter mAdapter;
    /**
     * Read before injection because the presenter's module needs it; 0 when the extra is missing.
     */
    private int friendId;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_personal_letter_record;
    }

    @Override
    protected void initInjector() {
        // getExtras() must be non-null, so this screen has to be started with a bundle.
        friendId = getIntent().getExtras().getInt("friendId", 0);
        DaggerPersonalLetterRecordComponent.builder()
                .applicationComponent(getAppComponent())
                .personalLetterRecordModule(new PersonalLetterRecordModule(this, friendId))
                .build().inject(this);
    }

    @Override
    protected void initViews() {
        mTvTitle.setOnBackClickListener(v -> finish());
        // Title is the friend's name; without the "name" extra the fallback text is shown.
        mTvTitle.setTitle(getIntent().getExtras().getString("name", "私信"));
        mAdapter = new PersonalLetterRecordAdapter(this);
        // Refresh reloads page 1, and load-more fetches the presenter's next page.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setEmptyView(EmptyViewUtils.getEmptyView(this, "暂无私信~", mRecyclerView, R.mipmap.icon_no_database, null));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The row's letter id is the only thing passed; the detail screen loads the rest
            // itself.
            bundle.putInt("letterId", mAdapter.getItem(position).getId());
            startIntent(PersonalLetterDetailActivity.class, bundle);
        });
        mTvWriteLetter.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // The friend becomes the recipient under the key "toId".
            bundle.putInt("toId", friendId);
            startIntent(CreatePersonalLetterActivity.class, bundle);
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        mPresenter.getData(isRefresh);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A letter written meanwhile shows on return.
        mPresenter.getData(true);
    }

    @Override
    public void loadData(RecordMessageListBean data) {
        // A response with another code or no data leaves the current list unchanged.
        if (data.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS && data.getData() != null) {
            if (!EmptyUtils.isEmpty(data.getData().getItems())) {
                mAdapter.setList(data.getData().getItems());
            } else {
                // Clearing the list and enabling the empty view shows the no-letters placeholder.
                mAdapter.setList(null);
                mAdapter.setUseEmpty(true);
            }
        }
    }

    @Override
    public void loadMoreData(RecordMessageListBean data) {
        // Unlike loadData, this does not check the response code, only that data is present.
        if (data.getData() != null) {
            if (!EmptyUtils.isEmpty(data.getData().getItems())) {
                mAdapter.addData(data.getData().getItems());
            } else {
                // An empty page marks the footer as having no more data, so further load-more
                // stops.
                loadNoData();
            }
        }
    }

    @Override
    public void loadNoData() {
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }
}
