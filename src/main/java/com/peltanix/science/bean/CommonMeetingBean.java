/*
 * Models a page of meetings as nested levels. The outer bean holds DataBean, DataBean holds the
 * items list, and each ItemsBean is one meeting with id, status and ownership ints, start and end
 * times, a title and a name. The fields keep their underscored names, and the accessors follow
 * them, as in getM_status and getIs_owner.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class CommonMeetingBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean implements Serializable {
            /**
             * m_status and is_owner are plain ints with no range checks; unset values read as 0.
             */
            private int m_status;
            /**
             * id and meeting_num are separate ints; setting one never changes the other.
             */
            private int id;
            private int is_owner;
            private int meeting_num;
            /**
             * Both times are Java ints, so they are limited to values up to 2147483647, and
             * nothing here checks that end_time is not before start_time.
             */
            private int start_time;
            private int end_time;
            private String title;
            private String name;

            public int getM_status() {
                return m_status;
            }

            public void setM_status(int m_status) {
                this.m_status = m_status;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getIs_owner() {
                return is_owner;
            }

            public void setIs_owner(int is_owner) {
                this.is_owner = is_owner;
            }

            public int getMeeting_num() {
                return meeting_num;
            }

            public void setMeeting_num(int meeting_num) {
                this.meeting_num = meeting_num;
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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
