/*
 * Declares the results a live screen receives on top of IBaseView: a banner list, an upcoming-live
 * count bean, a live status, room entry, and the outcomes of booking and cancelling.
 */
package com.peltanix.science.ui.communication;

import com.peltanix.science.bean.BannerListBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.EnterLivingBean;
import com.peltanix.science.bean.LiveStatusBean;
import com.peltanix.science.bean.LivingAdvanceNumBean;
import com.peltanix.science.module.IBaseView;

public interface IScienceLiveView extends IBaseView {
    void loadBannerList(BannerListBean done);

    void getFutureLivingNum(LivingAdvanceNumBean done);

    void getLiveStatus(LiveStatusBean done);

    void enterRoomByLiveNumber(EnterLivingBean commonDataBean);

    /**
     * Booking and cancelling report through separate callbacks, although both receive a
     * CommonDataBean.
     */
    void booking(CommonDataBean commonDataBean);

    void cancelBook(CommonDataBean commonDataBean);
}
