/*
 * Adapts RecommendModule to Dagger's Factory interface. get() delegates to the static
 * provideDetailPresenter, which invokes the module and requires a non-null result through
 * Preconditions.checkNotNull. A null presenter therefore stops with a NullPointerException, and
 * each successful get() returns a newly built presenter.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.found.RecommendPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecommendModule_ProvideDetailPresenterFactory
        implements Factory<RecommendPresenter> {
    private final RecommendModule module;

    public RecommendModule_ProvideDetailPresenterFactory(RecommendModule module) {
        this.module = module;
    }

    @Override
    public RecommendPresenter get() {
        return provideDetailPresenter(module);
    }

    public static RecommendModule_ProvideDetailPresenterFactory create(RecommendModule module) {
        return new RecommendModule_ProvideDetailPresenterFactory(module);
    }

    /**
     * Calling this with a null module fails with a NullPointerException at the dereference, before
     * the null check runs.
     */
    public static RecommendPresenter provideDetailPresenter(RecommendModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
