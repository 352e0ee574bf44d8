/*
 * Callbacks a chance detail screen implements to receive a loaded chance detail and the share link
 * for it.
 */
package com.peltanix.science.ui.contacts.chance;

import com.peltanix.science.bean.ChanceDetailBean;
import com.peltanix.science.bean.CommonShareUrlBean;
import com.peltanix.science.module.IBaseView;

public interface IChanceDetailView extends IBaseView {

    void getChanceDetail(ChanceDetailBean chanceListBean);

    void getShareChanceUrl(CommonShareUrlBean bean);
}
