/*
 * Callbacks through which CommonArticlesPresenter returns like and share-URL responses to its
 * view.
 */
package com.peltanix.science.ui.me;

import com.peltanix.science.bean.ArticleShareBean;
import com.peltanix.science.bean.LikesBean;
import com.peltanix.science.module.IBaseView;

public interface ICommonArticlesView extends IBaseView {

    void likes(LikesBean bean);

    void getShareUrl(ArticleShareBean bean);
}
