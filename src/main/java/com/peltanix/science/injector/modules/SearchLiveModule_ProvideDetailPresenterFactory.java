/*
 * Provides SearchScienceLivePresenter instances to Dagger via the Factory interface: create()
 * stores a SearchLiveModule, and each get() passes it to the static provideDetailPresenter, which
 * calls the module and rejects a null presenter.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.search.live.SearchScienceLivePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchLiveModule_ProvideDetailPresenterFactory implements Factory<SearchScienceLivePresenter> {

    private final SearchLiveModule module;

    public SearchLiveModule_ProvideDetailPresenterFactory(SearchLiveModule module) {
        this.module = module;
    }

    @Override
    public SearchScienceLivePresenter get() {
        return provideDetailPresenter(module);
    }

    public static SearchLiveModule_ProvideDetailPresenterFactory create(SearchLiveModule module) {
        return new SearchLiveModule_ProvideDetailPresenterFactory(module);
    }

    /**
     * Throws NullPointerException with the message shown when the module returns null.
     */
    public static SearchScienceLivePresenter provideDetailPresenter(SearchLiveModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
