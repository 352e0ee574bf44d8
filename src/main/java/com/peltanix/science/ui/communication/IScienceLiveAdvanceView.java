/*
 * Declares one callback on top of IBaseView that receives a LiveAdvanceListBean.
 */
package com.peltanix.science.ui.communication;

import com.peltanix.science.bean.LiveAdvanceListBean;
import com.peltanix.science.module.IBaseView;

public interface IScienceLiveAdvanceView extends IBaseView {
    void loadData(LiveAdvanceListBean paperCommunicationListBean);

}
