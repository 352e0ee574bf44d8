/*
 * Carries the result of a claim as an integer code, a message and a DataBean holding a token, a
 * user id and a name field.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class ClaimByShareCodeBean implements Serializable {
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
         * The token is a plain String field that is serialized with the rest of the bean, so
         * anything that stores this object also holds the token.
         */
        private String token;
        private String userId;
        /**
         * The field and its accessors use the spelling reanName, so code that reads the name must
         * call getReanName.
         */
        private String reanName;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getReanName() {
            return reanName;
        }

        public void setReanName(String reanName) {
            this.reanName = reanName;
        }
    }
}
