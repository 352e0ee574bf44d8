/*
 * Serializable holder for a single int live id, which defaults to 0.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class RequestOperateBookingBean implements Serializable {
    private int liveId;

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }
}
