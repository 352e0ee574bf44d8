/*
 * Wraps a code, a message and a DataBean whose only field is h5Url, a string returned exactly as
 * stored.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class ShareCodeBean implements Serializable {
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
     * Static and Serializable, so the link travels with the outer bean when it is serialized;
     * getData returns null until setData is called.
     */
    public static class DataBean implements Serializable {
        private String h5Url;

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }
    }
}
