/*
 * Adapts ReportArticleModule to Dagger's Factory interface: get() delegates to the static
 * provideDetailPresenter, which calls the module's @Provides method and rejects a null result.
 * Components obtain factory instances through create().
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.article.ReportArticlePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReportArticleModule_ProvideDetailPresenterFactory implements Factory<ReportArticlePresenter> {

    private final ReportArticleModule module;

    public ReportArticleModule_ProvideDetailPresenterFactory(ReportArticleModule module) {
        this.module = module;
    }

    @Override
    public ReportArticlePresenter get() {
        return provideDetailPresenter(module);
    }

    public static ReportArticleModule_ProvideDetailPresenterFactory create(ReportArticleModule module) {
        return new ReportArticleModule_ProvideDetailPresenterFactory(module);
    }

    /**
     * Preconditions.checkNotNull throws a NullPointerException with the given message when the
     * module returns null, so a null presenter never reaches an injection site.
     */
    public static ReportArticlePresenter provideDetailPresenter(ReportArticleModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
