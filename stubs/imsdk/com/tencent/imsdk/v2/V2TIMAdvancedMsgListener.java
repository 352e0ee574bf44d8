// Replacement of Tencent IM (com.tencent.imsdk.v2) for this app, working in memory (see ImCloud): every new message from others, whole.
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
