// Stand-in of Tencent's TUIKit (com.tencent.qcloud.tim.uikit, the old UI kit shipped as a source module) for this app:
// the app's hook for the conversation list's last-message text of its own messages.
package com.tencent.qcloud.tim.uikit.base;

public interface TUIConversationControllerListener {
    /** null: not one of its messages. */
    CharSequence getConversationDisplayString(IBaseInfo baseInfo);
}
