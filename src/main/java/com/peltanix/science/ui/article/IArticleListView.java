/*
 * Callbacks through which ArticleListPresenter hands the list screen the server replies to article
 * and post deletions.
 */
package com.peltanix.science.ui.article;

import com.peltanix.science.bean.CommonJavaDataBean;
import com.peltanix.science.module.IBaseView;

public interface IArticleListView extends IBaseView {
    void deleteArticle(CommonJavaDataBean bean);

    void deleteTheme(CommonJavaDataBean bean);
}
