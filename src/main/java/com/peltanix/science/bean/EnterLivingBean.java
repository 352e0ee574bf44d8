/*
 * Carries an int code, a message and a DataBean whose only field is a title string.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class EnterLivingBean implements Serializable {
    private int code;
    private String message;
    /**
     * Null until setData runs, so reading the title through getData() needs a null check first.
     */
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

    public static class DataBean implements Serializable {
        /**
         * The only field in the data part; it reads as null when never set.
         */
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
