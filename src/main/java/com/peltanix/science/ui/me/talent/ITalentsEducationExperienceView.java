package com.peltanix.science.ui.me.talent;

import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.EducationDataBean;
import com.peltanix.science.module.IBaseView;

/**
 * 添加人才教育经历view
 */
public interface ITalentsEducationExperienceView extends IBaseView {

    /**
     * 保存教育经历接口
     */
    void saveResumeEducation(CommonJavaDataBean bean);

    /**
     * 查询保存的信息
     */
    void getEducationData(EducationDataBean bean);

    /**
     * 删除教育经历
     */
    void delEducation(CommonJavaDataBean bean);
}
