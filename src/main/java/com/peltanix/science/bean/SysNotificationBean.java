/*
 * Wraps a response made of an int code and a DataBean whose items list holds notification entries.
 * Each entry has type and target fields, text, and a creation time kept as a String. The objects
 * are plain mutable holders: getters return the stored references and setters replace them without
 * copying or checks. Unset ints read 0 and unset objects or strings read null, so callers must
 * handle a missing data or items.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class SysNotificationBean implements Serializable {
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

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean implements Serializable {
            /**
             * targetType and type are independent ints; this class does not relate them to each
             * other or check their range.
             */
            private int targetType;
            private int type;
            private String targetId;
            private String content;
            private String title;
            /**
             * Kept as raw text with no parsing, so any date format is stored unchanged.
             */
            private String createTime;

            public int getTargetType() {
                return targetType;
            }

            public void setTargetType(int targetType) {
                this.targetType = targetType;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getTargetId() {
                return targetId;
            }

            public void setTargetId(String targetId) {
                this.targetId = targetId;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
