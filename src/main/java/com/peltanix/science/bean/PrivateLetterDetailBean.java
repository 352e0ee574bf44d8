/*
 * Holds one private letter's detail: a status code plus a DataBean with title, content and send
 * time. All values are stored as given, and both classes are Serializable, so they serialize
 * together.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class PrivateLetterDetailBean implements Serializable {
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
        private String title;
        private String content;
        /**
         * A string; nothing here parses it, so sorting letters by it compares text, not times.
         */
        private String sendTime;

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

        public String getSendTime() {
            return sendTime;
        }

        public void setSendTime(String sendTime) {
            this.sendTime = sendTime;
        }
    }
}
