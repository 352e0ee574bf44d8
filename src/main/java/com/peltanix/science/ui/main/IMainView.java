/*
 * Callbacks a main-screen presenter uses to hand over the version check result and the
 * friend-request count.
 */
package com.peltanix.science.ui.main;

import com.peltanix.science.bean.FriendsRequestCountBean;
import com.peltanix.science.bean.VersionBean;
import com.peltanix.science.module.IBaseView;

public interface IMainView extends IBaseView {

    void cheakVersion(VersionBean bean);

    void friendRequestCount(FriendsRequestCountBean bean);
}
