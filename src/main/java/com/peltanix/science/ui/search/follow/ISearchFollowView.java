/*
 * Declares the callback through which the presenter hands a friend-request response back to the
 * search screen.
 */
package com.peltanix.science.ui.search.follow;

import com.peltanix.science.bean.ApplyFriendRequestBean;
import com.peltanix.science.module.IBaseView;

public interface ISearchFollowView extends IBaseView {

    void applyFriendsRequest(ApplyFriendRequestBean applyFriendRequestBean);
}
