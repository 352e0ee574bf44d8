/*
 * Holds a list of live-session records as a three-level tree: the outer object carries a numeric
 * code, a message and a DataBean, the DataBean carries the items list, and each ItemsBean carries
 * one record's fields. Nothing here computes or checks anything; values arrive through the
 * setters, and every getter hands back exactly what was last stored. All three levels implement
 * Serializable, so a filled tree can go through Java serialization as long as the list stored in
 * DataBean is itself serializable.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and copies serialized before the change then fail to read back.
 */
public class ScienceLiveListBean implements Serializable {
    /**
     * Defaults to 0 until set, so an unset code cannot be told apart from a real 0.
     */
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
        private List<ItemsBean> items;

        /**
         * Returns the stored list itself, not a copy, so changes made through it show up in this
         * bean; it is null until setItems is called.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Static, so instances are created without an outer DataBean and keep no reference to one.
         */
        public static class ItemsBean implements Serializable {
            private int liveId;
            private int liveStatus;
            private int liveBookingStatus;
            private String coverImage;
            /**
             * Kept as text; nothing in this class parses it or checks its format.
             */
            private String planStartTime;
            private String title;
            /**
             * Stored next to title as a separate string; neither is derived from the other here.
             */
            private String highlightTitle;
            private String optVideoUrl;
            private int liveTextId;
            private int channelType;
            private String webrtcUrl;
            private String liveNumber;
            private String groupId;

            public int getLiveId() {
                return liveId;
            }

            public void setLiveId(int liveId) {
                this.liveId = liveId;
            }

            public int getLiveStatus() {
                return liveStatus;
            }

            public void setLiveStatus(int liveStatus) {
                this.liveStatus = liveStatus;
            }

            public int getLiveBookingStatus() {
                return liveBookingStatus;
            }

            public void setLiveBookingStatus(int liveBookingStatus) {
                this.liveBookingStatus = liveBookingStatus;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public void setCoverImage(String coverImage) {
                this.coverImage = coverImage;
            }

            public String getPlanStartTime() {
                return planStartTime;
            }

            public void setPlanStartTime(String planStartTime) {
                this.planStartTime = planStartTime;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getHighlightTitle() {
                return highlightTitle;
            }

            public void setHighlightTitle(String highlightTitle) {
                this.highlightTitle = highlightTitle;
            }

            public String getOptVideoUrl() {
                return optVideoUrl;
            }

            public void setOptVideoUrl(String optVideoUrl) {
                this.optVideoUrl = optVideoUrl;
            }

            public int getLiveTextId() {
                return liveTextId;
            }

            public void setLiveTextId(int liveTextId) {
                this.liveTextId = liveTextId;
            }

            public int getChannelType() {
                return channelType;
            }

            public void setChannelType(int channelType) {
                this.channelType = channelType;
            }

            public String getWebrtcUrl() {
                return webrtcUrl;
            }

            public void setWebrtcUrl(String webrtcUrl) {
                this.webrtcUrl = webrtcUrl;
            }

            public String getLiveNumber() {
                return liveNumber;
            }

            public void setLiveNumber(String liveNumber) {
                this.liveNumber = liveNumber;
            }

            public String getGroupId() {
                return groupId;
            }

            public void setGroupId(String groupId) {
                this.groupId = groupId;
            }
        }
    }
}
