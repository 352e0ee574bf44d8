/*
 * Connects SearchContactsListModule to Dagger's Factory interface. The factory keeps the single
 * module reference it got from create(); each get() goes through the static
 * provideDetailPresenter, which calls the module's @Provides method and throws
 * NullPointerException if it returns null.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.search.SearchContactsListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchContactsListModule_ProvideDetailPresenterFactory implements Factory<SearchContactsListPresenter> {

    private final SearchContactsListModule module;

    public SearchContactsListModule_ProvideDetailPresenterFactory(SearchContactsListModule module) {
        this.module = module;
    }

    /**
     * No caching here: each call asks the module for a new presenter.
     */
    @Override
    public SearchContactsListPresenter get() {
        return provideDetailPresenter(module);
    }

    public static SearchContactsListModule_ProvideDetailPresenterFactory create(SearchContactsListModule module) {
        return new SearchContactsListModule_ProvideDetailPresenterFactory(module);
    }

    public static SearchContactsListPresenter provideDetailPresenter(SearchContactsListModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
