/*
 * Declares the callbacks a running meeting screen receives from its server requests: one method
 * per request, each taking that request's response bean, covering member info and lists through
 * leaving, ending and microphone status.
 */
package com.peltanix.science.ui.meeting.starting;

import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.CreateMeetingBean;
import com.peltanix.science.bean.MeetingMemberInfoBean;
import com.peltanix.science.bean.MeetingMembersListBean;
import com.peltanix.science.bean.MicPhoneStatusBean;
import com.peltanix.science.bean.TxUserSigBean;
import com.peltanix.science.module.IBaseView;

public interface IMeetingView extends IBaseView {

    void getMeetingUser(MeetingMemberInfoBean bean);

    void loadUserSig(TxUserSigBean bean);

    void getShareMeetingUrl(ArticleShareBean bean);

    void loadMeetingMembers(MeetingMembersListBean bean);

    void leaveMeeting(CreateMeetingBean bean);

    void endMeeting(CreateMeetingBean bean);

    void micPhoneStatus(MicPhoneStatusBean bean);
}
