/*
 * View contract with one callback that receives a ShareCodeBean response, in addition to the
 * IBaseView methods.
 */
package com.peltanix.science.ui.me;

import com.peltanix.science.bean.ShareCodeBean;
import com.peltanix.science.module.IBaseView;

public interface IInviteFriendsView extends IBaseView {
    void getShareCode(ShareCodeBean bean);
}
