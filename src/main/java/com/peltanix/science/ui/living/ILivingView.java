/*
 * Callbacks through which DailyCommunicationLivingPresenter passes each raw response bean to the
 * living screen: anchor and guest users, room exit, audio status, user signature and booking.
 */
package com.peltanix.science.ui.living;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.LivingAnchorUsersBean;
import com.peltanix.science.bean.TxUserSigBean;
import com.peltanix.science.module.IBaseView;

public interface ILivingView extends IBaseView {
    void getLivingAnchorGuestUsers(LivingAnchorUsersBean bean);

    void exitRoom(CommonDataBean bean);
    void updateAudioStatus(CommonDataBean bean);

    void loadUserSig(TxUserSigBean bean);

    void booking(CommonDataBean bean);
}
