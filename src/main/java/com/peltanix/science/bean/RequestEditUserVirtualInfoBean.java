/*
 * Pairs a virtual user id with a virtual name. Both are strings that stay null until set, and they
 * are independent, with nothing here checking them against each other.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class RequestEditUserVirtualInfoBean implements Serializable {
    private String virtualUserId;
    private String virtualName;

    public String getVirtualName() {
        return virtualName;
    }

    public void setVirtualName(String virtualName) {
        this.virtualName = virtualName;
    }

    public String getVirtualUserId() {
        return virtualUserId;
    }

    public void setVirtualUserId(String virtualUserId) {
        this.virtualUserId = virtualUserId;
    }
}
