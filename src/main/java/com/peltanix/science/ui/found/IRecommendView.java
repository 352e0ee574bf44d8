/*
 * Single callback delivering the classification list a recommendation screen shows.
 */
package com.peltanix.science.ui.found;

import com.peltanix.science.bean.RecommendClassifyBean;
import com.peltanix.science.module.IBaseView;

public interface IRecommendView extends IBaseView {
    void getShowClassifyList(RecommendClassifyBean data);
}
