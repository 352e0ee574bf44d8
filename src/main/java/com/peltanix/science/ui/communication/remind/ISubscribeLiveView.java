/*
 * Callback contract for a view that receives a booked-live list from its presenter.
 */
package com.peltanix.science.ui.communication.remind;

import com.peltanix.science.bean.BookLiveListBean;
import com.peltanix.science.module.IBaseView;

public interface ISubscribeLiveView extends IBaseView {
    void getBookLiveList(BookLiveListBean bookLiveListBean);
}
