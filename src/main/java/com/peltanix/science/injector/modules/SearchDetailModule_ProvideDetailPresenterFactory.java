/*
 * Dagger Factory for SearchDetailPresenter: create() wraps a SearchDetailModule, get() forwards to
 * the static provideDetailPresenter, and that helper calls the module's provider and converts a
 * null presenter into a NullPointerException.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.search.SearchDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchDetailModule_ProvideDetailPresenterFactory implements Factory<SearchDetailPresenter>  {

    private final SearchDetailModule module;

    public SearchDetailModule_ProvideDetailPresenterFactory(SearchDetailModule module) {
        this.module = module;
    }

    @Override
    public SearchDetailPresenter get() {
        return provideDetailPresenter(module);
    }

    public static SearchDetailModule_ProvideDetailPresenterFactory create(SearchDetailModule module) {
        return new SearchDetailModule_ProvideDetailPresenterFactory(module);
    }

    /**
     * Callers can use this directly with a module instance, skipping the factory.
     */
    public static SearchDetailPresenter provideDetailPresenter(SearchDetailModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
