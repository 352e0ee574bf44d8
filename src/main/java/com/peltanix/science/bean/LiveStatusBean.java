/*
 * Carries an integer code, a message and a nested DataBean of live status fields. Every member is
 * a plain field behind a getter and setter, with no checks. Both classes implement Serializable,
 * so an instance with data set can go through Java serialization as a whole.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class LiveStatusBean implements Serializable {
    private int code;
    private DataBean data;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so it can be built and passed around without a LiveStatusBean. All three int
     * fields read 0 until set, which a reader cannot tell apart from an explicit 0.
     */
    public static class DataBean implements Serializable {
        private int liveStatus;
        private int liveBookingStatus;
        private String planStartTime;
        private int currentUserRole;

        public int getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(int liveStatus) {
            this.liveStatus = liveStatus;
        }

        public int getLiveBookingStatus() {
            return liveBookingStatus;
        }

        public void setLiveBookingStatus(int liveBookingStatus) {
            this.liveBookingStatus = liveBookingStatus;
        }

        public String getPlanStartTime() {
            return planStartTime;
        }

        public void setPlanStartTime(String planStartTime) {
            this.planStartTime = planStartTime;
        }

        public int getCurrentUserRole() {
            return currentUserRole;
        }

        public void setCurrentUserRole(int currentUserRole) {
            this.currentUserRole = currentUserRole;
        }
    }
}
