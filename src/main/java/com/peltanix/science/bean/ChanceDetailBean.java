package com.peltanix.science.bean;

import java.io.Serializable;

public class ChanceDetailBean implements Serializable {

    public static class DataBean implements Serializable {

        public static class UserInfoBean implements Serializable {
            private String avatar;
            private int certStatus;
            private int isBoss;
            private String jobTitle;
            private String realName;
            private String showInfo;
            private String userId;
            private String workplace;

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

            public int getIsBoss() {
                return isBoss;
            }

            public void setIsBoss(int isBoss) {
                this.isBoss = isBoss;
            }

            public String getJobTitle() {
                return jobTitle;
            }

            public void setJobTitle(String jobTitle) {
                this.jobTitle = jobTitle;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getShowInfo() {
                return showInfo;
            }

            public void setShowInfo(String showInfo) {
                this.showInfo = showInfo;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getWorkplace() {
                return workplace;
            }

            public void setWorkplace(String workplace) {
                this.workplace = workplace;
            }
        }
    }
}
