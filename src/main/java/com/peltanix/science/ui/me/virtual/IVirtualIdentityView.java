/*
 * View callback through which the presenter hands over each virtual-identity response.
 */
package com.peltanix.science.ui.me.virtual;

import com.peltanix.science.bean.UserVirtualInfoBean;
import com.peltanix.science.module.IBaseView;

public interface IVirtualIdentityView extends IBaseView {

    void getVirtualInfo(UserVirtualInfoBean userVirtualInfoBean);
}
