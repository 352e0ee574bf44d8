/*
 * Adapts SearchFollowModule to Dagger's Factory interface. The factory holds only the module;
 * get() and the static provideDetailPresenter both end in the module's @Provides method, whose
 * result is checked so that a null presenter throws NullPointerException instead of being
 * injected.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.search.follow.SearchFollowPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchFollowModule_ProvideDetailPresenterFactory implements Factory<SearchFollowPresenter>  {

    private final SearchFollowModule module;

    public SearchFollowModule_ProvideDetailPresenterFactory(SearchFollowModule module) {
        this.module = module;
    }

    @Override
    public SearchFollowPresenter get() {
        return provideDetailPresenter(module);
    }

    public static SearchFollowModule_ProvideDetailPresenterFactory create(SearchFollowModule module) {
        return new SearchFollowModule_ProvideDetailPresenterFactory(module);
    }

    public static SearchFollowPresenter provideDetailPresenter(SearchFollowModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
