// Stand-in of Tencent's TUIKit (com.tencent.qcloud.tim.uikit, the old UI kit shipped as a source module) for this app:
// where the app registers its hooks (the chat list and the conversation list ask them).
package com.tencent.qcloud.tim.uikit.base;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIKitListenerManager {
    private static final TUIKitListenerManager sInstance = new TUIKitListenerManager();

    private final List<TUIChatControllerListener> chatListeners = new CopyOnWriteArrayList<>();
    private final List<TUIConversationControllerListener> conversationListeners = new CopyOnWriteArrayList<>();

    private TUIKitListenerManager() {
    }

    public static TUIKitListenerManager getInstance() {
        return sInstance;
    }

    public void addChatListener(TUIChatControllerListener listener) {
        if (listener != null) chatListeners.add(listener);
    }

    public void addConversationListener(TUIConversationControllerListener listener) {
        if (listener != null) conversationListeners.add(listener);
    }

    public List<TUIChatControllerListener> getTUIChatListeners() {
        return chatListeners;
    }

    public List<TUIConversationControllerListener> getTUIConversationListeners() {
        return conversationListeners;
    }
}
