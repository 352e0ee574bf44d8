/*
 * Carries an int code, a message and a nested data object whose only field is a share URL; any
 * field never set reads as 0 or null.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class CommonShareUrlBean implements Serializable {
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

    /**
     * Must stay Serializable: writing the outer bean with Java serialization also writes this
     * field, and a non-serializable type there would throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private String shareUrl;

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }
    }
}
