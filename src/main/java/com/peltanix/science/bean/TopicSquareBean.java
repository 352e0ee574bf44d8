/*
 * Holds a code, a message and a data object wrapping a list of topics, each with an int id and a
 * title. Access goes wrapper to data to topicList to each entry, and any level can be null before
 * its setter runs.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class TopicSquareBean implements Serializable {
    private int code;
    /**
     * Null on a new instance, so getData().getTopicList() throws a NullPointerException unless
     * data was set first.
     */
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
        /**
         * The setter stores the given list reference, so later changes to that list show up here.
         */
        private List<TopicListBean> topicList;

        public List<TopicListBean> getTopicList() {
            return topicList;
        }

        public void setTopicList(List<TopicListBean> topicList) {
            this.topicList = topicList;
        }

        public static class TopicListBean implements Serializable {
            /**
             * Defaults to 0 when unset, which cannot be told apart from a real id of 0.
             */
            private int topicId;
            private String title;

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
        }
    }
}
