/*
 * Callback the presenter uses to deliver the degree list to the screen.
 */
package com.peltanix.science.ui.me.educationExperience;

import com.peltanix.science.bean.EducationDataBean;
import com.peltanix.science.module.IBaseView;

public interface IEducationExperienceView extends IBaseView {
    void getEducationData(EducationDataBean bean);
}
