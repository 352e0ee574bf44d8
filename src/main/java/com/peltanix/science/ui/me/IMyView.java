/*
 * View contract that extends IBaseView with five callbacks, each receiving one response bean:
 * InfoBaseSelfBean, NoReadNumBean, UserCertStatusBean, ShareCodeBean and NewWebUrlBean.
 */
package com.peltanix.science.ui.me;

import com.peltanix.science.bean.InfoBaseSelfBean;
import com.peltanix.science.bean.NewWebUrlBean;
import com.peltanix.science.bean.NoReadNumBean;
import com.peltanix.science.bean.ShareCodeBean;
import com.peltanix.science.bean.UserCertStatusBean;
import com.peltanix.science.module.IBaseView;

public interface IMyView extends IBaseView {
    void userProfile(InfoBaseSelfBean bean);

    void loadNoNum(NoReadNumBean bean);

    void getUserCertStatus(UserCertStatusBean bean);

    void getShareCode(ShareCodeBean bean);

    void getWebUrlNew(NewWebUrlBean bean);
}
