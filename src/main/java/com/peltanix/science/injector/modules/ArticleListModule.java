/*
 * Provides the article-list presenter, scoped with PerActivity, from the activity stored at
 * construction.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.article.ArticleListActivity;
import com.peltanix.science.ui.article.ArticleListPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ArticleListModule {

    private final ArticleListActivity mArticleListActivity;

    public ArticleListModule(ArticleListActivity mContext) {
        this.mArticleListActivity=mContext;
    }

    @PerActivity
    @Provides
    public ArticleListPresenter provideDetailPresenter() {
        // The activity is passed twice, once for each of the presenter's two parameters.
        return new ArticleListPresenter(mArticleListActivity,mArticleListActivity);
    }


}
