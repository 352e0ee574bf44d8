/*
 * View contract that receives server results for three meeting actions: cancelling a subscription,
 * entering a meeting and cancelling a meeting.
 */
package com.peltanix.science.ui.home;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.CreateMeetingBean;
import com.peltanix.science.module.IBaseView;

public interface ICommonMeetingView extends IBaseView {

    void cancelSubscribe(CommonDataBean bean);

    void loadEnterMeeting(CreateMeetingBean bean);

    void cancelMeeting(CreateMeetingBean bean);

}
