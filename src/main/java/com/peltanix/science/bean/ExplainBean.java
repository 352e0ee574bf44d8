/*
 * Holds a code, a message and a DataBean made of a title and a list of content strings. The list
 * is stored and returned by reference, so editing the list obtained from getContentList changes
 * the bean.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class ExplainBean implements Serializable {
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
        private String title;
        /**
         * Null when never set, which differs from an empty list, so loops over it need a null
         * check. Java serialization writes the concrete list stored here, so it must be a
         * serializable list type such as ArrayList.
         */
        private List<String> contentList;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<String> getContentList() {
            return contentList;
        }

        public void setContentList(List<String> contentList) {
            this.contentList = contentList;
        }

        public static class EventStrListBean implements Serializable {
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
