// Stand-in of Tencent's TUIKit (com.tencent.qcloud.tim.uikit, the old UI kit shipped as a source module) for this app:
// loads the logged-in user's conversations from the IM replacement (stubs/imsdk), each load into a
// ConversationProvider of its own (an adapter given it follows it).
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMConversationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.ILoadConversationCallback;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.ArrayList;
import java.util.List;

public class ConversationManagerKit {
    private static final ConversationManagerKit sInstance = new ConversationManagerKit();

    private ConversationManagerKit() {
    }

    public static ConversationManagerKit getInstance() {
        return sInstance;
    }

    /** The conversations from position nextSeq on, the most recent first. */
    public void loadConversation(long nextSeq, ILoadConversationCallback callback) {
        ConversationProvider provider = new ConversationProvider();
        V2TIMManager.getConversationManager().getConversationList(nextSeq, 100, new V2TIMValueCallback<V2TIMConversationResult>() {
            @Override
            public void onSuccess(V2TIMConversationResult result) {
                List<ConversationInfo> infos = new ArrayList<>();
                for (V2TIMConversation c : result.getConversationList()) infos.add(info(c));
                provider.setDataSource(infos);
                if (callback != null) callback.onSuccess(provider, result.isFinished(), result.getNextSeq());
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError("ConversationManagerKit", code, desc);
            }
        });
    }

    private static ConversationInfo info(V2TIMConversation c) {
        ConversationInfo info = new ConversationInfo();
        info.setConversationId(c.getConversationID());
        info.setGroup(c.getType() == V2TIMConversation.V2TIM_GROUP);
        info.setId(info.isGroup() ? c.getGroupID() : c.getUserID());
        info.setTitle(c.getShowName());
        info.setGroupType(c.getGroupType());
        info.setUnRead(c.getUnreadCount());
        info.setDraft(c.getDraftText());
        if (c.getLastMessage() != null) info.setLastMessage(MessageInfoUtil.TIMMessage2MessageInfo(c.getLastMessage()));
        return info;
    }

    /** On logout: nothing of the user's is kept here (each load asks IM). */
    public void clearData() {
    }
}
