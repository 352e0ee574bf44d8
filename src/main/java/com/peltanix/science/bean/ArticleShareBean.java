/*
 * Holds a share response: a code, a msg text and a data object with meeting_num, real_name and a
 * share URL.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class ArticleShareBean implements Serializable {
    private int code;
    private DataBean data;
    /**
     * Named msg here, while most other response beans in this package call this text message.
     */
    private String msg;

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Field and accessor names keep their underscores, as in getMeeting_num and getReal_name.
     */
    public static class DataBean implements Serializable {
        private int meeting_num;
        private String real_name;
        /**
         * shareUrl uses camel case, unlike its two siblings.
         */
        private String shareUrl;

        public int getMeeting_num() {
            return meeting_num;
        }

        public void setMeeting_num(int meeting_num) {
            this.meeting_num = meeting_num;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }
}
