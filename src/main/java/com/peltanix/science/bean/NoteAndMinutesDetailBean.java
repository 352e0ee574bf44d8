/*
 * Holds an int code, a message and a single DataBean record with title, contentStr, content, time,
 * an int type, meetingName, meetingId and id, the last two as strings. It also defines a public
 * string constant that other classes can use as a key. The constant is static, so it adds no state
 * to instances and is not part of what Java serialization writes.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class NoteAndMinutesDetailBean implements Serializable {
    /**
     * A static final String set to a literal is a compile-time constant and is copied into the
     * classes that use it. A changed value only reaches them after they are recompiled.
     */
    public static final String INTENT_STRING = "intent_string";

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
        private String title;
        private String contentStr;
        private String time;
        private int type;
        private String meetingName;
        private String meetingId;
        /**
         * content and contentStr are separate fields; setting one leaves the other unchanged.
         */
        private String content;
        private String id;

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

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getMeetingName() {
            return meetingName;
        }

        public void setMeetingName(String meetingName) {
            this.meetingName = meetingName;
        }

        public String getMeetingId() {
            return meetingId;
        }

        public void setMeetingId(String meetingId) {
            this.meetingId = meetingId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
