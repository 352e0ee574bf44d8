/*
 * Holds a result with an int code and a DataBean whose items list carries one entry per record
 * message: id, fromId, sendTime, title and content. Every class here is a mutable holder with a
 * getter and setter per field and no checks, so an unset int reads 0 and an unset reference reads
 * null. A caller reaching an item through getData().getItems() has to null-check each step.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class RecordMessageListBean implements Serializable {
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
     * Static, so it can be created without an outer instance, and Serializable, so the whole
     * nested result can go through Java serialization together.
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
            private int id;
            private int fromId;
            /**
             * sendTime is kept as the raw String it was given; nothing here parses it or checks
             * its format.
             */
            private String sendTime;
            private String title;
            private String content;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getFromId() {
                return fromId;
            }

            public void setFromId(int fromId) {
                this.fromId = fromId;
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

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
