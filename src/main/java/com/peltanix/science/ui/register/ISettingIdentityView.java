/*
 * Callbacks that deliver the identity-type list, the result of saving personal information, and a
 * user signature bean, each as the parsed response object.
 */
package com.peltanix.science.ui.register;

import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.IdentityTypeBean;
import com.peltanix.science.bean.TxUserSigBean;
import com.peltanix.science.module.IBaseView;

public interface ISettingIdentityView extends IBaseView {
    void getIdentityType(IdentityTypeBean identityTypeBean);

    void setPersonInfo(CommonJavaDataBean commonDataBean);

    void loadUserSig(TxUserSigBean txUserSigBean);

}
