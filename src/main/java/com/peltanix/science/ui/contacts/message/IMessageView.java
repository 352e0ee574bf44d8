/*
 * Callbacks for a view that receives the newest friend request, the pending request count, a share
 * code and the server's reply to a friend request decision.
 */
package com.peltanix.science.ui.contacts.message;

import com.peltanix.science.bean.FriendsRequestCountBean;
import com.peltanix.science.bean.NewestFriendsRequestBean;
import com.peltanix.science.bean.ShareCodeBean;
import com.peltanix.science.bean.VerifyFriendsBean;
import com.peltanix.science.module.IBaseView;

public interface IMessageView extends IBaseView {

    void newestFriendRequest(NewestFriendsRequestBean bean);
    void friendRequestCount(FriendsRequestCountBean bean);
    void getShareCode(ShareCodeBean bean);
    void verifyFriendsRequest(VerifyFriendsBean bean);
}
