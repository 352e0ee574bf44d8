/*
 * Models a list of friend requests in three levels: the outer bean holds one DataBean, which holds
 * a list of ItemsBean entries. Each entry carries avatar, realName, certStatus, showInfo, a
 * validMessages string and three int fields. All three levels are Serializable and only store what
 * they are given, so reaching an entry means null-checking getData and then getItems first.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class FriendsRequestListBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Static nested, so an ItemsBean can be built without an enclosing DataBean; it must stay
         * Serializable for the outer bean to serialize.
         */
        public static class ItemsBean implements Serializable {
            private String avatar;
            private String realName;
            private int certStatus;
            private String showInfo;
            private String validMessages;
            private int status;
            /**
             * id and userId are independent ints; nothing here keeps them in step, so set each
             * from its own source.
             */
            private int id;
            private int userId;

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

            public String getValidMessages() {
                return validMessages;
            }

            public void setValidMessages(String validMessages) {
                this.validMessages = validMessages;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }
    }
}
