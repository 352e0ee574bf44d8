/*
 * Holds an int code and a DataBean for one record: three int fields with underscored names, a
 * title string, two int times and an int is_booking. The accessors keep the underscore in their
 * names, such as getM_status. Under JavaBeans naming, the property names therefore carry the
 * underscore too, for example m_status.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class NoStartMeetingDetailBean implements Serializable {
    private int code;
    private DataBean data;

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

    public static class DataBean implements Serializable {
        private int m_status;
        private int meeting_num;
        private int self_created;
        private String title;
        /**
         * start_time and end_time are plain ints. The bean does not check that end_time is at or
         * after start_time, and an int cannot exceed 2147483647.
         */
        private int start_time;
        private int end_time;
        /**
         * Stored as an int, not a boolean, so any int value is accepted, not only 0 and 1. It
         * reads 0 when unset.
         */
        private int is_booking;

        public int getM_status() {
            return m_status;
        }

        public void setM_status(int m_status) {
            this.m_status = m_status;
        }

        public int getMeeting_num() {
            return meeting_num;
        }

        public void setMeeting_num(int meeting_num) {
            this.meeting_num = meeting_num;
        }

        public int getSelf_created() {
            return self_created;
        }

        public void setSelf_created(int self_created) {
            this.self_created = self_created;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        public int getIs_booking() {
            return is_booking;
        }

        public void setIs_booking(int is_booking) {
            this.is_booking = is_booking;
        }
    }
}
