/*
 * Declares the callbacks through which PaperCommunicationDetailPresenter delivers its results, one
 * bean per request. It repeats the live-related callbacks of ILiveDetailView and adds a
 * paper-detail result and a paper share URL in place of the live share URL.
 */
package com.peltanix.science.ui.communication;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.CommonShareUrlBean;
import com.peltanix.science.bean.EnterLivingBean;
import com.peltanix.science.bean.LiveDetailBean;
import com.peltanix.science.bean.LiveStatusBean;
import com.peltanix.science.bean.PaperCommunicationDetailBean;
import com.peltanix.science.bean.RelatedDataListBean;
import com.peltanix.science.module.IBaseView;

public interface IPaperCommunicationDetailView extends IBaseView {
    /**
     * Receives the paper detail; the loading indicator is hidden about 300 ms after this, once the
     * request completes.
     */
    void loadDetail(PaperCommunicationDetailBean paperCommunicationDetailBean);

    void loadLiveDetail(LiveDetailBean liveDetailBean);

    void enterRoomByLiveNumber(EnterLivingBean commonDataBean);

    void applySeat(CommonDataBean commonDataBean);

    void booking(CommonDataBean commonDataBean);

    void cancelBook(CommonDataBean commonDataBean);

    void getInformationList(RelatedDataListBean liveDetailBean);

    void getLiveStatus(LiveStatusBean liveStatusBean);

    void getPaperCommunicationShareUrl(CommonShareUrlBean shareUrlBean);
}
