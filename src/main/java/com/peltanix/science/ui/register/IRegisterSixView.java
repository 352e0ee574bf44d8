/*
 * Callbacks for a registration screen: registration, mobile check, SMS-code request and SMS-code
 * verification results, plus an H5Bean for getH5Url. Each takes the parsed response bean as its
 * only argument.
 */
package com.peltanix.science.ui.register;

import com.peltanix.science.bean.CheckMobileBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.RegisterSixBean;
import com.peltanix.science.bean.SmsCodeBean;
import com.peltanix.science.module.IBaseView;
import com.peltanix.science.net.H5Bean;

public interface IRegisterSixView extends IBaseView {
    void register(RegisterSixBean registerSixBean);

    void checkMobile(CheckMobileBean checkMobileBean);

    void getRegisterCode(SmsCodeBean smsCodeBean);

    void checkMobileSmsCode(CommonDataBean commonDataBean);

    void getH5Url(H5Bean h5Bean);
}
