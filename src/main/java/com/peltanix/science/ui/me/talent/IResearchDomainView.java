package com.peltanix.science.ui.me.talent;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.module.IBaseView;

/**
 * 浏览简历时研究领域view
 */
public interface IResearchDomainView extends IBaseView {
    /**
     * 保存研究领域接口
     */
    void saveUserSubjects(CommonDataBean bean);
}
