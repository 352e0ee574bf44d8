/*
 * Supplies ScienceLiveDetailPresenter to Dagger through the Factory interface. The module passed
 * to create() is kept for the factory's lifetime, and every get() funnels through the static
 * provideDetailPresenter, which calls the module and refuses a null result.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.communication.ScienceLiveDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScienceLiveDetailModule_ProvideDetailPresenterFactory implements Factory<ScienceLiveDetailPresenter> {

    private final ScienceLiveDetailModule module;

    public ScienceLiveDetailModule_ProvideDetailPresenterFactory(ScienceLiveDetailModule module) {
        this.module = module;
    }

    @Override
    public ScienceLiveDetailPresenter get() {
        return provideDetailPresenter(module);
    }

    public static ScienceLiveDetailModule_ProvideDetailPresenterFactory create(ScienceLiveDetailModule module) {
        return new ScienceLiveDetailModule_ProvideDetailPresenterFactory(module);
    }

    /**
     * Throws NullPointerException with the message below if the module's method returns null.
     */
    public static ScienceLiveDetailPresenter provideDetailPresenter(ScienceLiveDetailModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
