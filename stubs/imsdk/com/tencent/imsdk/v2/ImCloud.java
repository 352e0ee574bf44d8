// Replacement of Tencent IM (com.tencent.imsdk.v2) for this app: Tencent's IM cloud can't be reached
// here, so this class is the service, in memory: the groups and their members, and each user's
// conversations with their messages. V2TIMManager is the app's client of it, logged in as one user;
// messages reach that client's listeners when that user is a receiver and not the sender (as the
// service does). Not part of the SDK: tests and the start command act here as the other users (join
// a group, send a message). A group comes to be on its first join, as the app's server would have
// made it. The app's server hands it each account's and each group's name (importAccount, nameGroup),
// as it feeds the real service; messages, members and conversations carry them.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ImCloud {
    /** The SDK's error codes. */
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_USER_SIG_EXPIRED = 70001;
    static final int ERR_SVR_GROUP_NOT_MEMBER = 10007;
    static final int ERR_SVR_GROUP_NOT_FOUND = 10010;
    static final int ERR_SVR_GROUP_ALREADY_MEMBER = 10013;

    private static final Map<String, Set<String>> groups = new LinkedHashMap<>();
    /** user or group ID -> the name the app's server gave it. */
    private static final Map<String, String> names = new HashMap<>();
    /** user -> conversation ID -> conversation, the most recent last. */
    private static final Map<String, LinkedHashMap<String, V2TIMConversation>> conversations = new HashMap<>();
    private static long lastMsgID;

    private ImCloud() {
    }

    /** Forgets all groups, conversations and messages. */
    public static synchronized void reset() {
        groups.clear();
        conversations.clear();
        names.clear();
    }

    /** The app's server imports (or renames) an account under the user's name. */
    public static synchronized void importAccount(String userID, String nickName) {
        if (!isEmpty(userID)) names.put(userID, nickName == null ? "" : nickName);
    }

    /** The app's server names a group (making it, when there is none yet). */
    public static synchronized void nameGroup(String groupID, String groupName) {
        if (isEmpty(groupID)) return;
        groups.computeIfAbsent(groupID, g -> new LinkedHashSet<>());
        names.put(groupID, groupName == null ? "" : groupName);
    }

    /** The name the server gave this user or group; "" when none. */
    static synchronized String name(String id) {
        return id == null ? "" : names.getOrDefault(id, "");
    }

    /** 0, or the SDK's error code (10013: already a member). */
    public static synchronized int joinGroup(String userID, String groupID) {
        if (isEmpty(userID) || isEmpty(groupID)) return ERR_INVALID_PARAMETERS;
        if (!groups.computeIfAbsent(groupID, g -> new LinkedHashSet<>()).add(userID)) return ERR_SVR_GROUP_ALREADY_MEMBER;
        conversation(userID, V2TIMConversation.V2TIM_GROUP, groupID);
        return 0;
    }

    /** 0, or the SDK's error code. */
    public static synchronized int quitGroup(String userID, String groupID) {
        if (isEmpty(userID) || isEmpty(groupID)) return ERR_INVALID_PARAMETERS;
        Set<String> members = groups.get(groupID);
        if (members == null) return ERR_SVR_GROUP_NOT_FOUND;
        return members.remove(userID) ? 0 : ERR_SVR_GROUP_NOT_MEMBER;
    }

    /** The group's members in the order they joined, or null when there is no such group. */
    public static synchronized List<String> members(String groupID) {
        Set<String> members = groupID == null ? null : groups.get(groupID);
        return members == null ? null : new ArrayList<>(members);
    }

    /** A text message, to be sent with send(). */
    public static V2TIMMessage textMessage(String text) {
        return new V2TIMMessage(new V2TIMTextElem(text), null);
    }

    /** A custom message, to be sent with send(). */
    public static V2TIMMessage customMessage(byte[] data, String description, byte[] extension) {
        return new V2TIMMessage(null, new V2TIMCustomElem(data, description, extension));
    }

    /**
     * Sends the message from senderID to the user receiver, or to the group groupID (the sender must
     * be a member): it is kept in the conversation of each side and handed to the logged-in client
     * when its user receives it. 0, or the SDK's error code.
     */
    public static synchronized int send(String senderID, V2TIMMessage msg, String receiver, String groupID) {
        if (isEmpty(senderID) || msg == null || (isEmpty(receiver) && isEmpty(groupID))) return ERR_INVALID_PARAMETERS;
        List<String> to = new ArrayList<>();
        int type;
        String peerOfReceivers;
        if (!isEmpty(groupID)) {
            Set<String> members = groups.get(groupID);
            if (members == null) return ERR_SVR_GROUP_NOT_FOUND;
            if (!members.contains(senderID)) return ERR_SVR_GROUP_NOT_MEMBER;
            to.addAll(members);
            to.remove(senderID);
            type = V2TIMConversation.V2TIM_GROUP;
            peerOfReceivers = groupID;
        } else {
            to.add(receiver);
            type = V2TIMConversation.V2TIM_C2C;
            peerOfReceivers = senderID;
        }
        msg.sent(String.valueOf(++lastMsgID), senderID, name(senderID), isEmpty(groupID) ? receiver : null,
                isEmpty(groupID) ? null : groupID, System.currentTimeMillis() / 1000);
        conversation(senderID, type, type == V2TIMConversation.V2TIM_GROUP ? groupID : receiver).messages.add(msg);
        for (String user : to) {
            V2TIMConversation c = conversation(user, type, peerOfReceivers);
            c.messages.add(msg);
            c.unreadCount++;
        }
        String online = V2TIMManager.getInstance().getLoginUser();
        if (online != null && to.contains(online)) V2TIMManager.getInstance().deliver(msg);
        return 0;
    }

    /** The user's conversation (made when missing), moved to the most recent place. */
    private static V2TIMConversation conversation(String user, int type, String peer) {
        LinkedHashMap<String, V2TIMConversation> mine = conversations.computeIfAbsent(user, u -> new LinkedHashMap<>());
        String id = V2TIMConversation.id(type, peer);
        V2TIMConversation c = mine.remove(id);
        if (c == null) c = new V2TIMConversation(type, peer);
        mine.put(id, c);
        return c;
    }

    /** The user's conversations, the most recent first. */
    static synchronized List<V2TIMConversation> conversations(String user) {
        List<V2TIMConversation> list = new ArrayList<>(conversations.getOrDefault(user, new LinkedHashMap<>()).values());
        Collections.reverse(list);
        return list;
    }

    static synchronized boolean deleteConversation(String user, String conversationID) {
        LinkedHashMap<String, V2TIMConversation> mine = conversations.get(user);
        return mine != null && mine.remove(conversationID) != null;
    }

    static synchronized void clearHistory(String user, String conversationID) {
        V2TIMConversation c = conversations.getOrDefault(user, new LinkedHashMap<>()).get(conversationID);
        if (c != null) {
            c.messages.clear();
            c.unreadCount = 0;
        }
    }

    static synchronized void markRead(String user, String conversationID) {
        V2TIMConversation c = conversations.getOrDefault(user, new LinkedHashMap<>()).get(conversationID);
        if (c != null) c.unreadCount = 0;
    }

    /** Up to count messages before lastMsg (null: from the newest), the newest first. */
    static synchronized List<V2TIMMessage> history(String user, String conversationID, int count, V2TIMMessage lastMsg) {
        V2TIMConversation c = conversations.getOrDefault(user, new LinkedHashMap<>()).get(conversationID);
        List<V2TIMMessage> out = new ArrayList<>();
        if (c == null) return out;
        int end = lastMsg == null ? c.messages.size() : c.messages.indexOf(lastMsg);
        for (int i = end - 1; i >= 0 && out.size() < count; i--) out.add(c.messages.get(i));
        return out;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
