/*
 * Holds one member's details in two nested levels: a DataBean with an int terminalModel, and a
 * UserInfoBean carrying user id, avatar, name and certStatus. It has no code or message field, so
 * only the data part is carried. Reading a name takes getData().getUserInfo().getRealName(), and
 * either intermediate getter returns null when its value was never set.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class DailyCommunicationMemberBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private UserInfoBean userInfo;
        /**
         * Defaults to 0 when never set, so a 0 can't be told apart from an absent value.
         */
        private int terminalModel;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }

        public int getTerminalModel() {
            return terminalModel;
        }

        public void setTerminalModel(int terminalModel) {
            this.terminalModel = terminalModel;
        }

        public static class UserInfoBean implements Serializable {
            /**
             * A String here, whereas FinishedMeetingMembersListBean keeps userId as an int.
             */
            private String userId;
            private String avatar;
            private String realName;
            private int certStatus;

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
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
