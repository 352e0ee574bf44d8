/*
 * Shows the messaging hub: badges for unread likes and friend requests, the newest pending friend
 * request with pass and ignore buttons, and a list of one-to-one conversations loaded through the
 * IM UI kit. The presenter fetches data over the network and calls back into the IMessageView
 * methods here, which update the views. The dataBean field holds the newest request, and the
 * profile, pass and ignore click listeners act on it. initInjector, onResume, the 727 broadcast
 * and each successful verify all re-request both the newest request and the counts.
 */
package com.peltanix.science.ui.contacts.message;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.peltanix.science.R;
import com.peltanix.science.bean.CommPersonalInfoBean;
import com.peltanix.science.bean.FriendsRequestCountBean;
import com.peltanix.science.bean.NewestFriendsRequestBean;
import com.peltanix.science.bean.ShareCodeBean;
import com.peltanix.science.bean.VerifyFriendsBean;
import com.peltanix.science.injector.components.DaggerMessageComponent;
import com.peltanix.science.injector.modules.MessageModule;
import com.peltanix.science.module.BaseActivity;
import com.peltanix.science.net.IRequestApi;
import com.peltanix.science.ui.contacts.message.like.LikeActivity;
import com.peltanix.science.ui.me.groupChat.GroupChatMessageDetailActivity;
import com.peltanix.science.utils.IntentUtils;
import com.peltanix.science.utils.ShareUtils;
import com.peltanix.science.utils.StatusBarUtil;
import com.peltanix.science.utils.ToastUtils;
import com.peltanix.science.widget.PersonalInfoView;
import com.peltanix.science.widget.TitleView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.ILoadConversationCallback;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

/**
 * Views are bound by ButterKnife into the annotated fields below, and mPresenter, inherited from
 * BaseActivity, is set by the Dagger injection in initInjector.
 */
public class MessageActivity extends BaseActivity<MessagePresenter> implements IMessageView {
    @BindView(R.id.tv_title)
    TitleView mTvTitle;
    @BindView(R.id.linear_like)
    LinearLayout mLinearLike;
    @BindView(R.id.tv_like_count)
    TextView mTvLikeCount;
    @BindView(R.id.linear_see_all)
    LinearLayout mLinearSeeAll;
    @BindView(R.id.tv_friend_request_count)
    TextView mTvFriendRequestCount;
    @BindView(R.id.linear_friend_request)
    LinearLayout mLinearFriendRequest;
    @BindView(R.id.pl_view)
    PersonalInfoView mPlView;
    @BindView(R.id.iv_ignore)
    ImageView mIvIgnore;
    @BindView(R.id.iv_pass)
    ImageView mIvPass;
    @BindView(R.id.tv_verify_info)
    TextView mTvVerifyInfo;
    @BindView(R.id.conversation_list)
    ConversationListLayout mConversationList;
    @BindView(R.id.linear_empty_conversation_list)
    LinearLayout mLinearEmptyConversationList;
    private int unLikeCount;
    /**
     * Newest pending friend request, set only by newestFriendRequest. The avatar, name, pass and
     * ignore listeners read its user id and request id at click time. A later response with a
     * failing code or null data leaves the previous request in place.
     */
    private NewestFriendsRequestBean.DataBean dataBean;

    public static MessageActivity newInstance() {
        return new MessageActivity();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_message;
    }

    @Override
    protected void initInjector() {
        // Builds the component from the app component and a module wrapping this view, then
        // injects mPresenter. The two requests below use mPresenter, so they must come after
        // inject.
        DaggerMessageComponent.builder()
                .applicationComponent(getAppComponent())
                .messageModule(new MessageModule(this))
                .build()
                .inject(this);
        mPresenter.getNewestFriendsRequest();
        mPresenter.getFriendsRequestCount();
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtil.setStatusBarMode(this, true, R.color.dt_color_white);
        // Both requests repeat on every resume, so the badges and the newest request reflect
        // changes made while the screen was not in front.
        mPresenter.getNewestFriendsRequest();
        mPresenter.getFriendsRequestCount();
        // Reloads conversations from sequence 0 only to decide whether the empty placeholder
        // shows. The provider is not given to the adapter here.
        ConversationManagerKit.getInstance().loadConversation(0, new ILoadConversationCallback() {
            @Override
            public void onSuccess(ConversationProvider conversationProvider, boolean isFinished, long nextSeq) {

                if (conversationProvider.getDataSource().size() == 0) {
                    mLinearEmptyConversationList.setVisibility(View.VISIBLE);
                } else {
                    mLinearEmptyConversationList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // On failure the placeholder keeps its previous visibility and a long toast is
                // shown.
                ToastUtil.toastLongMessage("加载消息失败");
            }
        });
    }

    /**
     * Converts a conversation row into a ChatInfo and opens GroupChatMessageDetailActivity with it
     * under the "chatInfo" extra, for group and one-to-one rows alike. A one-to-one row gets an
     * empty group type, while a group row copies its own.
     */
    private void startChatActivity(ConversationInfo conversationInfo) {
        ChatInfo info = new ChatInfo();
        // 2 = group chat, 1 = one-to-one chat
        info.setType(conversationInfo.isGroup() ? 2 : 1);
        info.setGroupType(conversationInfo.isGroup() ? conversationInfo.getGroupType() : "");
        info.setId(conversationInfo.getId());
        info.setChatName(conversationInfo.getTitle());
        info.setDraft(conversationInfo.getDraft());
        Intent intent = new Intent(this, GroupChatMessageDetailActivity.class);
        intent.putExtra("chatInfo", info);
        startActivity(intent);
    }

    @Override
    protected void initViews() {
        mTvTitle.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A fresh adapter is attached before the load, so the callback below can hand it the
        // filtered provider.
        IConversationAdapter adapter = new ConversationListAdapter();
        mConversationList.setAdapter(adapter);

        // Loads the first page of conversations and deletes each group conversation from the
        // provider before the adapter sees it.
        ConversationManagerKit.getInstance().loadConversation(0, new ILoadConversationCallback() {
            @Override
            public void onSuccess(ConversationProvider conversationProvider, boolean isFinished, long nextSeq) {
                // The index steps back after a deletion, since removal shifts later items down.
                for (int i = 0; i < conversationProvider.getDataSource().size(); i++) {

                    // Trace for rows [group A, single B, group C]: at i=0, A is deleted, i drops
                    // to -1 and then steps back to 0 on [B, C]. B is kept. At i=1, C is deleted.
                    // The loop ends with [B].
                    if (conversationProvider.getDataSource().get(i).isGroup()) {
                        conversationProvider.deleteConversation(conversationProvider.getDataSource().get(i).getConversationId());
                        i--;

                    }
                }

                // The provider reaches the adapter only after filtering, so group rows are never
                // bound.
                adapter.setDataProvider(conversationProvider);

                // A page holding only group conversations counts as empty here, because they were
                // all deleted above.
                if (conversationProvider.getDataSource().size() == 0) {
                    mLinearEmptyConversationList.setVisibility(View.VISIBLE);
                } else {
                    mLinearEmptyConversationList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage("加载消息失败");
            }
        });
        mConversationList.setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                startChatActivity(messageInfo);
            }
        });
        mConversationList.setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo messageInfo) {

            }
        });

        // The avatar and the name inside mPlView both open the profile of whichever requester
        // dataBean holds when tapped.
        mPlView.findViewById(R.id.iv_user_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.intentUserInfo(MessageActivity.this, dataBean.getUserId());
            }
        });

        mPlView.findViewById(R.id.tv_user_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtils.intentUserInfo(MessageActivity.this, dataBean.getUserId());
            }
        });

        mLinearSeeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full list of friend requests through BaseActivity.startIntent.
                startIntent(FriendsRequestListActivity.class);
            }
        });

        mIvIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignore sends status 3 with the shown request's id. verifyFriendsRequest below
                // treats a returned status 3 as ignored.
                mPresenter.verifyFriendsRequest(3, dataBean.getId());
            }
        });

        mIvPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pass sends status 2. A returned status 2 shows a toast, sends the greeting
                // message and hides the empty placeholder.
                mPresenter.verifyFriendsRequest(2, dataBean.getId());
            }
        });
        mLinearLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startIntent(LikeActivity.class);
            }
        });
    }



    @Override
    public void getShareCode(ShareCodeBean shareCodeBean) {
        // On a success code with data, the H5 URL goes both into the share text and in as the link
        // argument of shareInviteCode. A success code with null data does nothing. Any other code
        // shows the server message as a toast.
        if (shareCodeBean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (shareCodeBean.getData() != null) {
                String info = "我邀请您加入络绎科学，点击下方链接下载注册吧\n" + "下载链接：" + shareCodeBean.getData().getH5Url();
                ShareUtils.shareInviteCode(this, 1, "我邀请您下载络绎科学APP", "专注于科学服务的工具型社区", "", shareCodeBean.getData().getH5Url(), info, 11, 7);
            }

        } else {
            ToastUtils.showToast(shareCodeBean.getMessage());
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void onReceiveBroadcast(int broadcastType, Bundle bundle) {
        super.onReceiveBroadcast(broadcastType, bundle);
        // Type 727 triggers the same two refreshes as onResume. Every type still reaches the base
        // handler first.
        if (broadcastType == 727) {
            mPresenter.getNewestFriendsRequest();
            mPresenter.getFriendsRequestCount();
        }
    }

    @Override
    public void newestFriendRequest(NewestFriendsRequestBean bean) {
        // A non-success code or null data leaves both the card and dataBean unchanged.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData() != null) {
                dataBean = bean.getData();
                // The card hides only when avatar, real name, workplace and job title are all
                // empty. For example, a request with only a workplace shows the card, with the
                // profile view made invisible below.
                if (TextUtils.isEmpty(dataBean.getAvatar()) && TextUtils.isEmpty(dataBean.getRealName()) && TextUtils.isEmpty(dataBean.getWorkplace()) && TextUtils.isEmpty(dataBean.getJobTitle())) {
                    mLinearFriendRequest.setVisibility(View.GONE);
                } else {
                    mLinearFriendRequest.setVisibility(View.VISIBLE);
                    // The profile view is filled only when both avatar and real name are present.
                    // Otherwise it is hidden, so it never shows the previous requester.
                    if (dataBean.getAvatar() != null && !TextUtils.isEmpty(dataBean.getAvatar()) && dataBean.getRealName() != null && !TextUtils.isEmpty(dataBean.getRealName())) {
                        mPlView.setVisibility(View.VISIBLE);
                        mPlView.setInfoIncludingAll(new CommPersonalInfoBean(dataBean.getAvatar(), dataBean.getRealName(),
                                dataBean.getShowInfo(), dataBean.getCertStatus(), 0));
                    } else {
                        // INVISIBLE rather than GONE keeps the profile's space in the card layout.
                        mPlView.setVisibility(View.INVISIBLE);
                    }
                    // A null validation message shows a fixed placeholder text. An empty string is
                    // appended as it is.
                    mTvVerifyInfo.setText(dataBean.getValidMessages() == null ? "验证信息：暂无" : "验证信息：" + dataBean.getValidMessages());
                }
            }
        }
    }

    @Override
    public void friendRequestCount(FriendsRequestCountBean bean) {
        // Each badge shows only for a count above zero, as plain digits. For example, 0 requests
        // and 5 likes hides the friend badge and shows "5" on the like badge. Null data hides both
        // badges, while a non-success code changes neither.
        if (bean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (bean.getData() != null) {
                int unFriendCount = bean.getData().getUnReadFriendCount();
                int unLikeCount = bean.getData().getUnReadLikeMeCount();
                if (unFriendCount > 0) {
                    mTvFriendRequestCount.setVisibility(View.VISIBLE);
                    mTvFriendRequestCount.setText(unFriendCount + "");
                } else {
                    mTvFriendRequestCount.setVisibility(View.GONE);
                }
                if (unLikeCount > 0) {
                    mTvLikeCount.setVisibility(View.VISIBLE);
                    mTvLikeCount.setText(unLikeCount + "");
                } else {
                    mTvLikeCount.setVisibility(View.GONE);
                }
            } else {
                mTvFriendRequestCount.setVisibility(View.GONE);
                mTvLikeCount.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void verifyFriendsRequest(VerifyFriendsBean verifyFriendsBean) {
        // Only a success code is handled. A status of 2 or 3 gets its own toast, and any status
        // triggers the refresh below.
        if (verifyFriendsBean.getCode() == IRequestApi.WEB_RESP_CODE_SUCCESS) {
            if (verifyFriendsBean.getData().getStatus() == 2) {
                ToastUtils.showToast("好友已添加");
                // The user id is read from dataBean when the response arrives, so it belongs to
                // the request shown at that moment.
                sendCTCMessage(dataBean.getUserId());
                mLinearEmptyConversationList.setVisibility(View.GONE);
            } else if (verifyFriendsBean.getData().getStatus() == 3) {
                ToastUtils.showToast("好友请求已忽略");
            }
            // Both requests repeat after every successful verify, so the card and the badges
            // reflect the updated pending list.
            mPresenter.getNewestFriendsRequest();
            mPresenter.getFriendsRequestCount();
        }
    }

    /**
     * Sends a fixed one-to-one text message to accountId through the IM SDK's V2TIMManager. Both
     * callbacks are empty, so the outcome of the send never reaches the UI.
     */
    public void sendCTCMessage(String accountId) {
        V2TIMManager.getInstance().sendC2CTextMessage("我通过了你的好友请求", accountId, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }
}
