/*
 * Supplies SearchPaperCommunicationPresenter instances by delegating to the
 * SearchPaperCommunicationModule given at construction. get() and the static
 * provideDetailPresenter share one path: the module's own provider method is called and its result
 * goes through Preconditions.checkNotNull. A null presenter therefore fails at once with a
 * NullPointerException carrying the given message instead of being injected.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.search.paper.SearchPaperCommunicationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchPaperCommunicationModule_ProvideDetailPresenterFactory implements Factory<SearchPaperCommunicationPresenter> {
    private final SearchPaperCommunicationModule module;

    public SearchPaperCommunicationModule_ProvideDetailPresenterFactory(SearchPaperCommunicationModule module) {
        this.module = module;
    }

    @Override
    public SearchPaperCommunicationPresenter get() {
        // Nothing is cached here, so every call asks the module to build again.
        return provideDetailPresenter(module);
    }

    public static SearchPaperCommunicationModule_ProvideDetailPresenterFactory create(SearchPaperCommunicationModule module) {
        return new SearchPaperCommunicationModule_ProvideDetailPresenterFactory(module);
    }

    public static SearchPaperCommunicationPresenter provideDetailPresenter(SearchPaperCommunicationModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
