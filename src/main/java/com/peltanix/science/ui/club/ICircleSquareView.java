/*
 * Callbacks for a circle square screen: the category list, and the results of following and
 * unfollowing a club.
 */
package com.peltanix.science.ui.club;

import com.peltanix.science.bean.CircleCateListBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.module.IBaseView;

public interface ICircleSquareView extends IBaseView {
    void getCateList(CircleCateListBean bean);
    void followClub(CommonDataBean bean);
    void unFollowClub(CommonDataBean bean);
}
