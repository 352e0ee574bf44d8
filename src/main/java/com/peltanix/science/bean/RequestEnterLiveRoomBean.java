/*
 * Serializable holder for a live room number stored as a String, which is null when unset.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class RequestEnterLiveRoomBean implements Serializable {
    private String liveNumber;

    public String getLiveNumber() {
        return liveNumber;
    }

    public void setLiveNumber(String liveNumber) {
        this.liveNumber = liveNumber;
    }
}
