package com.peltanix.science.ui.me.talent;

import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.UploadAvatarBean;
import com.peltanix.science.module.IBaseView;

/**
 * 新建/编辑简历页面个人信息 显示View
 */
public interface IPersonalBaseInfoView extends IBaseView {

    /**
     * 上传用户头像
     * @param bean 头像数据
     */
    void upLoadUserAvatar(UploadAvatarBean bean);

    /**
     * 保存简历基础信息
     * @param bean 基础数据Bean
     */
    void saveResumeBaseInfo(CommonJavaDataBean bean);
}
