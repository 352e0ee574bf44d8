/*
 * Implements Dagger's Factory for RegisterModule. get() and the static provideDetailPresenter
 * share one path: call the module, then require non-null via Preconditions.checkNotNull. Since the
 * module always uses new, every get() returns a separate RegisterPresenter.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.register.RegisterPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterModule_ProvideDetailPresenterFactory
        implements Factory<RegisterPresenter> {
    private final RegisterModule module;

    public RegisterModule_ProvideDetailPresenterFactory(RegisterModule module) {
        this.module = module;
    }

    @Override
    public RegisterPresenter get() {
        return provideDetailPresenter(module);
    }

    /**
     * Thin wrapper around the constructor.
     */
    public static RegisterModule_ProvideDetailPresenterFactory create(RegisterModule module) {
        return new RegisterModule_ProvideDetailPresenterFactory(module);
    }

    public static RegisterPresenter provideDetailPresenter(RegisterModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
