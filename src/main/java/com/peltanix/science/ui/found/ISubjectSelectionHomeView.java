/*
 * Callbacks for a subject selection screen: base subjects loaded, registration result, user
 * signature, and the result of saving the chosen subjects.
 */
package com.peltanix.science.ui.found;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.SubjectBaseBean;
import com.peltanix.science.bean.TxUserSigBean;
import com.peltanix.science.bean.UserInfoBean;
import com.peltanix.science.module.IBaseView;

public interface ISubjectSelectionHomeView extends IBaseView {
    void getBaseSubjects(SubjectBaseBean data);
    void register(UserInfoBean data);
    void loadUserSig(TxUserSigBean data);

    void saveBaseSubjects(CommonDataBean data);
}
