/*
 * Dagger Factory wrapping SearchCircleModule: get() delegates to the static
 * provideDetailPresenter, which invokes the module's provider method and rejects null, while
 * create() builds the factory around a module.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.search.circle.SearchCirclePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchCircleModule_ProvideDetailPresenterFactory implements Factory<SearchCirclePresenter> {

    private final SearchCircleModule module;

    public SearchCircleModule_ProvideDetailPresenterFactory(SearchCircleModule module) {
        this.module = module;
    }

    @Override
    public SearchCirclePresenter get() {
        return provideDetailPresenter(module);
    }

    public static SearchCircleModule_ProvideDetailPresenterFactory create(SearchCircleModule module) {
        return new SearchCircleModule_ProvideDetailPresenterFactory(module);
    }

    /**
     * Usable without a factory instance; a null result throws NullPointerException with this
     * message.
     */
    public static SearchCirclePresenter provideDetailPresenter(SearchCircleModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
