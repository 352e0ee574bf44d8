// Stand-in of Tencent's TUIKit (com.tencent.qcloud.tim.uikit, the old UI kit shipped as a source module) for this app:
// which chat to open: the other user (type 1) or the group (type 2), its name.
package com.tencent.qcloud.tim.uikit.modules.chat.base;

import java.io.Serializable;

public class ChatInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String chatName;
    /** V2TIMConversation.V2TIM_C2C (1) or V2TIM_GROUP (2). */
    private int type;
    private String id;
    private String groupType;
    private String draft;
    private int memberCount;
    private boolean isVirtual;

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public void setDraft(String draft) {
        this.draft = draft;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setVirtual(boolean virtual) {
        isVirtual = virtual;
    }
}
