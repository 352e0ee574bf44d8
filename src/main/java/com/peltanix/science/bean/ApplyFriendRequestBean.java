/*
 * Holds the reply to a friend request: a code, a message and a data object whose only field is an
 * integer status.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class ApplyFriendRequestBean implements Serializable {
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
     * data stays null until set, so a caller reading getData().getStatus() must check it first.
     */
    public static class DataBean implements Serializable {
        private int status;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
