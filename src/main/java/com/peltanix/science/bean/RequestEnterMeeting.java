/*
 * Carries a meeting number with an mc_status code. Both are primitive ints, so they read 0 until
 * set.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class RequestEnterMeeting implements Serializable {
    private int meeting_num;
    /**
     * Has the same name and type as the microphone status field in RequestMicPhoneStatus.
     */
    private int mc_status;

    public int getMc_status() {
        return mc_status;
    }

    public void setMc_status(int mc_status) {
        this.mc_status = mc_status;
    }

    public int getMeeting_num() {
        return meeting_num;
    }

    public void setMeeting_num(int meeting_num) {
        this.meeting_num = meeting_num;
    }
}
