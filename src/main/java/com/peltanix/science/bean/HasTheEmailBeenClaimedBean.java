/*
 * Holds an int code and a DataBean with realName and mobile strings, reached through getData,
 * which returns null until setData is called.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class HasTheEmailBeenClaimedBean implements Serializable {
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
        private String realName;
        /**
         * mobile is stored as a String, so leading zeros or a plus sign survive unchanged.
         */
        private String mobile;

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
