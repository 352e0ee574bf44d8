/*
 * Carries a code, a message and one DataBean of text fields for a single entry: title, avatar,
 * userName, time, content and contentStr. Every field in DataBean is a String, so time is stored
 * as given text with no parsing. Accessors read and assign directly.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class MeetingMinutesDetailBean implements Serializable {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Unlike MeetingMinutesListBean.DataBean.ItemsBean, it has a title but no id, selfCreated or
     * certStatus.
     */
    public static class DataBean implements Serializable {
        private String title;
        private String avatar;
        private String userName;
        private String time;
        private String content;
        /**
         * Kept as a separate String beside content. Nothing here derives one from the other, so
         * each must be set on its own.
         */
        private String contentStr;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContentStr() {
            return contentStr;
        }

        public void setContentStr(String contentStr) {
            this.contentStr = contentStr;
        }
    }
}
