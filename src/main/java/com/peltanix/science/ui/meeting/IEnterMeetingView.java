/*
 * Callback through which the join screen receives the server's join response.
 */
package com.peltanix.science.ui.meeting;

import com.peltanix.science.bean.CreateMeetingBean;
import com.peltanix.science.module.IBaseView;

public interface IEnterMeetingView extends IBaseView {
    void loadEnterMeeting(CreateMeetingBean bean);
}
