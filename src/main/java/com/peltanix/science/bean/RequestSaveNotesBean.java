/*
 * Holds a note to save: title, content, id, meetingId and type. They are set either all at once
 * through the five-argument constructor, or one by one through setters after the empty
 * constructor.
 */
package com.peltanix.science.bean;

import java.io.Serializable;

public class RequestSaveNotesBean implements Serializable {
    private String title;
    private String content;
    private String id;
    private String meetingId;
    private int type;

    public RequestSaveNotesBean() {
    }

    /**
     * The first four arguments are all Strings, so passing meetingId where id belongs still
     * compiles and stores the two values in swapped fields. type is the only int and stays 0 when
     * unset.
     */
    public RequestSaveNotesBean(String title, String content, String id, String meetingId, int type) {
        this.title = title;
        this.content = content;
        this.id = id;
        this.meetingId = meetingId;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
