/*
 * Callbacks for the detail screen of a meeting that has not started yet: its detail data, the
 * reply to a subscribe operation, the share link, and the results of entering, starting or
 * cancelling the meeting, each passed as a result bean.
 */
package com.peltanix.science.ui.meeting.detail;

import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.CreateMeetingBean;
import com.peltanix.science.bean.NoStartMeetingDetailBean;
import com.peltanix.science.module.IBaseView;

/**
 * @Despciption 即将召开会议详情界面内容接口类
 */
public interface IStartMeetingView extends IBaseView {
    void loadMeetingDetailData(NoStartMeetingDetailBean dataBean);

    void operateSubscribe(CommonDataBean data);

    void getShareMeetingUrl(ArticleShareBean dataBean);

    void loadEnterMeeting(CreateMeetingBean createMeetingBean);

    void loadStartMeeting(CreateMeetingBean createMeetingBean);

    void cancelMeeting(CreateMeetingBean createMeetingBean);

}
