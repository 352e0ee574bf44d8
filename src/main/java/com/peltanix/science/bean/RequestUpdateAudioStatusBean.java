/*
 * Carries an audio status code for a live id. Both are ints that default to 0.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class RequestUpdateAudioStatusBean implements Serializable {
    private int audioStatus;
    private int liveId;

    public int getAudioStatus() {
        return audioStatus;
    }

    public void setAudioStatus(int audioStatus) {
        this.audioStatus = audioStatus;
    }

    public int getLiveId() {
        return liveId;
    }

    public void setLiveId(int liveId) {
        this.liveId = liveId;
    }
}
