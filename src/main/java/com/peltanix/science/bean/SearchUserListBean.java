/*
 * Holds a list of user search results: the outer object wraps a DataBean holding the items list,
 * and each ItemsBean describes one user with an id, name, status flags, display text and avatar.
 * It has only a data field, with no code or message, and its classes do nothing beyond storing and
 * returning values.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class SearchUserListBean implements Serializable {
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

        public static class ItemsBean implements Serializable {
            /**
             * friendStatus and certStatus are ints that start at 0; this class gives the numbers
             * no meaning, so callers must agree on them.
             */
            private int friendStatus;
            /**
             * A String id, so equality checks need equals, not ==.
             */
            private String userId;
            private String realName;
            private int certStatus;
            private String showInfo;
            /**
             * Separate from realName and set on its own; the lower-case r after highlight is part
             * of the bean property name.
             */
            private String highlightrealName;
            private String avatar;

            public int getFriendStatus() {
                return friendStatus;
            }

            public void setFriendStatus(int friendStatus) {
                this.friendStatus = friendStatus;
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

            public String getHighlightrealName() {
                return highlightrealName;
            }

            public void setHighlightrealName(String highlightrealName) {
                this.highlightrealName = highlightrealName;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
