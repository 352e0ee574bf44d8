/*
 * View contract with one callback that receives the server result of deleting a history meeting.
 */
package com.peltanix.science.ui.home;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.module.IBaseView;

public interface IHistoryMeetingView extends IBaseView {
    void deleteHistoryMeeting(CommonDataBean bean);

}
