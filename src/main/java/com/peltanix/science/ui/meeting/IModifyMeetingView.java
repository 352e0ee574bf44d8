/*
 * Callback through which the edit screen receives the server's reply to a change.
 */
package com.peltanix.science.ui.meeting;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.module.IBaseView;

public interface IModifyMeetingView extends IBaseView {
    void modifyMeeting(CommonDataBean bean);
}
