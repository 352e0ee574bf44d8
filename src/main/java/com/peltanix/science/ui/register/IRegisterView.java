/*
 * Callbacks for the result of a mobile-number check and of a share-code check, each given the
 * response bean.
 */
package com.peltanix.science.ui.register;

import com.peltanix.science.bean.CheckMobileBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.module.IBaseView;

public interface IRegisterView extends IBaseView {
    void checkMobile(CheckMobileBean checkMobileBean);

    void checkShareCode(CommonDataBean commonDataBean);
}
