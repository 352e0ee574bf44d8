/*
 * Supplies the article-detail presenter, built from the activity and the article id given to the
 * constructor.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.article.ArticleDetailActivity;
import com.peltanix.science.ui.article.ArticleDetailPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ArticleDetailModule {

    private ArticleDetailActivity mArticleDetailActivity;

    private String articleId;

    public ArticleDetailModule(ArticleDetailActivity mArticleDetailActivity,String articleId) {
        this.mArticleDetailActivity=mArticleDetailActivity;
        this.articleId=articleId;
    }

    @PerActivity
    @Provides
    public ArticleDetailPresenter provideDetailPresenter() {
        // The same activity fills both of the presenter's first two parameters; articleId is
        // forwarded as given, including null.
        return new ArticleDetailPresenter(mArticleDetailActivity,mArticleDetailActivity,articleId);
    }


}
