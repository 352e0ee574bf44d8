/*
 * Callbacks for a preference-setting screen. They receive the list of selectable preferences, the
 * result of saving the user's choice, and a user signature bean.
 */
package com.peltanix.science.ui.register;

import com.peltanix.science.bean.SettingDemandPreferenceBean;
import com.peltanix.science.bean.SettingPreferenceBean;
import com.peltanix.science.bean.TxUserSigBean;
import com.peltanix.science.module.IBaseView;

public interface ISettingDemandPreferenceView extends IBaseView {
    void getPreferenceList(SettingDemandPreferenceBean settingDemandPreferenceBean);

    void setUserPreference(SettingPreferenceBean settingPreferenceBean);

    void loadUserSig(TxUserSigBean txUserSigBean);
}
