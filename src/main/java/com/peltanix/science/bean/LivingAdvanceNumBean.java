/*
 * Wraps a code, a message and a nested DataBean whose only value, futureCount, is stored as a
 * String rather than a number. All accessors just read or assign the fields.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class LivingAdvanceNumBean implements Serializable {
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
        /**
         * Stays null until setFutureCount is called, and no parsing or format check happens here.
         */
        private String futureCount;

        public String getFutureCount() {
            return futureCount;
        }

        public void setFutureCount(String futureCount) {
            this.futureCount = futureCount;
        }
    }
}
