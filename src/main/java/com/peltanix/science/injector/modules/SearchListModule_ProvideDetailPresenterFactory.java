/*
 * Dagger Factory over SearchListModule: create() wraps the module, get() calls the static
 * provideDetailPresenter, and that helper runs the module's @Provides method and throws
 * NullPointerException if it yields null.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.search.SearchListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchListModule_ProvideDetailPresenterFactory implements Factory<SearchListPresenter> {

    private final SearchListModule module;

    public SearchListModule_ProvideDetailPresenterFactory(SearchListModule module) {
        this.module = module;
    }

    /**
     * Delegates on every call; the factory keeps no presenter of its own.
     */
    @Override
    public SearchListPresenter get() {
        return provideDetailPresenter(module);
    }

    public static SearchListModule_ProvideDetailPresenterFactory create(SearchListModule module) {
        return new SearchListModule_ProvideDetailPresenterFactory(module);
    }

    public static SearchListPresenter provideDetailPresenter(SearchListModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
