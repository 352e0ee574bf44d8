/*
 * Models a list of meeting records: the outer bean holds a DataBean whose items list carries
 * ItemsBean entries. Each entry has an id, two int time values, join_status, an is_owner value
 * stored as an int, a name and a title. Every level is Serializable and stores values as given,
 * with no conversion.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class HistoryMeetingBean implements Serializable {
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
            private int id;
            /**
             * Both time fields are int, so they hold whatever whole number is set; no unit or time
             * zone is applied here, and an int cannot hold values past 2147483647.
             */
            private int real_start_time;
            private int join_status;
            private int start_time;
            /**
             * is_owner is an int, not a boolean, so callers must compare it against a value rather
             * than test it directly.
             */
            private int is_owner;
            private String name;
            private String title;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getReal_start_time() {
                return real_start_time;
            }

            public void setReal_start_time(int real_start_time) {
                this.real_start_time = real_start_time;
            }

            public int getJoin_status() {
                return join_status;
            }

            public void setJoin_status(int join_status) {
                this.join_status = join_status;
            }

            public int getStart_time() {
                return start_time;
            }

            public void setStart_time(int start_time) {
                this.start_time = start_time;
            }

            public int getIs_owner() {
                return is_owner;
            }

            public void setIs_owner(int is_owner) {
                this.is_owner = is_owner;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
