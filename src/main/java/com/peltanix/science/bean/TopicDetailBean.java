/*
 * Carries a code, a message and a nested record describing one topic, with its club id, name,
 * follow flag, title, counts and intro. The outer object only routes access to that record. The
 * inner class exposes each field through its own getter and setter pair.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class TopicDetailBean implements Serializable {
    private int code;
    private DataBean data;
    /**
     * The message sits beside the code rather than inside data, so both can be read even when data
     * is null.
     */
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

    /**
     * Static nested class, so an instance can be created without an enclosing TopicDetailBean.
     */
    public static class DataBean implements Serializable {
        private int clubId;
        /**
         * An int rather than a boolean. Any value can be stored, and 0 is what an unset instance
         * reports.
         */
        private int clubFollowFlag;
        private String clubName;
        private String title;
        private int postsCount;
        private int readCount;
        private String intro;

        public int getClubId() {
            return clubId;
        }

        public void setClubId(int clubId) {
            this.clubId = clubId;
        }

        public int getClubFollowFlag() {
            return clubFollowFlag;
        }

        public void setClubFollowFlag(int clubFollowFlag) {
            this.clubFollowFlag = clubFollowFlag;
        }

        public String getClubName() {
            return clubName;
        }

        public void setClubName(String clubName) {
            this.clubName = clubName;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getPostsCount() {
            return postsCount;
        }

        public void setPostsCount(int postsCount) {
            this.postsCount = postsCount;
        }

        public int getReadCount() {
            return readCount;
        }

        public void setReadCount(int readCount) {
            this.readCount = readCount;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }
    }
}
