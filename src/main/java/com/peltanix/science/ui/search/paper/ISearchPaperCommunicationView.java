/*
 * Callbacks that carry live-status and room-entry server replies from the paper search presenter
 * to its screen.
 */
package com.peltanix.science.ui.search.paper;

import com.peltanix.science.bean.EnterLivingBean;
import com.peltanix.science.bean.LiveStatusBean;
import com.peltanix.science.module.IBaseView;

public interface ISearchPaperCommunicationView extends IBaseView {
    void getLiveStatus(LiveStatusBean bean);

    void enterRoomByLiveNumber(EnterLivingBean bean);


}
