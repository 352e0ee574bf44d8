/*
 * Holds a code and a DataBean describing one finished meeting: a title, two pairs of start and end
 * times, a total time, a meeting number and a join status. All the time values are plain int
 * fields with no conversion here. Nothing ties them together, so each one must be set on its own.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class FinishedMeetingDetailBean implements Serializable {
    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public static class DataBean implements Serializable {
        private String title;
        /**
         * m_start_time/m_end_time and start_time/end_time are two separate pairs stored
         * independently; setting one pair leaves the other at its own value, or at 0.
         */
        private int m_start_time;
        private int m_end_time;
        private int start_time;
        private int end_time;
        /**
         * Returned as stored and not computed from the start and end fields, so changing those
         * times leaves total_time unchanged.
         */
        private int total_time;
        /**
         * A String here, though CreateMeetingBean keeps meeting_num as an int.
         */
        private String meeting_num;
        private int join_status;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getM_start_time() {
            return m_start_time;
        }

        public void setM_start_time(int m_start_time) {
            this.m_start_time = m_start_time;
        }

        public int getM_end_time() {
            return m_end_time;
        }

        public void setM_end_time(int m_end_time) {
            this.m_end_time = m_end_time;
        }

        public int getStart_time() {
            return start_time;
        }

        public void setStart_time(int start_time) {
            this.start_time = start_time;
        }

        public int getEnd_time() {
            return end_time;
        }

        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        public int getTotal_time() {
            return total_time;
        }

        public void setTotal_time(int total_time) {
            this.total_time = total_time;
        }

        public String getMeeting_num() {
            return meeting_num;
        }

        public void setMeeting_num(String meeting_num) {
            this.meeting_num = meeting_num;
        }

        public int getJoin_status() {
            return join_status;
        }

        public void setJoin_status(int join_status) {
            this.join_status = join_status;
        }
    }
}
