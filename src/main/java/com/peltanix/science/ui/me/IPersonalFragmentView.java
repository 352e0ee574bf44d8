/*
 * View contract that adds a single callback receiving a UserProfileBean response to the IBaseView
 * methods.
 */
package com.peltanix.science.ui.me;

import com.peltanix.science.bean.UserProfileBean;
import com.peltanix.science.module.IBaseView;

public interface IPersonalFragmentView extends IBaseView {
    void userProfile(UserProfileBean bean);


}
