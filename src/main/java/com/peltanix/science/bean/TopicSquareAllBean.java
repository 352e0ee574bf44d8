/*
 * Represents a paged list of topics: a wrapper holds a data object with a list of items and a
 * total, and each item has an id, a title and a post count. The classes only store and return
 * references, so list contents stay shared with the caller that set them.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class TopicSquareAllBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<ItemsBean> items;
        /**
         * The total is a String, not an int. It is stored independently of items, so it need not
         * equal items.size(), and callers must parse it before using it as a number.
         */
        private String total;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public static class ItemsBean implements Serializable {
            /**
             * topicId is an int here, while TopicDetailPostsListBean's TopicsBean keeps topicId as
             * a String.
             */
            private int topicId;
            private String title;
            /**
             * The post count is kept as a String, so sorting or summing needs parsing first, and
             * null is possible until it is set.
             */
            private String postsCount;

            public int getTopicId() {
                return topicId;
            }

            public void setTopicId(int topicId) {
                this.topicId = topicId;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPostsCount() {
                return postsCount;
            }

            public void setPostsCount(String postsCount) {
                this.postsCount = postsCount;
            }
        }
    }
}
