/*
 * Holds an int code and one DataBean record, not a list. The record has a String userId and an int
 * id, display text such as name, workplace and jobTitle, an int certStatus, and two further
 * strings. Each accessor reads or writes one field and nothing is derived, so the values are
 * exactly what was last set.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class NewestFriendsRequestBean implements Serializable {
    private int code;
    private DataBean data;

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

    public static class DataBean implements Serializable {
        /**
         * userId (text) and id (int) are independent fields, so setting one never changes the
         * other.
         */
        private String userId;
        private int id;
        private String avatar;
        private String realName;
        private String workplace;
        private String jobTitle;
        /**
         * A primitive int that defaults to 0 when never set; any int value is accepted.
         */
        private int certStatus;
        private String showInfo;
        /**
         * Although the name is plural, this holds one String, not a list.
         */
        private String validMessages;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getValidMessages() {
            return validMessages;
        }

        public void setValidMessages(String validMessages) {
            this.validMessages = validMessages;
        }
    }
}
