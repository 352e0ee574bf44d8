// Stand-in of Tencent's TUIKit (com.tencent.qcloud.tim.uikit, the old UI kit shipped as a source module) for this app:
// a chat (one-to-one or group, as setChatInfo says): its messages (MessageLayout) over an input line
// with a send button. Messages go through the IM replacement (stubs/imsdk); those others send to this
// chat come in while the view is shown.
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupChatLayout extends LinearLayout {
    private final MessageLayout mMessageLayout;
    private final EditText mInput;
    private ChatInfo mChatInfo;

    private final V2TIMAdvancedMsgListener mListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (mChatInfo == null || !isGroup() && !mChatInfo.getId().equals(msg.getUserID())
                    || isGroup() && !mChatInfo.getId().equals(msg.getGroupID())) return;
            mMessageLayout.addMessage(MessageInfoUtil.TIMMessage2MessageInfo(msg));
            markRead();
        }
    };

    public GroupChatLayout(Context context) {
        this(context, null);
    }

    public GroupChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mMessageLayout = new MessageLayout(context);
        addView(mMessageLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout inputBar = new LinearLayout(context);
        mInput = new EditText(context);
        mInput.setHint("发消息");
        inputBar.addView(mInput, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = mInput.getText().toString().trim();
            if (TextUtils.isEmpty(text)) return;
            mInput.setText("");
            sendMessage(MessageInfoUtil.buildTextMessage(text), false);
        });
        inputBar.addView(send);
        addView(inputBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Opens the chat: loads its messages and marks them read. */
    public void setChatInfo(ChatInfo chatInfo) {
        mChatInfo = chatInfo;
        V2TIMValueCallback<List<V2TIMMessage>> loaded = new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public void onSuccess(List<V2TIMMessage> messages) {
                List<MessageInfo> infos = new ArrayList<>();
                for (int i = messages.size() - 1; i >= 0; i--) infos.add(MessageInfoUtil.TIMMessage2MessageInfo(messages.get(i)));
                mMessageLayout.setMessages(infos);
                markRead();
            }

            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastLongMessage("加载消息失败");
            }
        };
        // Loads the newest 100 messages once and never loads older ones; the kit pages its history
        // and loads more when the list is pulled down.
        if (isGroup()) V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatInfo.getId(), 100, null, loaded);
        else V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), 100, null, loaded);
    }

    public ChatInfo getChatInfo() {
        return mChatInfo;
    }

    public MessageLayout getMessageLayout() {
        return mMessageLayout;
    }

    /** Sends the message to this chat; it shows once the IM service took it. */
    public void sendMessage(MessageInfo msg, boolean retry) {
        if (mChatInfo == null || msg == null) return;
        // The retry flag is ignored. The message joins the list only on success, and on error it
        // is dropped with a toast; the kit lists it at once as sending and marks it failed on
        // error.
        V2TIMManager.getMessageManager().sendMessage(msg.getTimMessage(), isGroup() ? null : mChatInfo.getId(),
                isGroup() ? mChatInfo.getId() : null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false,
                new V2TIMValueCallback<V2TIMMessage>() {
                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        MessageInfoUtil.setMessageInfoCommonAttributes(msg, message);
                        mMessageLayout.addMessage(msg);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        ToastUtil.toastLongMessage("发送失败 " + code + ": " + desc);
                    }
                });
    }

    private boolean isGroup() {
        return mChatInfo != null && mChatInfo.getType() == V2TIMConversation.V2TIM_GROUP;
    }

    private void markRead() {
        if (isGroup()) V2TIMManager.getMessageManager().markGroupMessageAsRead(mChatInfo.getId(), null);
        else V2TIMManager.getMessageManager().markC2CMessageAsRead(mChatInfo.getId(), null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        V2TIMManager.getMessageManager().addAdvancedMsgListener(mListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(mListener);
        super.onDetachedFromWindow();
    }
}
