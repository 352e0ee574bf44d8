/*
 * Holds a user's phone, name, avatar, id, signature and current session type in public fields that
 * callers read and write directly. The session type starts as NONE.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class UserModel implements Serializable {
    public String phone;
    public String userName;
    public String userAvatar;
    public String userId;
    public String userSig;
    /**
     * Starts as NONE, so a new model never has a null type unless a caller assigns null.
     */
    public UserType userType = UserType.NONE;

    @Override
    public String toString() {
        // Prints five of the six fields; userType is left out of this text.
        return "UserModel{" +
                "phone='" + phone + '\'' +
                ", userId='" + userId + '\'' +
                ", userSig='" + userSig + '\'' +
                ", userName='" + userName + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                '}';
    }


    /**
     * Session kinds; NONE is the starting value given to userType.
     */
    public enum UserType {
        NONE,
        MEETING,    //视频会议
        CALLING,    //视频通话
        CHAT_SALON, //文字沙龙
        VOICE_ROOM, //语音房间
        LIVE_ROOM   //直播间
    }
}
