/*
 * Callbacks through which FinishedMeetingDetailPresenter passes a finished meeting's detail,
 * member list, data list and the reply to deleting a minute to its screen; each receives the
 * response bean as delivered, with lifecycle binding inherited from IBaseView.
 */
package com.peltanix.science.ui.meeting.detail;

import com.peltanix.science.bean.FinishedMeetingDetailBean;
import com.peltanix.science.bean.FinishedMeetingMembersListBean;
import com.peltanix.science.bean.MeetingDataListBean;
import com.peltanix.science.bean.OperatorMeetingMinutesBean;
import com.peltanix.science.module.IBaseView;

public interface IFinishedMeetingDetailView extends IBaseView {
    void loadMeetingDetailData(FinishedMeetingDetailBean bean);

    void deleteMeetingMinute(OperatorMeetingMinutesBean operatorMeetingMinutesBean);

    void loadMembersData(FinishedMeetingMembersListBean finishedMeetingMembersListBean);

    void loadMeetingData(MeetingDataListBean meetingDataListBean);

}
