// Replacement of Tencent IM (com.tencent.imsdk.v2) for this app, working in memory (see ImCloud): a user (the sender of a one-to-one message).
package com.tencent.imsdk.v2;

public class V2TIMUserInfo {
    private final String userID;
    private final String nickName;

    V2TIMUserInfo(String userID, String nickName) {
        this.userID = userID;
        this.nickName = nickName;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }
}
