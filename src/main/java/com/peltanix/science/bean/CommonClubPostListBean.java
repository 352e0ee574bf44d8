/*
 * Wraps a list of club posts whose element type is taken from
 * TopicDetailPostsListBean.DataBean.ItemsBean rather than declared here.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class CommonClubPostListBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * Because the element type is shared, any change to that nested class also changes what
         * this list holds.
         */
        private List<TopicDetailPostsListBean.DataBean.ItemsBean> items;

        public List<TopicDetailPostsListBean.DataBean.ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<TopicDetailPostsListBean.DataBean.ItemsBean> items) {
            this.items = items;
        }
    }
}
