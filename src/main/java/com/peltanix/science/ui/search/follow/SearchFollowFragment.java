/*
 * Shows the user search results for the keyword held by SearchAllActivity as a refreshable, paged
 * list, and lets the user add or chat with each listed user. The fragment gets a
 * SearchFollowPresenter by injection. It asks the presenter for page one on resume and on refresh,
 * and for further pages on load-more. The presenter answers through loadData, loadMoreData and
 * loadNoData. Tapping a row's add icon opens a chat when that user is already a friend; otherwise
 * it opens a dialog whose confirm button sends a friend request through the presenter. The
 * response arrives in applyFriendsRequest, which uses the row position saved in index at tap time
 * to update that row.
 */
package com.peltanix.science.ui.search.follow;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.peltanix.science.R;
import com.peltanix.science.adapter.SearchContactsListAdapter;
import com.peltanix.science.bean.ApplyFriendRequestBean;
import com.peltanix.science.bean.SearchUserListBean;
import com.peltanix.science.cache.ProfileManager;
import com.peltanix.science.injector.components.DaggerSearchFollowComponent;
import com.peltanix.science.injector.modules.SearchFollowModule;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.login.OneKeyLogin;
import com.peltanix.science.ui.me.groupChat.GroupChatMessageDetailActivity;
import com.peltanix.science.ui.search.SearchAllActivity;
import com.peltanix.science.utils.ApplyFriendsDialog;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.IntentUtils;
import com.peltanix.science.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class SearchFollowFragment extends BaseFragment<SearchFollowPresenter> implements ILoadDataView<SearchUserListBean>, ISearchFollowView {

    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    private SearchContactsListAdapter mAdapter;
    private ApplyFriendsDialog applyFriendsDialog;
    private final int unFollowIndex = 0;
    private final int followIndex = 0;

    /**
     * Adapter position of the row whose add icon was last tapped while logged in;
     * applyFriendsRequest reads it when the response arrives to mark that row as a friend, so it
     * must still point at that row by then.
     */
    private int index;

    public static SearchFollowFragment newInstance() {
        return new SearchFollowFragment();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.layout_with_refresh_no_title;
    }

    @Override
    protected void initInjector() {
        // Builds the component with the search text SearchAllActivity currently holds; injection
        // fills mPresenter, which getData and the click handlers rely on.
        DaggerSearchFollowComponent.builder()
                .applicationComponent(getAppComponent())
                .searchFollowModule(new SearchFollowModule(this, SearchAllActivity.getInstance().searchInfo))
                .build()
                .inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the injection on every resume with the search text current at that moment, then
        // reloads page one; passing false makes the presenter show its full loading view rather
        // than relying on the pull-to-refresh header.
        DaggerSearchFollowComponent.builder()
                .applicationComponent(getAppComponent())
                .searchFollowModule(new SearchFollowModule(this, SearchAllActivity.getInstance().searchInfo))
                .build()
                .inject(this);
        mPresenter.getData(false);
    }

    @Override
    protected void initViews() {
        // Pull-to-refresh reloads page one without the loading view; load-more asks the presenter
        // for the page after the last one loaded.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        //解决调用 notifyItemChanged 闪烁问题 (取消默认动画)
        mRecyclerView.setItemAnimator(null);
        mAdapter = new SearchContactsListAdapter(getActivity());
        // The adapter shows this view when the list is empty; loadData turns it on explicitly when
        // a search returns no items.
        mAdapter.setEmptyView(EmptyViewUtils.getEmptyViewHaveIcon(getActivity(), "暂无搜索结果，换个关键词试试叭~", mRecyclerView, R.mipmap.icon_no_search_result, null));
        mRecyclerView.setAdapter(mAdapter);
        // Only these three views in each row trigger the child-click listener below; taps
        // elsewhere in a row are not handled here.
        mAdapter.addChildClickViewIds(R.id.iv_add, R.id.iv_user_head, R.id.tv_user_name);

        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_add: {
                        // Adding or chatting requires a logged-in user; otherwise the one-key
                        // login flow starts and index is left unchanged.
                        if (ProfileManager.getInstance().isLogin()) {
                            index = position;
                            // A friend status of 2 means the user is already a friend, so the icon
                            // opens a chat; any other status opens the friend-request dialog.
                            // applyFriendsRequest sets this status to 2 after an accepted request,
                            // so the same icon then leads to chat.
                            if (mAdapter.getItem(position).getFriendStatus() == 2) {
                                //2好友
                                ChatInfo chatInfo = new ChatInfo();
                                chatInfo.setType(1);        //设置聊天类型
                                chatInfo.setGroupType("");
                                chatInfo.setId(mAdapter.getItem(position).getUserId());
                                chatInfo.setChatName(mAdapter.getItem(position).getRealName());          //设置聊天会话名称
                                // The chat screen receives the ChatInfo, holding the user's id and
                                // real name, as the extra "chatInfo".
                                Intent intentChat = new Intent(getContext(), GroupChatMessageDetailActivity.class);
                                intentChat.putExtra("chatInfo", chatInfo);
                                startActivity(intentChat);
                            } else {
                                showApplyFriendsDialog(mAdapter.getItem(position).getUserId());
                            }
                        } else {
                            //未登陆 登陆
                            OneKeyLogin oneKeyLogin = new OneKeyLogin(getActivity(), 0);
                            oneKeyLogin.initOneKeyLogin();
                        }
                    }
                    break;
                    // Tapping the avatar or the name opens that user's profile, with no login
                    // check.
                    case R.id.iv_user_head:
                    case R.id.tv_user_name: {
                        //跳转个人用户信息
                        IntentUtils.intentUserInfo(getActivity(), mAdapter.getItem(position).getUserId());
                    }
                    break;
                }
            }
        });
    }


    /**
     * 申请添加好友对话框
     *
     * @param userId 用户id
     */
    private void showApplyFriendsDialog(String userId) {
        // Each call creates a new dialog and keeps it in applyFriendsDialog, so that
        // applyFriendsRequest can close the dialog for the latest request.
        applyFriendsDialog = new ApplyFriendsDialog(getContext());
        applyFriendsDialog.show();
        EditText editText = applyFriendsDialog.findViewById(R.id.et_apply_info);
        // Fills the message field with a self-introduction followed by the logged-in user's name,
        // or with the introduction alone when the name is empty.
        if (!TextUtils.isEmpty(ProfileManager.getInstance().getUserModel().userName)) {
            editText.setText("我是" + ProfileManager.getInstance().getUserModel().userName);
        } else {
            editText.setText("我是");
        }
        applyFriendsDialog.setNoOnclickListener(applyFriendsDialog::dismiss);
        // Confirm does not close the dialog. It stays open until applyFriendsRequest receives a
        // success code, so a rejected request can be edited and sent again.
        applyFriendsDialog.setYesOnclickListener(() -> {
            if (TextUtils.isEmpty(editText.getText().toString())) {
                ToastUtils.showToast("请填写验证信息");
            } else {
                // userId must be a decimal integer string, because Integer.parseInt throws
                // NumberFormatException otherwise; the message is trimmed before sending.
                mPresenter.applyFriendsRequest(Integer.parseInt(userId), editText.getText().toString().trim());
            }
        });
    }


    @Override
    protected void updateViews(boolean isRefresh) {
        mPresenter.getData(isRefresh);
    }

    @Override
    public void loadData(SearchUserListBean searchUserListBean) {
        // A response with null data leaves the list unchanged. An empty item list clears the
        // adapter and turns on its empty view, so a new search with no matches does not keep
        // showing the previous results.
        if (searchUserListBean.getData() != null) {
            if (!EmptyUtils.isEmpty(searchUserListBean.getData().getItems())) {
                mAdapter.setList(searchUserListBean.getData().getItems());
            } else {
                mAdapter.setUseEmpty(true);
                mAdapter.setList(null);
            }
        }
    }

    @Override
    public void loadMoreData(SearchUserListBean searchUserListBean) {
        // Items from a later page are added after those already shown; an empty page marks the
        // end, so the footer stops offering more loads.
        if (searchUserListBean.getData() != null) {
            if (!EmptyUtils.isEmpty(searchUserListBean.getData().getItems())) {
                mAdapter.addData(searchUserListBean.getData().getItems());
            } else {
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
        // Only a success code closes the dialog; any other code shows the server message and
        // leaves the dialog open. Within a success, data status 2 means the friendship was
        // accepted at once, so the row at index is switched to friend and redrawn; any other
        // status only reports that the request was sent.
        if (applyFriendRequestBean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (applyFriendRequestBean.getData().getStatus() == 2) {
                //2已同意
                ToastUtils.showToast("添加好友成功");
                // The accepted user is told by an IM text message sent to their userId.
                sendCTCMessage(mAdapter.getItem(index).getUserId());

                mAdapter.getItem(index).setFriendStatus(2);
                // Redraws only this row, so its add icon now follows the friend branch of the
                // click handler.
                mAdapter.notifyItemChanged(index);
            } else {
                ToastUtils.showToast("已发送申请");
            }
            applyFriendsDialog.dismiss();
        } else {
            ToastUtils.showToast(applyFriendRequestBean.getMessage());
        }
    }

    public void sendCTCMessage(String userId) {
        // Sends a fixed text message through the Tencent IM SDK saying the friend request was
        // accepted; neither callback changes the UI.
        V2TIMManager.getInstance().sendC2CTextMessage("我通过了你的好友请求", userId, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {

            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {

            }
        });
    }

}
