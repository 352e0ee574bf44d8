/*
 * Combines two shapes in one class: a code, message and nested data record, alongside flat user
 * fields such as id, name, avatar and status. The nested record carries its own token, user id,
 * name and identity fields, so the same kind of value can sit at either level. All accessors
 * simply read or replace one field.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {
    /**
     * code, data and message wrap the nested record. The fields that follow sit directly on this
     * class and are filled independently of data.
     */
    private int code;
    private DataBean data;
    private String message;
    /**
     * The userId here and data.userId are separate fields. Setting one leaves the other unchanged,
     * so callers must choose which level they read.
     */
    private String userId;
    private String realName;
    private String avatar;
    private int isBoss;
    /**
     * A String here, whereas UserCertStatusBean and UserProfileBean store certStatus as an int.
     */
    private String certStatus;
    private String showInfo;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIsBoss() {
        return isBoss;
    }

    public void setIsBoss(int isBoss) {
        this.isBoss = isBoss;
    }

    public String getCertStatus() {
        return certStatus;
    }

    public void setCertStatus(String certStatus) {
        this.certStatus = certStatus;
    }

    public String getShowInfo() {
        return showInfo;
    }

    public void setShowInfo(String showInfo) {
        this.showInfo = showInfo;
    }

    /**
     * Static nested record carrying a token together with the user's id, name and identity.
     */
    public static class DataBean implements Serializable {
        private String token;
        private String userId;
        /**
         * The field and accessors use the spelling reanName as written, giving getReanName and
         * setReanName, which differs from realName on the outer class.
         */
        private String reanName;
        /**
         * The boxed Integer lets this field be null, unlike the int fields elsewhere. Unboxing it
         * into an int throws NullPointerException when it is unset.
         */
        private Integer identityType;
        private String identityName;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getReanName() {
            return reanName;
        }

        public void setReanName(String reanName) {
            this.reanName = reanName;
        }

        public Integer getIdentityType() {
            return identityType;
        }

        public void setIdentityType(Integer identityType) {
            this.identityType = identityType;
        }

        public String getIdentityName() {
            return identityName;
        }

        public void setIdentityName(String identityName) {
            this.identityName = identityName;
        }
    }
}
