/*
 * Results MeetingDataPresenter passes back for the meeting's materials list and for an import, in
 * addition to IBaseView's loading and refresh hooks.
 */
package com.peltanix.science.ui.meeting.starting;

import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.MeetingDataListBean;
import com.peltanix.science.module.IBaseView;

public interface IMeetingDataView  extends IBaseView {
    
    void loadMeetingData(MeetingDataListBean bean);

    void importMeetingData(CommonJavaDataBean bean);
}
