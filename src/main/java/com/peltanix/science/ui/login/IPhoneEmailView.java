/*
 * Declares the results a view receives as beans: login user info, an SMS code response, an H5
 * bean, a user preference count and a user signature.
 */
package com.peltanix.science.ui.login;

import com.peltanix.science.bean.SmsCodeBean;
import com.peltanix.science.bean.TxUserSigBean;
import com.peltanix.science.bean.UserInfoBean;
import com.peltanix.science.bean.UserPreferenceNumBean;
import com.peltanix.science.module.IBaseView;
import com.peltanix.science.net.H5Bean;

public interface IPhoneEmailView extends IBaseView {
    void loadLoginData(UserInfoBean userInfoBean);

    void loadCodeData(SmsCodeBean smsCodeBean);

    void h5Url(H5Bean h5Bean);

    void getUserPreferenceNum(UserPreferenceNumBean anArticleBean);

    void loadUserSig(TxUserSigBean userSigBean);
}
