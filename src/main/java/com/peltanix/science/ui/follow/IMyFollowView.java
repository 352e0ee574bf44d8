/*
 * Callbacks a view implements to receive the results of follow and unfollow requests.
 */
package com.peltanix.science.ui.follow;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.FollowBean;
import com.peltanix.science.module.IBaseView;

public interface IMyFollowView extends IBaseView {
    void follow(FollowBean bean);
    void unFollow(CommonDataBean bean);
}
