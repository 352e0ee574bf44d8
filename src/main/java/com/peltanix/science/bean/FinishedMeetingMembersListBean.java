/*
 * Carries a code and a list of member entries, each with a follow status, user id, avatar, name,
 * certStatus and a showInfo text. data is a List directly rather than a wrapper holding items, so
 * callers iterate getData() itself.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class FinishedMeetingMembersListBean implements Serializable {
    private int code;
    /**
     * Null when never set, and getData returns the stored list, not a copy.
     */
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
        /**
         * Defaults to 0 when never set; setFollowStatus stores any value as given, with no check.
         */
        private int followStatus;
        /**
         * An int here, while FollowListBean keeps userId as a String, so matching users across the
         * two needs a conversion.
         */
        private int userId;
        private String avatar;
        private String realName;
        private int certStatus;
        private String showInfo;

        public int getFollowStatus() {
            return followStatus;
        }

        public void setFollowStatus(int followStatus) {
            this.followStatus = followStatus;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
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

        public String getShowInfo() {
            return showInfo;
        }

        public void setShowInfo(String showInfo) {
            this.showInfo = showInfo;
        }
    }
}
