/*
 * View contract that receives a UserProfileBean plus the responses to four actions: relieving a
 * friend, applying for a friend, following and unfollowing. Each response arrives as its own bean
 * type.
 */
package com.peltanix.science.ui.me;

import com.peltanix.science.bean.ApplyFriendRequestBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.FollowBean;
import com.peltanix.science.bean.UserProfileBean;
import com.peltanix.science.module.IBaseView;

public interface IPersonalView extends IBaseView {
    void userProfile(UserProfileBean bean);

    void relieveFriend(CommonJavaDataBean bean);

    void applyFriendsRequest(ApplyFriendRequestBean bean);

    void follow(FollowBean bean);

    void unFollow(CommonDataBean bean);
}
