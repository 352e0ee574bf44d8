/*
 * Carries registration details as a flat set of fields: shareCode, areaCode, mobile, code,
 * realName, unitName, positionName and identityType. Each field is read and written through a
 * plain getter and setter, with no validation or trimming. Every field but identityType is a
 * String and starts null. identityType is an int and starts at 0, so a 0 cannot be told apart from
 * a value that was never set.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class RegisterSelectSubjectBean implements Serializable {
    private String shareCode;
    private String areaCode;
    private String mobile;
    /**
     * code here is a String, unlike the int code fields on the result beans in this package.
     */
    private String code;
    private String realName;
    private String unitName;
    private String positionName;
    private int identityType;

    public String getShareCode() {
        return shareCode;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getPositionName() {
        return positionName;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public int getIdentityType() {
        return identityType;
    }

    public void setIdentityType(int identityType) {
        this.identityType = identityType;
    }
}
