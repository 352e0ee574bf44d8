/*
 * Describes one circle in detail: display strings such as background and avatar, a title and text,
 * counters, a follow flag and an optional nested live section. The outer bean adds an integer code
 * beside the DataBean. The nested LiveDetailBean carries group and live identifiers. Every level
 * implements Serializable, so the whole tree can be serialized as one object graph.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class CircleDetailBean implements Serializable {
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
        private String background;
        private String avatar;
        private String title;
        private int contentCount;
        private int followCount;
        /**
         * This is an int rather than a boolean, so each value's meaning is set by whoever reads
         * it; it defaults to 0 when never assigned.
         */
        private int followFlag;
        private String content;
        /**
         * This is null whenever no live section has been set, so callers should test it before
         * reading groupId, liveId or liveNumber.
         */
        private LiveDetailBean liveDetail;

        public String getBackground() {
            return background;
        }

        public void setBackground(String background) {
            this.background = background;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getContentCount() {
            return contentCount;
        }

        public void setContentCount(int contentCount) {
            this.contentCount = contentCount;
        }

        public int getFollowCount() {
            return followCount;
        }

        public void setFollowCount(int followCount) {
            this.followCount = followCount;
        }

        public int getFollowFlag() {
            return followFlag;
        }

        public void setFollowFlag(int followFlag) {
            this.followFlag = followFlag;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public LiveDetailBean getLiveDetail() {
            return liveDetail;
        }

        public void setLiveDetail(LiveDetailBean liveDetail) {
            this.liveDetail = liveDetail;
        }

        public static class LiveDetailBean implements Serializable {
            private String groupId;
            /**
             * liveId is numeric while liveNumber and groupId are strings, so one identifier cannot
             * stand in for another without a conversion.
             */
            private int liveId;
            private String liveNumber;

            public String getGroupId() {
                return groupId;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }

            public int getLiveId() {
                return liveId;
            }

            public void setLiveId(int liveId) {
                this.liveId = liveId;
            }

            public String getLiveNumber() {
                return liveNumber;
            }

            public void setLiveNumber(String liveNumber) {
                this.liveNumber = liveNumber;
            }
        }
    }
}
