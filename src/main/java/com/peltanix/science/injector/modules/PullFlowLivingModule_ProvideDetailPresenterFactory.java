/*
 * Implements Dagger's Factory for PullFlowLivingModule. get() forwards to the static
 * provideDetailPresenter, which asks the module for a presenter and passes it through
 * Preconditions.checkNotNull, throwing a NullPointerException if the module ever returns null.
 * Each get() builds a separate LivingPresenter.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.living.LivingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PullFlowLivingModule_ProvideDetailPresenterFactory
        implements Factory<LivingPresenter> {
    private final PullFlowLivingModule module;

    public PullFlowLivingModule_ProvideDetailPresenterFactory(PullFlowLivingModule module) {
        this.module = module;
    }

    @Override
    public LivingPresenter get() {
        return provideDetailPresenter(module);
    }

    /**
     * Convenience creator that only wraps the constructor.
     */
    public static PullFlowLivingModule_ProvideDetailPresenterFactory create(PullFlowLivingModule module) {
        return new PullFlowLivingModule_ProvideDetailPresenterFactory(module);
    }

    public static LivingPresenter provideDetailPresenter(PullFlowLivingModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
