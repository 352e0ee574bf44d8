/*
 * Dagger module that hands a ReportArticlePresenter to an injecting component, built around the
 * activity given at construction; the module needs that activity before any component can ask for
 * the presenter.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.article.ReportArticleActivity;
import com.peltanix.science.ui.article.ReportArticlePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ReportArticleModule {

    private ReportArticleActivity mReportArticleActivity;

    public ReportArticleModule(ReportArticleActivity mReportArticleActivity) {
        this.mReportArticleActivity = mReportArticleActivity;
    }

    @PerActivity
    @Provides
    public ReportArticlePresenter provideDetailPresenter() {
        return new ReportArticlePresenter(mReportArticleActivity);
    }

}
