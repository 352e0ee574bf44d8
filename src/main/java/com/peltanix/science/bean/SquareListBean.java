/*
 * Holds a list of records: the outer object wraps a DataBean whose items list holds ItemsBean
 * entries with ids, status flags, start and end times, titles, names and a member count. Field
 * names use underscores and the accessors keep them, so getters are named like getM_status and
 * getMeeting_num. The classes only store and return values, and all are static nested Serializable
 * types.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class SquareListBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<ItemsBean> items;

        /**
         * Returns the stored list itself, or null before setItems is called.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean implements Serializable {
            /**
             * m_status and status are two separate ints; nothing here relates them, and both
             * default to 0.
             */
            private int m_status;
            private int status;
            private int id;
            /**
             * meeting_num is an int but member_num below is a String, so only meeting_num can be
             * used in arithmetic without parsing.
             */
            private int meeting_num;
            /**
             * An int, not a boolean, so callers decide which values count; it starts at 0.
             */
            private int self_created;
            /**
             * start_time and end_time are ints, so each holds at most 2,147,483,647; nothing here
             * checks that end_time is not before start_time.
             */
            private int start_time;
            private int end_time;
            private String highlight_title;
            private String title;
            /**
             * Each highlight_ field is kept beside its plain counterpart, and neither is computed
             * from the other.
             */
            private String highlight_real_name;
            private String real_name;
            private String member_num;

            public int getM_status() {
                return m_status;
            }

            public void setM_status(int m_status) {
                this.m_status = m_status;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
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

            public String getHighlight_title() {
                return highlight_title;
            }

            public void setHighlight_title(String highlight_title) {
                this.highlight_title = highlight_title;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getHighlight_real_name() {
                return highlight_real_name;
            }

            public void setHighlight_real_name(String highlight_real_name) {
                this.highlight_real_name = highlight_real_name;
            }

            public String getReal_name() {
                return real_name;
            }

            public void setReal_name(String real_name) {
                this.real_name = real_name;
            }

            public String getMember_num() {
                return member_num;
            }

            public void setMember_num(String member_num) {
                this.member_num = member_num;
            }
        }
    }
}
