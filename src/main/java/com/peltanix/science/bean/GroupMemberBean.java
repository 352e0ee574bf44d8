/*
 * Carries an int code and a list of group members, each DataBean holding a String userId, avatar,
 * realName, an int role, workplace and jobTitle. Both levels are Serializable and pass values
 * through unchanged, so any ordering or filtering of members happens wherever the list is
 * consumed.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class GroupMemberBean implements Serializable {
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
        /**
         * userId is a String here, while FriendsRequestListBean and LiveDetailBean's participant
         * entries hold userId as an int, so comparisons across them need a conversion.
         */
        private String userId;
        private String avatar;
        private String realName;
        /**
         * role is a bare int with no range check; 0 is also what a member reads as when its role
         * was never set.
         */
        private int role;
        private String workplace;
        private String jobTitle;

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

        public int getRole() {
            return role;
        }

        public void setRole(int role) {
            this.role = role;
        }

        public String getWorkplace() {
            return workplace;
        }

        public void setWorkplace(String workplace) {
            this.workplace = workplace;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public void setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
        }
    }
}
