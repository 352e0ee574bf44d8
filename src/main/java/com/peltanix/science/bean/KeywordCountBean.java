/*
 * Holds an int code and a DataBean of four counts, for posts, users, live sessions and selected
 * items, each kept as a String rather than a number.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class KeywordCountBean implements Serializable {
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
         * Because these counts are Strings, no arithmetic or comparison works on them directly; a
         * caller needing numbers must parse them and handle null or non-numeric text itself.
         */
        private String postsCount;
        private String userCount;
        private String liveCount;
        private String selectedCount;

        public String getPostsCount() {
            return postsCount;
        }

        public void setPostsCount(String postsCount) {
            this.postsCount = postsCount;
        }

        public String getUserCount() {
            return userCount;
        }

        public void setUserCount(String userCount) {
            this.userCount = userCount;
        }

        public String getLiveCount() {
            return liveCount;
        }

        public void setLiveCount(String liveCount) {
            this.liveCount = liveCount;
        }

        public String getSelectedCount() {
            return selectedCount;
        }

        public void setSelectedCount(String selectedCount) {
            this.selectedCount = selectedCount;
        }
    }
}
