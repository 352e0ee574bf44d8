/*
 * Wraps RecommendListModule as a Dagger Factory. Both get() and the static provideDetailPresenter
 * end in the module call followed by Preconditions.checkNotNull, so a null presenter raises a
 * NullPointerException with the fixed message. Every get() returns a new presenter carrying the
 * module's fixed classifyId.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.found.RecommendListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RecommendListModule_ProvideDetailPresenterFactory
        implements Factory<RecommendListPresenter> {
    private final RecommendListModule module;

    public RecommendListModule_ProvideDetailPresenterFactory(RecommendListModule module) {
        this.module = module;
    }

    @Override
    public RecommendListPresenter get() {
        return provideDetailPresenter(module);
    }

    /**
     * Identical in effect to calling the constructor.
     */
    public static RecommendListModule_ProvideDetailPresenterFactory create(RecommendListModule module) {
        return new RecommendListModule_ProvideDetailPresenterFactory(module);
    }

    public static RecommendListPresenter provideDetailPresenter(RecommendListModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
