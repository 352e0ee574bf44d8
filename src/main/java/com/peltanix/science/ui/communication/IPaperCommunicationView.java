/*
 * Declares the results a paper list screen receives on top of IBaseView: a first page, further
 * pages, a live status, room entry, and an empty-result signal.
 */
package com.peltanix.science.ui.communication;

import com.peltanix.science.bean.EnterLivingBean;
import com.peltanix.science.bean.LiveStatusBean;
import com.peltanix.science.bean.PaperCommunicationListBean;
import com.peltanix.science.module.IBaseView;

public interface IPaperCommunicationView extends IBaseView {
    void loadData(PaperCommunicationListBean paperCommunicationListBean);

    void getLiveStatus(LiveStatusBean liveStatusBean);

    void enterRoomByLiveNumber(EnterLivingBean commonDataBean);

    void loadMoreData(PaperCommunicationListBean paperCommunicationListBean);

    /**
     * Takes no argument, so the implementer cannot tell from this call which load came back empty.
     */
    void loadNoData();
}
