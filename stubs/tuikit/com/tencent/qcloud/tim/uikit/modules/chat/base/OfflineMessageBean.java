// Stand-in of Tencent's TUIKit (com.tencent.qcloud.tim.uikit, the old UI kit shipped as a source module) for this app:
// what a tapped IM notification carries: the chat to open.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

public class OfflineMessageBean {
    /** 1: open the chat. */
    public int action;
    /** 1: one-to-one, 2: group. */
    public int chatType;
    public String sender = "";
    public String nickname = "";
}
