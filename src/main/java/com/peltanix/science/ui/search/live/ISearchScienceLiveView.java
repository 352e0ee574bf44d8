/*
 * Callbacks that carry booking and cancel-booking server replies from the live search presenter to
 * its screen.
 */
package com.peltanix.science.ui.search.live;

import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.module.IBaseView;

public interface ISearchScienceLiveView extends IBaseView {
    void booking(CommonDataBean bean);

    void cancelBook(CommonDataBean bean);

}
