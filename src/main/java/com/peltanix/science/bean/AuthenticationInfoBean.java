/*
 * Holds a response about a user's authentication: a code, a message, and a data object. The data
 * object holds a real name, an identity type as both a number and a name, an authentication
 * status, a workplace, a job title and an image string.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class AuthenticationInfoBean implements Serializable {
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
     * Nested and Serializable, so the whole response object can be serialized together with its
     * data.
     */
    public static class DataBean implements Serializable {
        private String realName;
        /**
         * identityType and identityTypeName are set independently; nothing here checks that the
         * name matches the number.
         */
        private int identityType;
        private String identityTypeName;
        /**
         * An int with no range checks; any value passed to setAuthStatus is kept.
         */
        private int authStatus;
        private String workplace;
        private String jobTitle;
        /**
         * Just a string; this class neither loads nor validates it.
         */
        private String authImg;

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public int getIdentityType() {
            return identityType;
        }

        public void setIdentityType(int identityType) {
            this.identityType = identityType;
        }

        public String getIdentityTypeName() {
            return identityTypeName;
        }

        public void setIdentityTypeName(String identityTypeName) {
            this.identityTypeName = identityTypeName;
        }

        public int getAuthStatus() {
            return authStatus;
        }

        public void setAuthStatus(int authStatus) {
            this.authStatus = authStatus;
        }

        public String getWorkplace() {
            return workplace;
        }

        public void setWorkplace(String workplace) {
            this.workplace = workplace;
        }

        public String getJobTitle() {
            return jobTitle;
        }

        public void setJobTitle(String jobTitle) {
            this.jobTitle = jobTitle;
        }

        public String getAuthImg() {
            return authImg;
        }

        public void setAuthImg(String authImg) {
            this.authImg = authImg;
        }
    }
}
