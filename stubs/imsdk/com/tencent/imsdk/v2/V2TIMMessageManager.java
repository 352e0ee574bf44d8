// Replacement of Tencent IM (com.tencent.imsdk.v2) for this app, working in memory (see ImCloud): the
// logged-in user's messages: make, send, read back, clear, mark read; the advanced listeners.
package com.tencent.imsdk.v2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    final List<V2TIMAdvancedMsgListener> advancedListeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !advancedListeners.contains(listener)) advancedListeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        advancedListeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        return ImCloud.textMessage(text);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        return ImCloud.customMessage(data, description, extension);
    }

    /** To the user receiver, or to the group groupID; answers the message's ID (null when it failed). */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMValueCallback<V2TIMMessage> callback) {
        V2TIMManager m = V2TIMManager.getInstance();
        String user = m.getLoginUser();
        // The priority and onlineUserOnly arguments are ignored in this stub; in Tencent IM they
        // set a group message's priority and restrict delivery to receivers who are online.
        int code = user == null ? ImCloud.ERR_SDK_NOT_LOGGED_IN : ImCloud.send(user, message, receiver, groupID);
        if (callback != null) {
            if (code == 0) m.post(() -> callback.onSuccess(message));
            else m.post(() -> callback.onError(code, V2TIMManager.describe(code)));
        }
        return code == 0 ? message.getMsgID() : null;
    }

    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(V2TIMConversation.id(V2TIMConversation.V2TIM_C2C, userID), count, lastMsg, callback);
    }

    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(V2TIMConversation.id(V2TIMConversation.V2TIM_GROUP, groupID), count, lastMsg, callback);
    }

    private void history(String conversationID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMManager m = V2TIMManager.getInstance();
        String user = m.getLoginUser();
        if (user == null) {
            m.post(() -> callback.onError(ImCloud.ERR_SDK_NOT_LOGGED_IN, V2TIMManager.describe(ImCloud.ERR_SDK_NOT_LOGGED_IN)));
            return;
        }
        List<V2TIMMessage> list = ImCloud.history(user, conversationID, count, lastMsg);
        m.post(() -> callback.onSuccess(list));
    }

    public void clearC2CHistoryMessage(String userID, V2TIMCallback callback) {
        run(V2TIMConversation.id(V2TIMConversation.V2TIM_C2C, userID), true, callback);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        run(V2TIMConversation.id(V2TIMConversation.V2TIM_C2C, userID), false, callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        run(V2TIMConversation.id(V2TIMConversation.V2TIM_GROUP, groupID), false, callback);
    }

    private void run(String conversationID, boolean clear, V2TIMCallback callback) {
        V2TIMManager m = V2TIMManager.getInstance();
        String user = m.getLoginUser();
        if (user != null) {
            if (clear) ImCloud.clearHistory(user, conversationID);
            else ImCloud.markRead(user, conversationID);
        }
        m.callBack(user == null ? ImCloud.ERR_SDK_NOT_LOGGED_IN : 0, callback);
    }
}
