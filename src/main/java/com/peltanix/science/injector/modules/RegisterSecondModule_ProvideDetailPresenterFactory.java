/*
 * Turns RegisterSecondModule into a Dagger Factory. get() delegates to the static
 * provideDetailPresenter, which asks the module for a presenter and enforces non-null with
 * Preconditions.checkNotNull. A null result throws a NullPointerException carrying the fixed
 * message. Each get() produces a different RegisterSecondPresenter instance.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.register.RegisterSecondPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterSecondModule_ProvideDetailPresenterFactory
        implements Factory<RegisterSecondPresenter> {
    private final RegisterSecondModule module;

    public RegisterSecondModule_ProvideDetailPresenterFactory(RegisterSecondModule module) {
        this.module = module;
    }

    @Override
    public RegisterSecondPresenter get() {
        return provideDetailPresenter(module);
    }

    public static RegisterSecondModule_ProvideDetailPresenterFactory create(RegisterSecondModule module) {
        return new RegisterSecondModule_ProvideDetailPresenterFactory(module);
    }

    /**
     * A null module throws a NullPointerException on the method call, before the null check.
     */
    public static RegisterSecondPresenter provideDetailPresenter(RegisterSecondModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
