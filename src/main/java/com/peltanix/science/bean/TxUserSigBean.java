/*
 * Wraps a code and message around a nested record that holds one signature string. Reading the
 * signature requires data to be non-null first.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class TxUserSigBean implements Serializable {
    private int code;
    private String message;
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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /**
         * The field and accessor names keep the underscore verbatim, giving getUser_sig and
         * setUser_sig rather than camelCase names.
         */
        private String user_sig;

        public String getUser_sig() {
            return user_sig;
        }

        public void setUser_sig(String user_sig) {
            this.user_sig = user_sig;
        }
    }
}
