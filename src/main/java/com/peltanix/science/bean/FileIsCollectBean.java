/*
 * Carries an int code and a DataBean holding one int collectStatus.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class FileIsCollectBean implements Serializable {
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
        /**
         * An int rather than a boolean, so any value can be stored, not only 0 or 1; it reads 0
         * when never set.
         */
        private int collectStatus;

        public int getCollectStatus() {
            return collectStatus;
        }

        public void setCollectStatus(int collectStatus) {
            this.collectStatus = collectStatus;
        }
    }
}
