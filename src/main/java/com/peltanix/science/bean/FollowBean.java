/*
 * Carries an int code and a DataBean with one int followStatus.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class FollowBean implements Serializable {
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
         * Reads 0 both when set to 0 and when never filled, so a 0 can't be told apart from a
         * missing value.
         */
        private int followStatus;

        public int getFollowStatus() {
            return followStatus;
        }

        public void setFollowStatus(int followStatus) {
            this.followStatus = followStatus;
        }
    }
}
