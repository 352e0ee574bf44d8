/*
 * Callbacks that receive the replies to the follow and unfollow requests sent by
 * FinishedMeetingMembersPresenter.
 */
package com.peltanix.science.ui.meeting.detail;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.FollowBean;
import com.peltanix.science.module.IBaseView;

public interface IFinishedMeetingMembersView extends IBaseView {
    void follow(FollowBean bean);

    void unFollow(CommonDataBean bean);
}
