/*
 * Callbacks through which the presenter hands save responses back to the subject domain screen.
 */
package com.peltanix.science.ui.me.domain;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.module.IBaseView;

public interface ISubjectDomainView extends IBaseView {
    void saveDeviceSubjects(CommonDataBean bean);
    void saveUserSubjects(CommonDataBean bean);
}
