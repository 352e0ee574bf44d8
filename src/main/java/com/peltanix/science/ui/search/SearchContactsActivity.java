/*
 * Lists users found for a keyword that comes in with the intent and can be changed in the search
 * box, with pull to refresh, paging and an add-friend button on each row. Each new search rebuilds
 * the Dagger component with the new keyword, which re-injects mPresenter, before data is
 * requested. Results come back through loadData and loadMoreData. Tapping add sends a logged-out
 * user to login; otherwise it opens a dialog whose outcome arrives at applyFriendsRequest.
 */
package com.peltanix.science.ui.search;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.SearchContactsListAdapter;
import com.peltanix.science.bean.ApplyFriendRequestBean;
import com.peltanix.science.bean.SearchUserListBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerSearchContactsListComponent;
import com.peltanix.science.injector.modules.SearchContactsListModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.utils.ApplyFriendsDialog;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 搜索联系人：按关键词找用户，申请添加好友
 */
public class SearchContactsActivity extends BaseActivity<SearchContactsListPresenter> implements ILoadDataView<SearchUserListBean>, ISearchContactsListView {

    @BindView(R.id.mSearchEt)
    EditText mSearchEt;
    @BindView(R.id.linear_cancle)
    LinearLayout mLinearCancle;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;

    private SearchContactsListAdapter mAdapter;
    private ApplyFriendsDialog applyFriendsDialog;
    /**
     * Adapter position of the row whose add button was tapped last; applyFriendsRequest updates
     * this row.
     */
    private int index;
    // 搜索关键字
    private String keyword;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_search_contacts;
    }

    /**
     * Read before injection, because the module is built with the keyword.
     */
    @Override
    protected void initInjector() {
        keyword = getIntent().getStringExtra("keyword");
        DaggerSearchContactsListComponent.builder()
                .applicationComponent(getAppComponent())
                .searchContactsListModule(new SearchContactsListModule(this, keyword))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        // The intent keyword may be null, and setText then shows an empty box.
        mSearchEt.setText(keyword);
        mLinearCancle.setOnClickListener(v -> finish());
        mSearchEt.setOnEditorActionListener((v, actionId, event) -> {
            // Handles both the keyboard's search action and an Enter key event; event can be null.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                if (TextUtils.isEmpty(mSearchEt.getText().toString().trim())) {
                    ToastUtils.showToast("请输入搜索内容");
                } else {
                    keyword = mSearchEt.getText().toString().trim();
                    // The component is rebuilt with the new keyword and re-injects mPresenter
                    // before it is asked for the first page.
                    initInjectorWithKeyword();
                    mPresenter.getData(false);
                }
                return true;
            }
            return false;
        });
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, notifyItemChanged redraws the added row without a change
        // animation.
        mRecyclerView.setItemAnimator(null);
        mAdapter = new SearchContactsListAdapter(this);
        mAdapter.setEmptyView(EmptyViewUtils.getEmptyViewHaveIcon(this, "暂无搜索结果，换个关键词试试叭~", mRecyclerView, R.mipmap.icon_no_search_result, null));
        mRecyclerView.setAdapter(mAdapter);
        // Registers iv_add so its clicks reach the child-click listener below.
        mAdapter.addChildClickViewIds(R.id.iv_add);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_add) {
                if (ProfileManager.getInstance().isLogin()) {
                    index = position;
                    // Status 2 is the value applyFriendsRequest sets after a successful add, so an
                    // already-added row opens no dialog.
                    if (mAdapter.getItem(position).getFriendStatus() != 2) {
                        showApplyFriendsDialog(mAdapter.getItem(position).getUserId());
                    }
                } else {
                    // When not logged in, the one-key login flow starts instead of the dialog, and
                    // index is left unchanged.
                    OneKeyLogin oneKeyLogin = new OneKeyLogin(this, 0);
                    oneKeyLogin.initOneKeyLogin();
                }
            }
        });
    }

    private void initInjectorWithKeyword() {
        DaggerSearchContactsListComponent.builder()
                .applicationComponent(getAppComponent())
                .searchContactsListModule(new SearchContactsListModule(this, keyword))
                .build()
                .inject(this);
    }

    /**
     * 申请添加好友对话框
     *
     * @param userId 用户id
     */
    private void showApplyFriendsDialog(String userId) {
        // A new dialog is built each time; the field keeps only the latest, which
        // applyFriendsRequest dismisses.
        applyFriendsDialog = new ApplyFriendsDialog(this);
        applyFriendsDialog.show();
        EditText editText = applyFriendsDialog.findViewById(R.id.et_apply_info);
        // The message starts as '我是', followed by the user name when there is one.
        if (!TextUtils.isEmpty(ProfileManager.getInstance().getUserModel().userName)) {
            editText.setText("我是" + ProfileManager.getInstance().getUserModel().userName);
        } else {
            editText.setText("我是");
        }
        applyFriendsDialog.setNoOnclickListener(applyFriendsDialog::dismiss);
        applyFriendsDialog.setYesOnclickListener(() -> {
            // Only a fully empty message is refused; a message of only spaces passes this check
            // and is trimmed to empty when sent.
            if (TextUtils.isEmpty(editText.getText().toString())) {
                ToastUtils.showToast("请填写验证信息");
            } else {
                mPresenter.applyFriendsRequest(Integer.parseInt(userId), editText.getText().toString().trim());
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // With no keyword nothing is requested, so the list stays empty until the user searches.
        if (!TextUtils.isEmpty(keyword)) {
            mPresenter.getData(isRefresh);
        }
    }

    @Override
    public void loadData(SearchUserListBean searchUserListBean) {
        // A null data block is ignored, and the list keeps what it showed.
        if (searchUserListBean.getData() != null) {
            if (!EmptyUtils.isEmpty(searchUserListBean.getData().getItems())) {
                mAdapter.setList(searchUserListBean.getData().getItems());
            } else {
                // An empty result clears the list and turns on the empty view.
                mAdapter.setUseEmpty(true);
                mAdapter.setList(null);
            }
        }
    }

    @Override
    public void loadMoreData(SearchUserListBean searchUserListBean) {
        if (searchUserListBean.getData() != null) {
            if (!EmptyUtils.isEmpty(searchUserListBean.getData().getItems())) {
                mAdapter.addData(searchUserListBean.getData().getItems());
            } else {
                // An empty page ends paging, and the footer shows that there is no more data.
                loadNoData();
            }
        }
    }

    @Override
    public void loadNoData() {
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void applyFriendsRequest(ApplyFriendRequestBean applyFriendRequestBean) {
        if (applyFriendRequestBean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            // Status 2 means the users are now friends: the row is marked so its button opens no
            // dialog. Any other status means a request was sent.
            if (applyFriendRequestBean.getData().getStatus() == 2) {
                ToastUtils.showToast("添加好友成功");
                mAdapter.getItem(index).setFriendStatus(2);
                mAdapter.notifyItemChanged(index);
            } else {
                ToastUtils.showToast("已发送申请");
            }
            applyFriendsDialog.dismiss();
        } else {
            // On a failure code the dialog stays open and the server's message is shown.
            ToastUtils.showToast(applyFriendRequestBean.getMessage());
        }
    }
}
