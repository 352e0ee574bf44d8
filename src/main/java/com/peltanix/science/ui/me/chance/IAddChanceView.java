/*
 * Callbacks through which a view receives chance results from the server: tags fetched by type,
 * the outcome of saving, updating or cancelling a chance, and a chance's detail.
 */
package com.peltanix.science.ui.me.chance;

import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.CooperationBean;
import com.peltanix.science.bean.MyChanceDetailBean;
import com.peltanix.science.module.IBaseView;

public interface IAddChanceView extends IBaseView {

    /**
     * 根据类型获取标签
     */
    void getChanceTagsByType(CooperationBean bean);

    /**
     * 保存或更新机会
     */
    void saveOrUpdateChance(CommonJavaDataBean bean);

    /**
     * 获取我的机会详情
     */
    void getMyChanceDetail(MyChanceDetailBean bean);

    /**
     * 取消机会
     */
    void cancelChance(CommonJavaDataBean bean);

}
