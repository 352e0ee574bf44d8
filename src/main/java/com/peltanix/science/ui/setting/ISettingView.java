/*
 * View contract for the settings screen, adding a callback that receives the server's logout
 * response.
 */
package com.peltanix.science.ui.setting;

import com.peltanix.science.bean.LogoutBean;
import com.peltanix.science.module.IBaseView;

public interface ISettingView extends IBaseView {

    void logout(LogoutBean bean);
}
