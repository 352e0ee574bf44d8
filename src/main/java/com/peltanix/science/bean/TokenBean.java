/*
 * Groups six string values under one serializable object: a token plus app, terminal, version and
 * device identifiers. Each accessor reads or replaces one field with no validation, so any field
 * stays null until it is set.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class TokenBean implements Serializable {
    /**
     * The setter stores the string as given. An empty or null token is kept unchanged, and nothing
     * here checks its format.
     */
    private String token;
    private String appId;
    private String appType;
    private String terminalType;
    private String appVersion;
    private String deviceId;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
