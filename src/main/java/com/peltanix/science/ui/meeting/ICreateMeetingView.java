/*
 * Callbacks a create-meeting screen receives: the create response and an explanation payload, on
 * top of the base view contract.
 */
package com.peltanix.science.ui.meeting;

import com.peltanix.science.bean.CreateMeetingBean;
import com.peltanix.science.bean.ExplainBean;
import com.peltanix.science.module.IBaseView;

public interface ICreateMeetingView extends IBaseView {
    void loadCreateMeeting(CreateMeetingBean bean);

    void getExplain(ExplainBean explainBean);

}
