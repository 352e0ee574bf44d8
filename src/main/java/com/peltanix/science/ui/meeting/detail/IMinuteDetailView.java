/*
 * Callback that receives one meeting minute's detail bean for display.
 */
package com.peltanix.science.ui.meeting.detail;

import com.peltanix.science.bean.MeetingMinutesDetailBean;
import com.peltanix.science.module.IBaseView;

/**
 * @Despciption 会议风采详情界面
 */
public interface IMinuteDetailView extends IBaseView {
    void loadMinuteDetail(MeetingMinutesDetailBean bean);
}
