/*
 * Pairs a microphone status code with a meeting number. Both are ints that default to 0, so an
 * unset status cannot be told apart from a status of 0.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class RequestMicPhoneStatus implements Serializable {
    private int mc_status; // 麦克风状态
    private int meeting_num;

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
