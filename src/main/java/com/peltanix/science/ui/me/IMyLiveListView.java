/*
 * View contract for a paged live list: first-page and next-page results, a no-more-data signal,
 * and the response to a booking request.
 */
package com.peltanix.science.ui.me;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.ScienceLiveListBean;
import com.peltanix.science.module.IBaseView;

public interface IMyLiveListView extends IBaseView {
    void getLiveListData(ScienceLiveListBean bean);

    void getMoreLiveListData(ScienceLiveListBean bean);

    void loadNoData();

    void booking(CommonDataBean bean);
}
