/*
 * Wraps a SearchScholarStatusModule as a Factory of SearchScholarStatusPresenter. create() or the
 * constructor binds the module, and get() routes through the static provideDetailPresenter. That
 * method calls the module's provider and throws NullPointerException with the given message if it
 * returns null.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.register.claim.SearchScholarStatusPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchScholarStatusModule_ProvideDetailPresenterFactory implements Factory<SearchScholarStatusPresenter> {
    private final SearchScholarStatusModule module;

    public SearchScholarStatusModule_ProvideDetailPresenterFactory(SearchScholarStatusModule module) {
        this.module = module;
    }

    @Override
    public SearchScholarStatusPresenter get() {
        return provideDetailPresenter(module);
    }

    public static SearchScholarStatusModule_ProvideDetailPresenterFactory create(SearchScholarStatusModule module) {
        return new SearchScholarStatusModule_ProvideDetailPresenterFactory(module);
    }

    /**
     * Static, so a caller holding any module instance can get a null-checked presenter without
     * building a factory.
     */
    public static SearchScholarStatusPresenter provideDetailPresenter(SearchScholarStatusModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
