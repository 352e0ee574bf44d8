/*
 * Exposes ScienceLiveModule's presenter binding as a Dagger Factory: create() stores the module,
 * and get() hands off to the static provideDetailPresenter, which calls the module's @Provides
 * method and checks the result.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.communication.ScienceLivePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScienceLiveModule_ProvideDetailPresenterFactory implements Factory<ScienceLivePresenter> {

    private final ScienceLiveModule module;

    public ScienceLiveModule_ProvideDetailPresenterFactory(ScienceLiveModule module) {
        this.module = module;
    }

    @Override
    public ScienceLivePresenter get() {
        return provideDetailPresenter(module);
    }

    public static ScienceLiveModule_ProvideDetailPresenterFactory create(ScienceLiveModule module) {
        return new ScienceLiveModule_ProvideDetailPresenterFactory(module);
    }

    /**
     * A null presenter from the module raises NullPointerException here with the message shown.
     */
    public static ScienceLivePresenter provideDetailPresenter(ScienceLiveModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }

}
