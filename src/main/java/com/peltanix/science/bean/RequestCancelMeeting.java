/*
 * Serializable holder for a single meeting number, which is 0 when never set.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class RequestCancelMeeting implements Serializable {
    private int meeting_num;

    public int getMeeting_num() {
        return meeting_num;
    }

    public void setMeeting_num(int meeting_num) {
        this.meeting_num = meeting_num;
    }
}
