/*
 * Callbacks through which a presenter hands a paper list screen its results: level-one subject
 * tags, share links, like and follow outcomes, and the daily and historical top statistics.
 */
package com.peltanix.science.ui.found;

import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.FollowBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.bean.SubjectBaseBean;
import com.peltanix.science.bean.TopStatisticsBean;
import com.peltanix.science.module.IBaseView;

public interface IPaperListView extends IBaseView {
    void getLevel1TagSubjectList(SubjectBaseBean bean);

    void getShareUrl(ArticleShareBean bean);

    void likes(LikesBean bean);

    void follow(FollowBean data);

    void getStatisticsOfTheDay(TopStatisticsBean data);

    void getStatisticsHistorically(TopStatisticsBean data);
}
