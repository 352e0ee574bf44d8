/*
 * Callbacks through which the topic detail screen receives its club-follow, topic-detail, like and
 * share-link responses, each as the raw response bean.
 */
package com.peltanix.science.ui.club.topic;

import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.bean.TopicDetailBean;
import com.peltanix.science.module.IBaseView;

public interface ITopicDetailView extends IBaseView {
    void followClub(CommonDataBean bean);
    void getTopicDetailById(TopicDetailBean bean);
    void likesTheme(LikesBean bean);
    void getShareUrl(ArticleShareBean bean);
}
