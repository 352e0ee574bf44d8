/*
 * Callbacks through which the chance presenter passes filter counts, filter options, the
 * save-filter result, the top banner and the user's certification status to the screen. Each is
 * called with the bean from a successful request.
 */
package com.peltanix.science.ui.contacts.chance;

import com.peltanix.science.bean.AdvertisingSpaceBean;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.CountTalentTagsFilterNumBean;
import com.peltanix.science.bean.TalentFilterListBean;
import com.peltanix.science.bean.UserCertStatusBean;
import com.peltanix.science.module.IBaseView;

public interface IChanceView extends IBaseView {


    /**
     * 获取需求、资源标签筛选数量
     */
    void countTalentTagsFilterNum(CountTalentTagsFilterNumBean bean);

    /**
     * 获取需求资源筛选项列表
     */
    void getChanceFilterList(TalentFilterListBean bean);

    /**
     * 保存筛选项
     */
    void saveChanceFilter(CommonJavaDataBean bean);


    /**
     * 获取头部banner
     */
    void getTopBanner(AdvertisingSpaceBean bean);

    /**
     *  获取用户资源和需求认证状态
     */
    void getUserCertStatus(UserCertStatusBean bean);
}
