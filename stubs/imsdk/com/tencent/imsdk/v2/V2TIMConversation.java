// Replacement of Tencent IM (com.tencent.imsdk.v2) for this app, working in memory (see ImCloud): a
// user's conversation with another user or a group, with its messages.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final int type;
    private final String peer;
    final List<V2TIMMessage> messages = new ArrayList<>();
    int unreadCount;

    V2TIMConversation(int type, String peer) {
        this.type = type;
        this.peer = peer;
    }

    static String id(int type, String peer) {
        return (type == V2TIM_GROUP ? "group_" : "c2c_") + peer;
    }

    public String getConversationID() {
        return id(type, peer);
    }

    public int getType() {
        return type;
    }

    public String getUserID() {
        return type == V2TIM_C2C ? peer : null;
    }

    public String getGroupID() {
        return type == V2TIM_GROUP ? peer : null;
    }

    /** The group's or the other user's name, as the app's server gave it; else its ID. */
    public String getShowName() {
        String name = ImCloud.name(peer);
        return name.isEmpty() ? peer : name;
    }

    /** Groups here are all of one type. */
    public String getGroupType() {
        return type == V2TIM_GROUP ? "Public" : null;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public String getDraftText() {
        // Always null in this stub; the SDK gives the draft saved for the conversation.
        return null;
    }
}
