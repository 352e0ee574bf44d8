/*
 * A single callback that delivers the identity-type list bean to a registration screen.
 */
package com.peltanix.science.ui.register;

import com.peltanix.science.bean.IdentityTypeBean;
import com.peltanix.science.module.IBaseView;

public interface IRegisterSecondView extends IBaseView {
    void getIdentityType(IdentityTypeBean identityTypeBean);
}
