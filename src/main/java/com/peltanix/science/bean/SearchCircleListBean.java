/*
 * Holds a list of circle search results: the outer object carries a numeric code and a DataBean,
 * the DataBean carries the items list, and each ItemsBean describes one entry with its follow
 * state and counts. There is no logic; getters return whatever the setters last stored. The nested
 * classes are static and Serializable, so the whole tree serializes together.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class SearchCircleListBean implements Serializable {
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
        private List<ItemsBean> items;

        /**
         * Returns the same list that was set, or null if none was.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean implements Serializable {
            /**
             * The id is text here, so comparisons need equals rather than ==.
             */
            private String id;
            /**
             * An int that defaults to 0; this class gives its values no meaning and does not check
             * them.
             */
            private int followStatus;
            private String avatar;
            private String highlightTitle;
            private String title;
            private String content;
            /**
             * contentCount is a String while followCount is an int, so only followCount can be
             * used in arithmetic without parsing first.
             */
            private String contentCount;
            private int followCount;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getFollowStatus() {
                return followStatus;
            }

            public void setFollowStatus(int followStatus) {
                this.followStatus = followStatus;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getHighlightTitle() {
                return highlightTitle;
            }

            public void setHighlightTitle(String highlightTitle) {
                this.highlightTitle = highlightTitle;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getContentCount() {
                return contentCount;
            }

            public void setContentCount(String contentCount) {
                this.contentCount = contentCount;
            }

            public int getFollowCount() {
                return followCount;
            }

            public void setFollowCount(int followCount) {
                this.followCount = followCount;
            }
        }
    }
}
