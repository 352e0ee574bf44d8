// Stand-in of Tencent TRTC's cloud for this app: the rooms and who is in each, in memory. TRTCCloud is
// the app's client of it (one per process): entering a room puts its user in, and it is told of the
// others as the SDK tells (onRemoteUserEnterRoom, onUserAudioAvailable, ...). Not part of the SDK:
// tests and the start command act here as the other users of a room (enter, leave, switch the
// microphone, send a custom message); who they are comes from the app's server, as on a phone the
// other members of a meeting are those the server let in.
package com.tencent.trtc;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TrtcCloud {
    /** room -> user -> microphone on */
    private static final Map<Integer, LinkedHashMap<String, Boolean>> rooms = new LinkedHashMap<>();
    private static TRTCCloud client;
    private static int clientRoom;
    private static String clientUser;

    private TrtcCloud() {
    }

    /** Empties every room. */
    public static synchronized void reset() {
        rooms.clear();
        client = null;
        clientUser = null;
    }

    /** The users in the room, in the order they entered. */
    public static synchronized List<String> users(int roomId) {
        Map<String, Boolean> users = rooms.get(roomId);
        return users == null ? new ArrayList<>() : new ArrayList<>(users.keySet());
    }

    /** Whether the user's microphone is on in the room (false when not in it). */
    public static synchronized boolean audio(int roomId, String userId) {
        Map<String, Boolean> users = rooms.get(roomId);
        return users != null && Boolean.TRUE.equals(users.get(userId));
    }

    /** Another user enters the room; the app's client in it is told. */
    public static synchronized void enterRoom(int roomId, String userId, boolean audio) {
        rooms.computeIfAbsent(roomId, r -> new LinkedHashMap<>()).put(userId, audio);
        if (client != null && clientRoom == roomId && !userId.equals(clientUser)) client.remoteEntered(userId, audio);
    }

    /** Another user leaves the room; the app's client in it is told. */
    public static synchronized void exitRoom(int roomId, String userId) {
        Map<String, Boolean> users = rooms.get(roomId);
        if (users == null || users.remove(userId) == null) return;
        if (client != null && clientRoom == roomId && !userId.equals(clientUser)) client.remoteLeft(userId);
    }

    /** Another user switches the microphone; the app's client in the room is told. */
    public static synchronized void setAudio(int roomId, String userId, boolean audio) {
        Map<String, Boolean> users = rooms.get(roomId);
        if (users == null || !users.containsKey(userId)) return;
        users.put(userId, audio);
        if (client != null && clientRoom == roomId && !userId.equals(clientUser)) client.remoteAudio(userId, audio);
    }

    /** Another user sends a custom message to the room (sendCustomCmdMsg). */
    public static synchronized void sendCustomCmd(int roomId, String userId, int cmdId, byte[] data) {
        if (client != null && clientRoom == roomId && !userId.equals(clientUser)) client.remoteCmd(userId, cmdId, data);
    }

    /** The app's client entered: the users already in the room, with their microphones. */
    static synchronized Map<String, Boolean> clientEntered(TRTCCloud c, int roomId, String userId, boolean audio) {
        client = c;
        clientRoom = roomId;
        clientUser = userId;
        LinkedHashMap<String, Boolean> users = rooms.computeIfAbsent(roomId, r -> new LinkedHashMap<>());
        Map<String, Boolean> others = new LinkedHashMap<>(users);
        others.remove(userId);
        users.put(userId, audio);
        return others;
    }

    static synchronized void clientAudio(TRTCCloud c, boolean audio) {
        if (client != c) return;
        Map<String, Boolean> users = rooms.get(clientRoom);
        if (users != null && users.containsKey(clientUser)) users.put(clientUser, audio);
    }

    static synchronized void clientExited(TRTCCloud c) {
        if (client != c) return;
        Map<String, Boolean> users = rooms.get(clientRoom);
        if (users != null) users.remove(clientUser);
        client = null;
        clientUser = null;
    }
}
