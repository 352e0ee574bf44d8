/*
 * Holds a DataBean whose items list carries ItemsBean entries, each with a title, contentStr, an
 * int type, a time string, meetingName and an int id. Unlike several neighbouring beans, there is
 * no code or message field at the top level. The accessors only read and write fields.
 */
package com.peltanix.science.bean;

import java.io.Serializable;
import java.util.List;

public class NoteAndMinutesBean implements Serializable {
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
            private String title;
            private String contentStr;
            private int type;
            /**
             * time is held as a String, so sorting by it compares text character by character
             * unless the value is parsed first.
             */
            private String time;
            private String meetingName;
            /**
             * id is an int here, but a String in NoteAndMinutesDetailBean, so moving an id between
             * the two needs a conversion.
             */
            private int id;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContentStr() {
                return contentStr;
            }

            public void setContentStr(String contentStr) {
                this.contentStr = contentStr;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getMeetingName() {
                return meetingName;
            }

            public void setMeetingName(String meetingName) {
                this.meetingName = meetingName;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }
    }
}
