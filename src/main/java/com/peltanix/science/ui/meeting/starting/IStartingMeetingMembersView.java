/*
 * Callback through which a meeting members view receives the members list response.
 */
package com.peltanix.science.ui.meeting.starting;

import com.peltanix.science.bean.MeetingMembersListBean;
import com.peltanix.science.module.IBaseView;

public interface IStartingMeetingMembersView extends IBaseView {

    void loadMeetingMembers(MeetingMembersListBean bean);

}
