/*
 * Holds a code, a message and a DataBean describing one meeting: its number, title, group id, id,
 * status and an int self_created.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class CreateMeetingBean implements Serializable {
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

    public static class DataBean implements Serializable {
        /**
         * Field and accessor names keep the underscore form, so JavaBeans introspection on
         * getMeeting_num reports a property named meeting_num; renaming an accessor changes that
         * property name.
         */
        private int meeting_num;
        private int self_created;
        private String title;
        /**
         * A String, unlike the int id below; it stays null until setGroup_id runs.
         */
        private String group_id;
        private int id;
        private int m_status;

        /**
         * Stored as an int here, whereas FinishedMeetingDetailBean holds meeting_num as a String,
         * so moving a value between them needs a conversion.
         */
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

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getM_status() {
            return m_status;
        }

        public void setM_status(int m_status) {
            this.m_status = m_status;
        }
    }
}
