/*
 * Holds a code, a message and a DataBean whose items list has one ItemsBean per user, carrying id,
 * avatar, name, workplace, job title and an int followStatus. Every level is Serializable, as Java
 * serialization of the outer object requires, and each level may be null when its setter never
 * ran.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class FollowListBean implements Serializable {

    private int code;
    private DataBean data;
    private String message;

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

    public static class DataBean implements Serializable {
        /**
         * Java serialization writes whichever list object is stored here, so it must be
         * serializable; getItems returns that same list.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean implements Serializable {
            /**
             * A String here, while FinishedMeetingMembersListBean holds userId as an int.
             */
            private String userId;
            private String avatar;
            private String realName;
            private String workplace;
            private String jobTitle;
            /**
             * The only int in an item; it defaults to 0, and setFollowStatus stores any value
             * without checking a range, so a list entry can be changed in place.
             */
            private int followStatus;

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

            public int getFollowStatus() {
                return followStatus;
            }

            public void setFollowStatus(int followStatus) {
                this.followStatus = followStatus;
            }
        }
    }
}
