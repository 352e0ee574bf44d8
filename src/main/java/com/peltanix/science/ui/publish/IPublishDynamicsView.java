/*
 * PublishDynamicsPresenter calls each of these from the matching request's onNext, passing the
 * parsed response bean. The beans carry allowed classifications, a published article, a published
 * theme, circle history, saved notes and the explanation content for the publish screen.
 */
package com.peltanix.science.ui.publish;

import com.peltanix.science.bean.CircleHistoryBean;
import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.bean.ExplainBean;
import com.peltanix.science.bean.PublishArticleBean;
import com.peltanix.science.bean.RecommendClassifyBean;
import com.peltanix.science.module.IBaseView;

public interface IPublishDynamicsView extends IBaseView {
    void getAllowClassifyList(RecommendClassifyBean recommendClassifyBean);

    void publishDynamics(PublishArticleBean articleBean);

    void publishTheme(CommonJavaDataBean commonDataBean);

    void getCircleHistoryList(CircleHistoryBean circleHistoryBean);

    void saveNotes(CommonJavaDataBean commonDataBean);

    void getExplain(ExplainBean explainBean);
}
