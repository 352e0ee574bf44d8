/*
 * Gathers one member's identity fields together with per-member media and display state: audio and
 * video availability, talk, showOutSide, needFresh and a reference to a MeetingVideoView. Unlike
 * the other beans, it is top-level and holds a UI widget object next to plain data, so one
 * instance can link a member's data to its view. Every member is a direct getter or setter with no
 * logic, so keeping the flags in step with the view is up to callers.
 */
package com.peltanix.science.bean;

import com.peltanix.science.ui.meeting.widget.MeetingVideoView;

import java.io.Serializable;

public class MemberEntity implements Serializable {
    /**
     * The field is not marked transient, so Java serialization of this object succeeds only if it
     * is null or refers to a Serializable object.
     */
    private MeetingVideoView meetingVideoView;
    /**
     * All boolean flags start false until set, so a new entity reads as audio and video
     * unavailable and not talking.
     */
    private boolean audioAvailable;
    private boolean videoAvailable;
    private boolean showOutSide;
    private String user_id;
    /**
     * Only holds a flag, and nothing in this class clears it after it is read.
     */
    private boolean needFresh;
    private String real_name;
    private boolean talk;
    private int self_created;
    private String avatar;
    private int cert_status;
    private String showInfo;
    /**
     * Plain int that reads 0 if never set.
     */
    private int terminal_type;
    private String job_title;
    private String workplace;

    public MeetingVideoView getMeetingVideoView() {
        return meetingVideoView;
    }

    public void setMeetingVideoView(MeetingVideoView meetingVideoView) {
        this.meetingVideoView = meetingVideoView;
    }

    public boolean isAudioAvailable() {
        return audioAvailable;
    }

    public void setAudioAvailable(boolean audioAvailable) {
        this.audioAvailable = audioAvailable;
    }

    public boolean isVideoAvailable() {
        return videoAvailable;
    }

    public void setVideoAvailable(boolean videoAvailable) {
        this.videoAvailable = videoAvailable;
    }

    public boolean isShowOutSide() {
        return showOutSide;
    }

    public void setShowOutSide(boolean showOutSide) {
        this.showOutSide = showOutSide;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public boolean isNeedFresh() {
        return needFresh;
    }

    public void setNeedFresh(boolean needFresh) {
        this.needFresh = needFresh;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public boolean isTalk() {
        return talk;
    }

    public void setTalk(boolean talk) {
        this.talk = talk;
    }

    public int getSelf_created() {
        return self_created;
    }

    public void setSelf_created(int self_created) {
        this.self_created = self_created;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCert_status() {
        return cert_status;
    }

    public void setCert_status(int cert_status) {
        this.cert_status = cert_status;
    }

    public String getShowInfo() {
        return showInfo;
    }

    public void setShowInfo(String showInfo) {
        this.showInfo = showInfo;
    }

    public int getTerminal_type() {
        return terminal_type;
    }

    public void setTerminal_type(int terminal_type) {
        this.terminal_type = terminal_type;
    }

    public String getJob_title() {
        return job_title;
    }

    public void setJob_title(String job_title) {
        this.job_title = job_title;
    }

    public String getWorkplace() {
        return workplace;
    }

    public void setWorkplace(String workplace) {
        this.workplace = workplace;
    }
}
