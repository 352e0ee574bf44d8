package com.peltanix.science.ui.paper;

import com.peltanix.science.bean.PaperListBean;
import com.peltanix.science.module.IBaseView;

/**
 * @function :收录的文献
 */

public interface IPaperTotalView extends IBaseView {

    /**
     * 获取每日收录文献成功
     */
    void getLiteratureListOfTheDay(PaperListBean data);

    /**
     * 获取历史收录文献成功
     */
    void getLiteratureListHistorically(PaperListBean data);
}
