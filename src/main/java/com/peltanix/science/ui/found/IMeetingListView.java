/*
 * Callbacks a meeting list screen gets from its presenter: the subscribe result and the
 * enter-meeting result.
 */
package com.peltanix.science.ui.found;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.CreateMeetingBean;
import com.peltanix.science.module.IBaseView;

public interface IMeetingListView extends IBaseView {
    void cancelSubscribe(CommonDataBean bean);

    void loadEnterMeeting(CreateMeetingBean bean);
}
