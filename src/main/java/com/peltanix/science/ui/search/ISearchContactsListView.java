/*
 * Adds to the follow-search view a callback that receives the result of a friend request.
 */
package com.peltanix.science.ui.search;

import com.peltanix.science.bean.ApplyFriendRequestBean;
import com.peltanix.science.ui.search.follow.ISearchFollowView;

public interface ISearchContactsListView extends ISearchFollowView {
    void applyFriendsRequest(ApplyFriendRequestBean applyFriendRequestBean);
}
