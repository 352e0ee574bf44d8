/*
 * Callbacks through which ClaimScholarDetailSecondPresenter delivers each network reply, one
 * method per request, on top of the loading and error hooks inherited from IBaseView.
 */
package com.peltanix.science.ui.register.claim;

import com.peltanix.science.bean.ClaimByShareCodeBean;
import com.peltanix.science.bean.ScholarStatusInfoBean;
import com.peltanix.science.bean.SmsCodeBean;
import com.peltanix.science.bean.TxUserSigBean;
import com.peltanix.science.module.IBaseView;
import com.peltanix.science.net.H5Bean;

public interface IClaimScholarDetailSecondView extends IBaseView {
    void getRegisterCode(SmsCodeBean data);

    void h5Url(H5Bean h5Bean);

    void loadUserSig(TxUserSigBean txUserSigBean);

    void getScholarStatusInfo(ScholarStatusInfoBean bean);

    void claimByPhone(ClaimByShareCodeBean codeBean);
}
