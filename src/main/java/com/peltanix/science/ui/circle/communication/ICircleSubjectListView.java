/*
 * Callbacks the presenter sends like and share-link results to, kept apart from list loading.
 */
package com.peltanix.science.ui.circle.communication;

import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.module.IBaseView;

public interface ICircleSubjectListView extends IBaseView {
    void likesTheme(LikesBean bean);

    void getShareUrl(ArticleShareBean bean);
}
