package com.peltanix.science.ui.me.talent;

import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.module.IBaseView;

/**
 * 添加人才工作经历view
 */
public interface ITalentsWorkExperienceView extends IBaseView {
    /**
     * 保存工作经历接口
     */
    void saveResumeWork(CommonJavaDataBean bean);

    /**
     * 删除工作经历
     */
    void delWork(CommonJavaDataBean bean);
}
