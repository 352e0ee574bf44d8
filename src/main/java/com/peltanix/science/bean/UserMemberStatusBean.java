/*
 * Wraps a code and a nested record holding a single integer membership flag, reached through data,
 * which is null until set.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class UserMemberStatusBean implements Serializable {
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
         * An int, not a boolean, so any value can be stored. An unset record reports 0.
         */
        private int isMember;

        public int getIsMember() {
            return isMember;
        }

        public void setIsMember(int isMember) {
            this.isMember = isMember;
        }
    }
}
