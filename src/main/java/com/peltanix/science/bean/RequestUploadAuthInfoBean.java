/*
 * Gathers authentication details for one user: an image reference, an identity type code, a real
 * name, a workplace, a job title and a user id. Nothing is validated here, so the Strings can be
 * null and the ints can be 0.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class RequestUploadAuthInfoBean implements Serializable {

    /**
     * Held as a String, not as image bytes.
     */
    private String authImg;
    private int identityType;
    private String realName;
    private String workplace;
    /**
     * A primitive int, unlike the String user ids in UserModel, so converting between the two
     * needs parsing.
     */
    private int userId;
    private String jobTitle;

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

    public int getIdentityType() {
        return identityType;
    }

    public void setIdentityType(int identityType) {
        this.identityType = identityType;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getWorkplace() {
        return workplace;
    }

    public void setWorkplace(String workplace) {
        this.workplace = workplace;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
