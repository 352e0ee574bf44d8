/*
 * Callbacks that deliver the policy page links and the user's preference tag count to the splash
 * screen.
 */
package com.peltanix.science.ui.main;

import com.peltanix.science.bean.UserPreferenceNumBean;
import com.peltanix.science.module.IBaseView;
import com.peltanix.science.net.H5Bean;

public interface ISplashView extends IBaseView {

    void h5Url(H5Bean bean);

    void getUserPreferenceNum(UserPreferenceNumBean bean);
}
