// Replacement of Tencent IM (com.tencent.imsdk.v2) for this app, working in memory: the app's client of
// the service in ImCloud. It logs in as one user (any user ID with a signature; the signature can't be
// checked here) and calls back on the main thread, as the SDK does; messages others send to that user
// come to the listeners added here and to V2TIMMessageManager's advanced listeners.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager sInstance = new V2TIMManager();
    private static final V2TIMMessageManager sMessageManager = new V2TIMMessageManager();
    private static final V2TIMGroupManager sGroupManager = new V2TIMGroupManager();
    private static final V2TIMConversationManager sConversationManager = new V2TIMConversationManager();

    private final List<V2TIMSimpleMsgListener> simpleListeners = new CopyOnWriteArrayList<>();
    private volatile String loginUser;
    private Handler main;

    private V2TIMManager() {
    }

    public static V2TIMManager getInstance() {
        return sInstance;
    }

    public static V2TIMMessageManager getMessageManager() {
        return sMessageManager;
    }

    public static V2TIMGroupManager getGroupManager() {
        return sGroupManager;
    }

    public static V2TIMConversationManager getConversationManager() {
        return sConversationManager;
    }

    public void login(String userID, String userSig, V2TIMCallback callback) {
        if (userID == null || userID.isEmpty()) {
            post(() -> callback.onError(ImCloud.ERR_INVALID_PARAMETERS, "invalid userID"));
        } else if (userSig == null || userSig.isEmpty()) {
            post(() -> callback.onError(ImCloud.ERR_USER_SIG_EXPIRED, "userSig is empty"));
        } else {
            loginUser = userID;
            post(callback::onSuccess);
        }
    }

    public void logout(V2TIMCallback callback) {
        loginUser = null;
        post(callback::onSuccess);
    }

    public int getLoginStatus() {
        // V2TIM_STATUS_LOGINING is never reported here, because login sets the user at once; the
        // SDK reports it while a login is under way.
        return loginUser != null ? V2TIM_STATUS_LOGINED : V2TIM_STATUS_LOGOUT;
    }

    /** The logged-in user's ID, or null. */
    public String getLoginUser() {
        return loginUser;
    }

    public void joinGroup(String groupID, String message, V2TIMCallback callback) {
        String user = loginUser;
        // A group that does not exist yet is made by this join (see ImCloud.joinGroup), where the
        // SDK fails with group not found; the message argument is ignored.
        callBack(user == null ? ImCloud.ERR_SDK_NOT_LOGGED_IN : ImCloud.joinGroup(user, groupID), callback);
    }

    public void quitGroup(String groupID, V2TIMCallback callback) {
        String user = loginUser;
        callBack(user == null ? ImCloud.ERR_SDK_NOT_LOGGED_IN : ImCloud.quitGroup(user, groupID), callback);
    }

    public String sendC2CTextMessage(String text, String userID, V2TIMValueCallback<V2TIMMessage> callback) {
        return sMessageManager.sendMessage(ImCloud.textMessage(text), userID, null, V2TIMMessage.V2TIM_PRIORITY_DEFAULT, false, callback);
    }

    public String sendGroupTextMessage(String text, String groupID, int priority, V2TIMValueCallback<V2TIMMessage> callback) {
        return sMessageManager.sendMessage(ImCloud.textMessage(text), null, groupID, priority, false, callback);
    }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !simpleListeners.contains(listener)) simpleListeners.add(listener);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        simpleListeners.remove(listener);
    }

    /** A message to the logged-in user, from ImCloud: to every listener, on the main thread. */
    void deliver(V2TIMMessage msg) {
        post(() -> {
            String id = msg.getMsgID();
            boolean text = msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
            for (V2TIMSimpleMsgListener l : simpleListeners) {
                if (msg.getGroupID() == null) {
                    V2TIMUserInfo sender = new V2TIMUserInfo(msg.getSender(), msg.getNickName());
                    if (text) l.onRecvC2CTextMessage(id, sender, msg.getTextElem().getText());
                    else l.onRecvC2CCustomMessage(id, sender, msg.getCustomElem().getData());
                } else {
                    V2TIMGroupMemberInfo sender = new V2TIMGroupMemberInfo(msg.getSender(), msg.getNickName());
                    if (text) l.onRecvGroupTextMessage(id, msg.getGroupID(), sender, msg.getTextElem().getText());
                    else l.onRecvGroupCustomMessage(id, msg.getGroupID(), sender, msg.getCustomElem().getData());
                }
            }
            for (V2TIMAdvancedMsgListener l : new ArrayList<>(sMessageManager.advancedListeners)) l.onRecvNewMessage(msg);
        });
    }

    /** Runs on the main thread, after the current call returns. */
    synchronized void post(Runnable r) {
        if (main == null) main = new Handler(Looper.getMainLooper());
        main.post(r);
    }

    void callBack(int code, V2TIMCallback callback) {
        if (callback == null) return;
        if (code == 0) post(callback::onSuccess);
        else post(() -> callback.onError(code, describe(code)));
    }

    static String describe(int code) {
        switch (code) {
            case ImCloud.ERR_SDK_NOT_LOGGED_IN:
                return "not logged in";
            case ImCloud.ERR_SVR_GROUP_NOT_MEMBER:
                return "not a member of the group";
            case ImCloud.ERR_SVR_GROUP_NOT_FOUND:
                return "group not found";
            case ImCloud.ERR_SVR_GROUP_ALREADY_MEMBER:
                return "already a member of the group";
            default:
                return "invalid parameters";
        }
    }
}
