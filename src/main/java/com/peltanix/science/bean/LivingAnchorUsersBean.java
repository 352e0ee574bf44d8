/*
 * Holds a code plus a list of per-user entries, each pairing role, audio and talk values with a
 * nested UserInfoBean of identity fields. Accessors read and assign fields directly, so getData
 * returns the very list that was set, and changes to it are seen by every holder of this bean.
 * Three levels of static nested classes each implement Serializable, which Java serialization
 * needs for the whole graph.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class LivingAnchorUsersBean implements Serializable {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private int userRole;
        private UserInfoBean userInfo;
        /**
         * Boxed Integer, unlike the other numeric fields, so it can be null and an absent value
         * can be told apart from 0. Unboxing a null into an int throws NullPointerException.
         */
        private Integer audioStatus;
        /**
         * Its getter follows the isX naming for booleans, so bean tools see the property as talk.
         */
        private boolean talk;
        private int terminalModel;

        public int getUserRole() {
            return userRole;
        }

        public void setUserRole(int userRole) {
            this.userRole = userRole;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public Integer getAudioStatus() {
            return audioStatus;
        }

        public void setAudioStatus(Integer audioStatus) {
            this.audioStatus = audioStatus;
        }

        public boolean isTalk() {
            return talk;
        }

        public void setTalk(boolean talk) {
            this.talk = talk;
        }

        public int getTerminalModel() {
            return terminalModel;
        }

        public void setTerminalModel(int terminalModel) {
            this.terminalModel = terminalModel;
        }

        /**
         * Nested inside DataBean but static, so instances need no enclosing DataBean.
         */
        public static class UserInfoBean implements Serializable {
            private String userId;
            private String realName;
            private String avatar;
            private int certStatus;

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

            public int getCertStatus() {
                return certStatus;
            }

            public void setCertStatus(int certStatus) {
                this.certStatus = certStatus;
            }
        }
    }
}
