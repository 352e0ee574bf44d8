// Stand-in of Tencent's TUIKit (com.tencent.qcloud.tim.uikit, the old UI kit shipped as a source module) for this app:
// makes the chat list's items from IM messages (asking the app's hooks first) and new messages to send.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IBaseInfo;
import com.tencent.qcloud.tim.uikit.base.TUIChatControllerListener;
import com.tencent.qcloud.tim.uikit.base.TUIKitListenerManager;

import java.nio.charset.StandardCharsets;

public class MessageInfoUtil {
    private MessageInfoUtil() {
    }

    public static MessageInfo buildTextMessage(String text) {
        MessageInfo info = new MessageInfo();
        setMessageInfoCommonAttributes(info, V2TIMManager.getMessageManager().createTextMessage(text));
        info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
        info.setExtra(text);
        return info;
    }

    public static MessageInfo buildCustomMessage(String data, String description, byte[] extension) {
        MessageInfo info = new MessageInfo();
        setMessageInfoCommonAttributes(info, V2TIMManager.getMessageManager()
                .createCustomMessage(data.getBytes(StandardCharsets.UTF_8), description, extension));
        info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
        info.setExtra(description);
        return info;
    }

    public static boolean setMessageInfoCommonAttributes(MessageInfo info, V2TIMMessage timMessage) {
        if (info == null || timMessage == null) return false;
        info.setTimMessage(timMessage);
        info.setFromUser(timMessage.getSender());
        info.setSelf(timMessage.isSelf());
        return true;
    }

    /** The item of a received or stored message: the app's hooks' item, else a text or custom item. */
    public static MessageInfo TIMMessage2MessageInfo(V2TIMMessage timMessage) {
        for (TUIChatControllerListener l : TUIKitListenerManager.getInstance().getTUIChatListeners()) {
            IBaseInfo info = l.createCommonInfoFromTimMessage(timMessage);
            if (info instanceof MessageInfo) return (MessageInfo) info;
        }
        MessageInfo info = new MessageInfo();
        setMessageInfoCommonAttributes(info, timMessage);
        if (timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
            info.setMsgType(MessageInfo.MSG_TYPE_TEXT);
            info.setExtra(timMessage.getTextElem().getText());
        } else {
            info.setMsgType(MessageInfo.MSG_TYPE_CUSTOM);
            info.setExtra(timMessage.getCustomElem().getDescription());
        }
        return info;
    }
}
