/*
 * Wraps a DataBean that in turn holds a list of ItemsBean entries, so each entry is reached by the
 * two-level path data.items. Unlike most sibling beans, it has no code or message field. Each
 * ItemsBean stores an id, int flags and text fields behind direct accessors, and lists are stored
 * and returned by reference.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class MeetingMinutesListBean implements Serializable {
    /**
     * Null until set, so callers walking getData().getItems() must check both levels before use.
     */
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
         * Shares avatar, userName, time, content and contentStr with
         * MeetingMinutesDetailBean.DataBean, and adds id, selfCreated and certStatus as ints.
         */
        public static class ItemsBean implements Serializable {
            /**
             * An int, so an entry never given an id reads 0.
             */
            private int id;
            private int selfCreated;
            private String avatar;
            private int certStatus;
            private String userName;
            private String time;
            private String content;
            private String contentStr;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getSelfCreated() {
                return selfCreated;
            }

            public void setSelfCreated(int selfCreated) {
                this.selfCreated = selfCreated;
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

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getContentStr() {
                return contentStr;
            }

            public void setContentStr(String contentStr) {
                this.contentStr = contentStr;
            }
        }
    }
}
