// Replacement of Tencent IM (com.tencent.imsdk.v2) for this app, working in memory (see ImCloud): the
// logged-in user's conversations.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversationManager {
    V2TIMConversationManager() {
    }

    /** count conversations from position nextSeq, the most recent first. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMManager m = V2TIMManager.getInstance();
        String user = m.getLoginUser();
        if (user == null) {
            m.post(() -> callback.onError(ImCloud.ERR_SDK_NOT_LOGGED_IN, V2TIMManager.describe(ImCloud.ERR_SDK_NOT_LOGGED_IN)));
            return;
        }
        List<V2TIMConversation> all = ImCloud.conversations(user);
        int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
        int to = Math.min(all.size(), from + Math.max(count, 0));
        List<V2TIMConversation> page = new ArrayList<>(all.subList(from, to));
        m.post(() -> callback.onSuccess(new V2TIMConversationResult(page, to, to >= all.size())));
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        V2TIMManager m = V2TIMManager.getInstance();
        String user = m.getLoginUser();
        if (user != null) ImCloud.deleteConversation(user, conversationID);
        m.callBack(user == null ? ImCloud.ERR_SDK_NOT_LOGGED_IN : 0, callback);
    }
}
