/*
 * Shows one paged list of interest relations, chosen by the type argument (1 or 2). The type is
 * read from the arguments and passed to the injected presenter. The presenter loads pages and
 * calls back loadData, loadMoreData or loadNoData. Pull to refresh reloads page one, and pulling
 * up asks for the next page. Tapping the chat icon opens a chat at once for type 2. For type 1 it
 * first sends a greeting and calls the presenter with the item's chattoId, and the chat opens only
 * when contactsLikeCommunicate reports success. Tapping a row, avatar or linear area opens a
 * talent detail or a chance page, depending on the item's talentShowStatus.
 */
package com.peltanix.science.ui.contacts.message.like;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.peltanix.science.R;
import com.peltanix.science.adapter.ContactsLikeListAdapter;
import com.peltanix.science.bean.ChanceDetailBean;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.ContactsLikeListBean;
import com.peltanix.science.injector.components.DaggerLikeComponent;
import com.peltanix.science.injector.modules.LikeModule;
import com.peltanix.science.module.BaseFragment;
import com.peltanix.science.module.ILoadDataView;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.contacts.chance.MoreChanceActivity;
import com.peltanix.science.ui.contacts.talents.TalentsDetailActivity;
import com.peltanix.science.ui.me.groupChat.GroupChatMessageDetailActivity;
import com.peltanix.science.utils.EmptyUtils;
import com.peltanix.science.utils.EmptyViewUtils;
import com.peltanix.science.utils.TextAndPictureUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

public class LikeFragment extends BaseFragment<LikePresenter> implements ILoadDataView<ContactsLikeListBean>, ILikeView {
    @BindView(R.id.recycler_layout)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    private ContactsLikeListAdapter mAdapter;
    // 1: people interested in me, 2: people I am interested in
    private int type = 0;
    /**
     * userId and userName hold the last chat-icon tap, so contactsLikeCommunicate can open that
     * chat once the server replies.
     */
    private String userId;
    private String userName;

    /**
     * Puts type into the arguments, so it survives fragment recreation and is read back in
     * initInjector.
     */
    public static LikeFragment newInstance(int type) {
        LikeFragment mFragment = new LikeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.layout_with_refresh_no_title;
    }

    @Override
    protected void initInjector() {
        // Read before the component is built, because LikeModule takes the type to create the
        // presenter.
        type = getArguments().getInt("type");
        DaggerLikeComponent.builder()
                .applicationComponent(getAppComponent())
                .likeModule(new LikeModule(this, type))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        // A refresh reloads from page one, while load more asks the presenter for its next page.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> mPresenter.getData(true));
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> mPresenter.getMoreData());
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setItemAnimator(null);
        mAdapter = new ContactsLikeListAdapter(getActivity(), type);

        // Only the type 1 list gets the tip header, and each type gets its own empty-state text.
        if (type == 1) {
            View headerView = getLayoutInflater().inflate(R.layout.header_contacts_like, null);
            TextView mTvTipHeader = headerView.findViewById(R.id.tv_tip);
            mTvTipHeader.setText(TextAndPictureUtil.getText(getActivity(), "提示：点击【可以聊聊】，视为双方均已相互感兴趣，即无需加好友就可以在线聊天。", R.mipmap.icon_contacts_like_tip));

            mAdapter.addHeaderView(headerView);
            mAdapter.setEmptyView(EmptyViewUtils.getEmptyView(getActivity(), "还没有人对你感兴趣呢~", mRecyclerView, R.mipmap.ic_launcher, null));
        } else {
            mAdapter.setEmptyView(EmptyViewUtils.getEmptyView(getActivity(), "你还没有感兴趣的人/机会呢~", mRecyclerView, R.mipmap.ic_launcher, null));
        }
        mRecyclerView.setAdapter(mAdapter);

        // Only views with these three ids raise child-click events.
        mAdapter.addChildClickViewIds(R.id.iv_communicate, R.id.iv_user_head, R.id.linear);
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.iv_communicate :
                    // Stored in fields rather than locals, because the type 1 path opens the chat
                    // later from the server callback.
                    userId = mAdapter.getItem(position).getUserInfo().getUserId();
                    userName = mAdapter.getItem(position).getUserInfo().getRealName();

                    if(type == 1) {
                        // For type 1, only items with status 0 react, and any other status makes
                        // the tap do nothing. With status 0 it sends a greeting to the other user
                        // and then reports the contact to the server.
                        if (mAdapter.getItem(position).getStatus() == 0) {
                            sendCTCMessage(userId, "我们已相互表达了感兴趣，现在可以开始聊天啦~");
                            mPresenter.contactsLikeCommunicate(mAdapter.getItem(position).getChattoId());
                        }
                    } else {
                        // Type 2 opens the chat straight away, with no server call.
                        setChatInfo(userId, userName);
                    }
                    break;
                case R.id.iv_user_head :
                case R.id.linear:
                    // A talentShowStatus of 1 opens the talent detail keyed by targetId. Any other
                    // value copies the row's user info into a ChanceDetailBean user object and
                    // passes it to MoreChanceActivity.
                    if (mAdapter.getItem(position).getTalentShowStatus() == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("talentId", mAdapter.getItem(position).getTargetId());
                        startIntent(TalentsDetailActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        // Only the eight fields set here are filled in the bean that goes into the
                        // bundle as Serializable.
                        ChanceDetailBean.DataBean.UserInfoBean userInfoBean = new ChanceDetailBean.DataBean.UserInfoBean();
                        userInfoBean.setAvatar(mAdapter.getItem(position).getUserInfo().getAvatar());
                        userInfoBean.setCertStatus(mAdapter.getItem(position).getUserInfo().getCertStatus());
                        userInfoBean.setIsBoss(mAdapter.getItem(position).getUserInfo().getIsBoss());
                        userInfoBean.setJobTitle(mAdapter.getItem(position).getUserInfo().getJobTitle());
                        userInfoBean.setRealName(mAdapter.getItem(position).getUserInfo().getRealName());
                        userInfoBean.setShowInfo(mAdapter.getItem(position).getUserInfo().getShowInfo());
                        userInfoBean.setUserId(mAdapter.getItem(position).getUserInfo().getUserId());
                        userInfoBean.setWorkplace(mAdapter.getItem(position).getUserInfo().getWorkplace());
                        bundle.putSerializable("userInfo", userInfoBean);
                        startIntent(MoreChanceActivity.class, bundle);
                    }
                    break;
                default:
                    break;
            }
        });
        // Whole-row taps follow the same talent/chance rule as the avatar and linear area, and
        // both type branches pass the same targetId.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (mAdapter.getItem(position).getTalentShowStatus() == 1) {
                    Bundle bundle = new Bundle();
                    if(type == 1) {
                        bundle.putInt("talentId", mAdapter.getItem(position).getTargetId());
                    } else {
                        bundle.putInt("talentId", mAdapter.getItem(position).getTargetId());
                    }

                    startIntent(TalentsDetailActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();

                    ChanceDetailBean.DataBean.UserInfoBean userInfoBean = new ChanceDetailBean.DataBean.UserInfoBean();
                    userInfoBean.setAvatar(mAdapter.getItem(position).getUserInfo().getAvatar());
                    userInfoBean.setCertStatus(mAdapter.getItem(position).getUserInfo().getCertStatus());
                    userInfoBean.setIsBoss(mAdapter.getItem(position).getUserInfo().getIsBoss());
                    userInfoBean.setJobTitle(mAdapter.getItem(position).getUserInfo().getJobTitle());
                    userInfoBean.setRealName(mAdapter.getItem(position).getUserInfo().getRealName());
                    userInfoBean.setShowInfo(mAdapter.getItem(position).getUserInfo().getShowInfo());
                    userInfoBean.setUserId(mAdapter.getItem(position).getUserInfo().getUserId());
                    userInfoBean.setWorkplace(mAdapter.getItem(position).getUserInfo().getWorkplace());
                    bundle.putSerializable("userInfo", userInfoBean);
                    startIntent(MoreChanceActivity.class, bundle);
                }
            }
        });
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Delegates to the presenter, whose getData always requests page one.
        mPresenter.getData(isRefresh);
    }

    @Override
    public void loadData(ContactsLikeListBean data) {
        // A null data block and an empty item list both clear the list and turn the empty view on,
        // so a refresh that returns nothing replaces the earlier rows.
        if (data.getData() != null) {
            if (!EmptyUtils.isEmpty(data.getData().getItems())) {
                mAdapter.setList(data.getData().getItems());
            } else {
                mAdapter.setUseEmpty(true);
                mAdapter.setList(null);
            }
        } else {
            mAdapter.setUseEmpty(true);
            mAdapter.setList(null);
        }
    }

    @Override
    public void loadMoreData(ContactsLikeListBean data) {
        // Non-empty pages are appended; a missing or empty page ends paging through loadNoData.
        if (data.getData() != null) {
            if (!EmptyUtils.isEmpty(data.getData().getItems())) {
                mAdapter.addData(data.getData().getItems());
            } else {
                loadNoData();
            }
        } else {
            loadNoData();
        }
    }

    @Override
    public void loadNoData() {
        // Marks the footer as having no more data, which ends the pull-up loading.
        mSmartRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void contactsLikeCommunicate(CommonJavaDataBean bean) {
        // Only a success code opens the chat; other codes leave the screen unchanged.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            setChatInfo(userId, userName);
        }
    }

    public void setChatInfo(String userId, String userName) {
        // Passes the target's id and display name to the chat screen in a ChatInfo extra.
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(1);
        chatInfo.setGroupType("");
        chatInfo.setId(userId);
        chatInfo.setChatName(userName);
        Intent intentChat = new Intent(getContext(), GroupChatMessageDetailActivity.class);
        intentChat.putExtra("chatInfo", chatInfo);
        startActivity(intentChat);
    }

    public static void sendCTCMessage(String userId, String content) {
        // Sends a plain text message through V2TIMManager without waiting for it. Both callbacks
        // are empty, so the caller goes on whether the send succeeds or not.
        V2TIMManager.getInstance().sendC2CTextMessage(content, userId, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
            }
        });
    }
}
