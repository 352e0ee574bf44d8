/*
 * Screen that lists incoming friend requests and lets the user open the sender's profile, accept a
 * request or ignore it. Pull-to-refresh and load-more are wired to the presenter's getData and
 * getMoreData, and the results come back through loadData, loadMoreData and loadNoData. Accept and
 * ignore decisions return through verifyFriendsRequest, which reloads the first page on success.
 * On acceptance it also sends the new friend a text message over the Tencent IM SDK, using the
 * friendId saved at click time.
 */
package com.peltanix.science.ui.contacts.message;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.adapter.VerifyFriendsRequestListAdapter;
import com.peltanix.science.bean.FriendsRequestListBean;
import com.peltanix.science.bean.VerifyFriendsBean;
import com.peltanix.science.injector.components.DaggerFriendsRequestListComponent;
import com.peltanix.science.injector.modules.FriendsRequestListModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.IntentUtils;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

/**
 * <p>Description  : 好友请求列表.</p>
 */
public class FriendsRequestListActivity extends BaseActivity<FriendsRequestListPresenter> implements ILoadDataView<FriendsRequestListBean>, IFriendsRequestListView {
    @BindView(R.id.refresh_layout) SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recycler_layout) RecyclerView mRecyclerView;
    @BindView(R.id.tv_title) TitleView mTvTitle;
    private VerifyFriendsRequestListAdapter mAdapter;
    private int verifyPosition = 0;
    /**
     * User id of the request last accepted; it is set on the pass click and read when the
     * verification reply arrives, to address the greeting message.
     */
    private int friendId;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_friends_request_list;
    }

    @Override
    protected void initInjector() {
        DaggerFriendsRequestListComponent.builder()
                .applicationComponent(getAppComponent())
                .friendsRequestListModule(new FriendsRequestListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        mTvTitle.setTitle("好友请求");
        mTvTitle.setOnBackClickListener(v->{finish();});
        mAdapter = new VerifyFriendsRequestListAdapter(this);
        // A pull-to-refresh reloads from page 1; getData(true) skips the blocking loading
        // indicator because the refresh header already shows progress.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.getData(true);
        });
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPresenter.getMoreData();
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setEmptyView(EmptyViewUtils.getEmptyView(this,"暂无好友请求",mRecyclerView,R.mipmap.ic_launcher,null));
        mRecyclerView.setAdapter(mAdapter);
        // Only these four child ids are reported to the listener below, so a new clickable view in
        // the row must be added here as well.
        mAdapter.addChildClickViewIds(R.id.iv_head,R.id.tv_name,R.id.iv_pass,R.id.iv_ignore);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            verifyPosition = position;
            switch (view.getId()){
                case R.id.iv_head:
                case R.id.tv_name:
                    IntentUtils.intentUserInfo(this,String.valueOf(mAdapter.getItem(position).getUserId()));
                    break;
                case R.id.iv_ignore:
                    // Option 3 ignores the request. It is identified by the row's request id,
                    // which differs from the sender's user id used to open the profile.
                    mPresenter.verifyFriendsRequest(3,mAdapter.getItem(position).getId());
                    break;
                case R.id.iv_pass:
                    // Saved before the call so that verifyFriendsRequest can address the greeting
                    // once the server confirms option 2.
                    friendId = mAdapter.getItem(position).getUserId();
                    mPresenter.verifyFriendsRequest(2,mAdapter.getItem(position).getId());
                    break;
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        mPresenter.getData(isRefresh);
    }

    @Override
    public void loadData(FriendsRequestListBean data) {
        // A missing data object and an empty item list are handled alike: the list is cleared and
        // the empty view with its no-friend-requests text shows.
        if (data.getData()!=null){
            if (!EmptyUtils.isEmpty(data.getData().getItems())){
                mAdapter.setList(data.getData().getItems());
            }else {
                mAdapter.setUseEmpty(true);
                mAdapter.setList(null);
            }
        }else {
            mAdapter.setUseEmpty(true);
            mAdapter.setList(null);
        }

    }

    @Override
    public void loadMoreData(FriendsRequestListBean data) {
        // An empty or missing page ends paging by marking the footer as having no more data.
        if (data.getData() != null && !EmptyUtils.isEmpty(data.getData().getItems()))
            mAdapter.addData(data.getData().getItems());
        else loadNoData();
    }

    @Override
    public void loadNoData() {
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void verifyFriendsRequest(VerifyFriendsBean bean) {
        if (bean.getCode()== IRequestApi.WEB_RESP_CODE_SUCCESS){
            // Status 2 means accepted and 3 means ignored, matching the options sent from the
            // click handler. In either case the list is then refetched from page 1 to reflect the
            // change.
            if (bean.getData().getStatus() == 2){
                ToastUtils.showToast("好友已添加");
                sendCTCMessage(String.valueOf(friendId));
            }else if (bean.getData().getStatus() == 3){
                ToastUtils.showToast("好友请求已忽略");
            }
            mPresenter.getData(true);
        }else ToastUtils.showToast(bean.getMessage());
    }
    /**
     * Sends a fixed text telling the user their request was passed; neither the success nor the
     * failure callback takes any action.
     */
    public void sendCTCMessage(String userId) {
        V2TIMManager.getInstance().sendC2CTextMessage("我通过了你的好友请求", userId, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {

            }

            @Override
            public void onError(int i, String s) {

            }

        });
    }
}
