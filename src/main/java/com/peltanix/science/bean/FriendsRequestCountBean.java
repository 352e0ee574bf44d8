/*
 * Wraps an int code and a DataBean holding two unread counts, unReadFriendCount and
 * unReadLikeMeCount; nothing here links or sums them.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class FriendsRequestCountBean implements Serializable {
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
         * Both counts are plain ints that default to 0, so a bean that was never filled in reads
         * the same as one reporting zero unread.
         */
        private int unReadFriendCount;
        private int unReadLikeMeCount;

        public int getUnReadFriendCount() {
            return unReadFriendCount;
        }

        public void setUnReadFriendCount(int unReadFriendCount) {
            this.unReadFriendCount = unReadFriendCount;
        }

        public int getUnReadLikeMeCount() {
            return unReadLikeMeCount;
        }

        public void setUnReadLikeMeCount(int unReadLikeMeCount) {
            this.unReadLikeMeCount = unReadLikeMeCount;
        }
    }
}
