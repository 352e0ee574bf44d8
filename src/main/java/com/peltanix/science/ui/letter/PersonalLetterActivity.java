/*
 * Shows a paged list of letter conversations inside a pull-to-refresh layout. The first load and
 * each pull ask the presenter for page 1, and loadData replaces the rows with it. Load-more asks
 * for the next page; loadMoreData appends its items, or marks the footer as having no more data
 * when the page is empty. Tapping a row opens the conversation record screen, tapping the avatar
 * opens that user's profile, and coming back to the screen refreshes it and scrolls to the top.
 */
package com.peltanix.science.ui.letter;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.PersonalLetterAdapter;
import com.peltanix.science.bean.MessageListBean;
import com.peltanix.science.injector.components.DaggerPersonalLetterComponent;
import com.peltanix.science.injector.modules.PersonalLetterModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.IntentUtils;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PersonalLetterActivity extends BaseActivity<PersonalLetterPresenter> implements ILoadDataView<MessageListBean> {
    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    /**
     * Created in initViews; the click listeners read the tapped row's item from it by position.
     */
    private PersonalLetterAdapter mPersonalLetterAdapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.personal_letter_activity;
    }

    @Override
    protected void initInjector() {
        DaggerPersonalLetterComponent.builder()
                .applicationComponent(getAppComponent())
                .personalLetterModule(new PersonalLetterModule(this))
                .build().inject(this);
    }

    @Override
    protected void initViews() {
        mTvTitle.setOnBackClickListener(v -> {
            sendBroadcast(708);
            finish();
        });
        mTvTitle.setTitle("私信");
        mPersonalLetterAdapter = new PersonalLetterAdapter(this);
        // A pull passes true, so the presenter skips its loading dialog while the refresh header
        // is showing.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // The empty view appears when the adapter holds no rows.
        mPersonalLetterAdapter.setEmptyView(EmptyViewUtils.getEmptyView(this, "暂无私信~", mRecyclerView, R.mipmap.icon_no_database, null));
        mRecyclerView.setAdapter(mPersonalLetterAdapter);
        // The avatar is registered as a child view, so taps on it go to the child click listener
        // below.
        mPersonalLetterAdapter.addChildClickViewIds(R.id.iv_head);
        mPersonalLetterAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The friend id, avatar and name all come from the tapped row's item.
            bundle.putInt("friendId",mPersonalLetterAdapter.getItem(position).getFriendId());
            bundle.putString("avatar",mPersonalLetterAdapter.getItem(position).getAvatar());
            bundle.putString("name",mPersonalLetterAdapter.getItem(position).getRealName());
            startIntent(PersonalLetterRecordActivity.class,bundle);
        });
        mPersonalLetterAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId() == R.id.iv_head){
                // The friend id is passed on as a string.
                IntentUtils.intentUserInfo(this, String.valueOf(mPersonalLetterAdapter.getItem(position).getFriendId()));
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // The flag is forwarded unchanged; false makes the presenter show its loading dialog.
        mPresenter.getData(isRefresh);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen, e.g. from a conversation, reloads page 1 and jumps to the top.
        mSmartRefreshLayout.autoRefresh();
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void loadData(MessageListBean data) {
        // Only a success code with a data body updates the list; any other reply leaves the
        // current rows as they are.
        if (data.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS && data.getData() != null){
            if(!EmptyUtils.isEmpty(data.getData().getItems())){
                mPersonalLetterAdapter.setList(data.getData().getItems());
            }else{
                // An empty first page clears the rows and turns on the empty view.
                mPersonalLetterAdapter.setList(null);
                mPersonalLetterAdapter.setUseEmpty(true);
            }
        }
    }

    @Override
    public void loadMoreData(MessageListBean data) {
        // Load-more replies are not checked for a success code; a null data body is ignored and
        // the presenter's finishLoadMore closes the footer.
        if(data.getData() != null){
            if (!EmptyUtils.isEmpty(data.getData().getItems())) {
                mPersonalLetterAdapter.addData(data.getData().getItems());
            } else {
                // An empty next page marks the list as complete, so load-more stops firing.
                loadNoData();
            }
        }
    }

    @Override
    public void loadNoData() {
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }
}
