/*
 * Dagger Factory for ScienceLiveAdvancePresenter backed by a ScienceLiveAdvanceModule. create()
 * wraps the module, get() delegates to the static provideDetailPresenter, and that method calls
 * the module and turns a null presenter into a NullPointerException.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.communication.ScienceLiveAdvancePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScienceLiveAdvanceModule_ProvideDetailPresenterFactory implements Factory<ScienceLiveAdvancePresenter> {

    private final ScienceLiveAdvanceModule module;

    public ScienceLiveAdvanceModule_ProvideDetailPresenterFactory(ScienceLiveAdvanceModule module) {
        this.module = module;
    }

    @Override
    public ScienceLiveAdvancePresenter get() {
        return provideDetailPresenter(module);
    }

    public static ScienceLiveAdvanceModule_ProvideDetailPresenterFactory create(ScienceLiveAdvanceModule module) {
        return new ScienceLiveAdvanceModule_ProvideDetailPresenterFactory(module);
    }

    public static ScienceLiveAdvancePresenter provideDetailPresenter(ScienceLiveAdvanceModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
