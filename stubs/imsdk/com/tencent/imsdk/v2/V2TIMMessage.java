// Replacement of Tencent IM (com.tencent.imsdk.v2) for this app, working in memory (see ImCloud): one
// message, text or custom.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    public static final int V2TIM_PRIORITY_DEFAULT = 0;
    public static final int V2TIM_PRIORITY_HIGH = 1;

    private final int elemType;
    private final V2TIMTextElem textElem;
    private final V2TIMCustomElem customElem;
    private String msgID;
    private String sender;
    private String nickName;
    private String userID;
    private String groupID;
    private long timestamp;

    V2TIMMessage(V2TIMTextElem textElem, V2TIMCustomElem customElem) {
        this.elemType = textElem != null ? V2TIM_ELEM_TYPE_TEXT : V2TIM_ELEM_TYPE_CUSTOM;
        this.textElem = textElem;
        this.customElem = customElem;
    }

    /** Fixed by the service when the message is sent. */
    void sent(String msgID, String sender, String nickName, String userID, String groupID, long timestamp) {
        this.msgID = msgID;
        this.sender = sender;
        this.nickName = nickName;
        this.userID = userID;
        this.groupID = groupID;
        this.timestamp = timestamp;
    }

    public String getMsgID() {
        return msgID;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return textElem;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    /** The other user of a one-to-one message (seen from the logged-in user); null in a group. */
    public String getUserID() {
        if (groupID != null) return null;
        return isSelf() ? userID : sender;
    }

    public String getGroupID() {
        return groupID;
    }

    /** Seconds. */
    public long getTimestamp() {
        return timestamp;
    }

    public boolean isSelf() {
        return sender != null && sender.equals(V2TIMManager.getInstance().getLoginUser());
    }
}
