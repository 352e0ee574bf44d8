/*
 * Callbacks through which IdentityAuthPresenter hands server results to the identity-verification
 * screen, one method per request, each receiving the parsed response bean. Loading and lifecycle
 * methods come from IBaseView. The presenter calls each one from its onNext handler, so a failed
 * request triggers none of them.
 */
package com.peltanix.science.ui.me.auth;

import com.peltanix.science.bean.AuthenticationInfoBean;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.IdentityTypeBean;
import com.peltanix.science.bean.ScholarNumByNameBean;
import com.peltanix.science.bean.UploadAvatarBean;
import com.peltanix.science.module.IBaseView;

public interface IIdentityAuthView extends IBaseView {

    /**
     * @description 提交认证信息
     */
    void uploadAuthInfo(CommonJavaDataBean data);

    /**
     * @description 获取认证信息
     */
    void getAuthInfo(AuthenticationInfoBean data);

    /**
     * @description 获取身份类型
     */
    void getIdentityType(IdentityTypeBean identityTypeBean);

    /**
     * @description 根据姓名获取同名学者数量
     */
    void getScholarNumByName(ScholarNumByNameBean data);

    /**
     * @description 上传服务器头像
     */
    void upLoadUserAvatar(UploadAvatarBean data);
}
