/*
 * Declares the callbacks through which DailyCommunicationLiveDetailPresenter delivers its results:
 * each method takes the bean from exactly one of its requests, in addition to the loading and
 * binding calls inherited from IBaseView.
 */
package com.peltanix.science.ui.communication;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.CommonShareUrlBean;
import com.peltanix.science.bean.EnterLivingBean;
import com.peltanix.science.bean.LiveDetailBean;
import com.peltanix.science.bean.LiveStatusBean;
import com.peltanix.science.bean.RelatedDataListBean;
import com.peltanix.science.module.IBaseView;

public interface ILiveDetailView extends IBaseView {
    /**
     * Called from onNext, before the presenter hides the loading indicator in onComplete.
     */
    void loadLiveDetail(LiveDetailBean liveDetailBean);

    void enterRoomByLiveNumber(EnterLivingBean commonDataBean);

    void applySeat(CommonDataBean commonDataBean);

    void booking(CommonDataBean commonDataBean);

    void cancelBook(CommonDataBean commonDataBean);

    void getInformationList(RelatedDataListBean liveDetailBean);

    void getLiveStatus(LiveStatusBean liveStatusBean);

    void getLiveShareUrl(CommonShareUrlBean shareUrlBean);
}
