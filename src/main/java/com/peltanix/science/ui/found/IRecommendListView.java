/*
 * Callbacks a recommendation list screen gets from its presenter: share link, like, follow and
 * article deletion results.
 */
package com.peltanix.science.ui.found;

import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.CommonDataBean;
import com.peltanix.science.bean.FollowBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.module.IBaseView;

public interface IRecommendListView extends IBaseView {
    void getShareUrl(ArticleShareBean bean);

    void likes(LikesBean bean);

    void follow(FollowBean data);

    void deleteArticle(CommonDataBean data);
}
