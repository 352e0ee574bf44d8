/*
 * Carries an int code and a nested DataBean holding two counts, both typed as String.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class ContanctsLikeCountBean implements Serializable {
    private int code;
    /**
     * Null until setData runs, so getData().getLikeMeCount() throws NullPointerException on a bean
     * whose data was never filled.
     */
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
        /**
         * The counts are Strings, so arithmetic needs parsing first, and Integer.parseInt on a
         * null or non-numeric value throws NumberFormatException.
         */
        private String likeMeCount;
        private String myLikeCount;

        public String getLikeMeCount() {
            return likeMeCount;
        }

        public void setLikeMeCount(String likeMeCount) {
            this.likeMeCount = likeMeCount;
        }

        public String getMyLikeCount() {
            return myLikeCount;
        }

        public void setMyLikeCount(String myLikeCount) {
            this.myLikeCount = myLikeCount;
        }
    }
}
