package com.peltanix.science.ui.me.talent;

import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.TalentResumeInfoBean;
import com.peltanix.science.module.IBaseView;

/**
 * 我的简历页面 显示View
 */
public interface IMyResumeView extends IBaseView {

    /**
     * 获取简历是否公开
     * @param bean 简历是否公开数据bean
     */
    void getTalentInfo(TalentResumeInfoBean bean);

    /**
     * 切换简历是否公开
     * @param bean 切换简历是否公开Bean
     */
    void resumeSwitch(CommonJavaDataBean bean);
}
