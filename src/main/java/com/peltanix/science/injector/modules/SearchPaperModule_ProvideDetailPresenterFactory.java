/*
 * Provider for SearchPaperPresenter that forwards to a SearchPaperModule supplied at creation.
 * get() delegates to the static provideDetailPresenter, which calls the module and rejects a null
 * result with a NullPointerException.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.search.paper.SearchPaperPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchPaperModule_ProvideDetailPresenterFactory implements Factory<SearchPaperPresenter> {
    private final SearchPaperModule module;

    public SearchPaperModule_ProvideDetailPresenterFactory(SearchPaperModule module) {
        this.module = module;
    }

    @Override
    public SearchPaperPresenter get() {
        // No cache of its own: each call asks the module for a newly built presenter.
        return provideDetailPresenter(module);
    }

    public static SearchPaperModule_ProvideDetailPresenterFactory create(SearchPaperModule module) {
        return new SearchPaperModule_ProvideDetailPresenterFactory(module);
    }

    public static SearchPaperPresenter provideDetailPresenter(SearchPaperModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
