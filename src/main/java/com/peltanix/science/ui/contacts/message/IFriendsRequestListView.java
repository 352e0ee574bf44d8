/*
 * View callback that receives the server's reply to an accept or ignore decision on a friend
 * request.
 */
package com.peltanix.science.ui.contacts.message;

import com.peltanix.science.bean.VerifyFriendsBean;
import com.peltanix.science.module.IBaseView;

/**
 * <p>Description  : 好友请求.</p>
 */
public interface IFriendsRequestListView extends IBaseView {
    void verifyFriendsRequest(VerifyFriendsBean bean);
}
