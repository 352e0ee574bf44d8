/*
 * Lists the user's IM conversations and opens the chosen one in GroupChatMessageDetailActivity.
 * onViewCreated attaches a ConversationListAdapter and loads conversations starting at sequence 0.
 * It shows or hides an empty-state layout depending on whether the loaded provider holds any
 * items, and a load failure only shows a toast. Tapping an item packs a ChatInfo built from the
 * conversation into the intent; long presses do nothing.
 */
package com.peltanix.science.ui.me.groupChat;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.peltanix.science.R;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.ILoadConversationCallback;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

public class GroupChatMessageFragment extends BaseFragment {

    private View mBaseView;
    private ConversationListLayout mConversationList;
    private LinearLayout mLinearEmpty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBaseView = inflater.inflate(R.layout.conversation_layout, container, false);
        return mBaseView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mConversationList = view.findViewById(R.id.conversation_list);
        mLinearEmpty = view.findViewById(R.id.linear_empty);

        final IConversationAdapter adapter = new ConversationListAdapter();
        mConversationList.setAdapter(adapter);
        // The provider from the callback becomes the adapter's data, and its size decides the
        // empty view. For example, zero conversations shows linear_empty and hides nothing else.
        ConversationManagerKit.getInstance().loadConversation(0, new ILoadConversationCallback(){
            @Override
            public void onSuccess(ConversationProvider data, boolean isFinished, long nextSeq) {
                adapter.setDataProvider(data);
                if (data.getDataSource().size() == 0) {
                    mLinearEmpty.setVisibility(View.VISIBLE);
                }
                else {
                    mLinearEmpty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // On error the list keeps its current contents and only a long toast is shown.
                ToastUtil.toastLongMessage("加载消息失败");
            }
        });

        mConversationList.setOnItemClickListener(new ConversationListLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, ConversationInfo conversationInfo) {
                Intent intent = new Intent(getContext(), GroupChatMessageDetailActivity.class);
                intent.putExtra("groupId", conversationInfo.getId());
                // The detail activity reads the chat from the "chatInfo" extra (2 a group, 1 one-to-one).
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(conversationInfo.isGroup() ? 2 : 1);
                chatInfo.setId(conversationInfo.getId());
                // The conversation title becomes the chat name; the detail screen cuts group names
                // longer than 15 characters.
                chatInfo.setChatName(conversationInfo.getTitle());
                intent.putExtra("chatInfo", chatInfo);
                startActivity(intent);
            }
        });

        // Long-press is handled with an empty body, so it has no effect.
        mConversationList.setOnItemLongClickListener(new ConversationListLayout.OnItemLongClickListener() {
            @Override
            public void OnItemLongClick(View view, int position, ConversationInfo messageInfo) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
