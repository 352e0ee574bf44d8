/*
 * Callbacks for a registration screen, one per server result it handles: SMS code, registration,
 * user signature, mobile and share-code checks, and SMS-code verification. Each takes the parsed
 * response bean.
 */
package com.peltanix.science.ui.register;

import com.peltanix.science.bean.CheckMobileBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.SmsCodeBean;
import com.peltanix.science.bean.TxUserSigBean;
import com.peltanix.science.bean.UserInfoBean;
import com.peltanix.science.module.IBaseView;

public interface IRegisterFirstView extends IBaseView {
    void getRegisterCode(SmsCodeBean smsCodeBean);

    void register(UserInfoBean userInfoBean);

    void loadUserSig(TxUserSigBean txUserSigBean);

    void checkMobile(CheckMobileBean checkMobileBean);

    void checkShareCode(CommonDataBean commonDataBean);

    void checkMobileSmsCode(CommonDataBean commonDataBean);
}
