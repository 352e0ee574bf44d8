/*
 * Holds a code and a DataBean whose items list carries one ItemsBean per entry: friendId, avatar,
 * realName, unReadNum, sendTime and title. All access is direct field reads and writes. Lists pass
 * by reference, and nothing is sorted or counted here.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class MessageListBean implements Serializable {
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

    /**
     * Static nested wrapper around the items list, whose getItems returns null until setItems is
     * called.
     */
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
             * An int id that reads 0 when never set.
             */
            private int friendId;
            private String avatar;
            private String realName;
            /**
             * Stored as the given int. No total across items is computed in this class, and a
             * negative value is not rejected.
             */
            private int unReadNum;
            /**
             * A String, not a date type, so any ordering done on this field compares text, not
             * time values.
             */
            private String sendTime;
            private String title;

            public int getFriendId() {
                return friendId;
            }

            public void setFriendId(int friendId) {
                this.friendId = friendId;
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

            public int getUnReadNum() {
                return unReadNum;
            }

            public void setUnReadNum(int unReadNum) {
                this.unReadNum = unReadNum;
            }

            public String getSendTime() {
                return sendTime;
            }

            public void setSendTime(String sendTime) {
                this.sendTime = sendTime;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
