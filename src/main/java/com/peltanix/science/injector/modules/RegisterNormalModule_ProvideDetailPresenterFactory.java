/*
 * Adapts RegisterNormalModule to Dagger's Factory interface. get() forwards to the static
 * provideDetailPresenter, which calls the module and checks the result with
 * Preconditions.checkNotNull, throwing a NullPointerException with the fixed message on null. It
 * returns a RegisterFirstPresenter built around the fragment, new on every get().
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.register.RegisterFirstPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterNormalModule_ProvideDetailPresenterFactory
        implements Factory<RegisterFirstPresenter> {
    private final RegisterNormalModule module;

    public RegisterNormalModule_ProvideDetailPresenterFactory(RegisterNormalModule module) {
        this.module = module;
    }

    @Override
    public RegisterFirstPresenter get() {
        return provideDetailPresenter(module);
    }

    /**
     * Has the same effect as the constructor.
     */
    public static RegisterNormalModule_ProvideDetailPresenterFactory create(RegisterNormalModule module) {
        return new RegisterNormalModule_ProvideDetailPresenterFactory(module);
    }

    public static RegisterFirstPresenter provideDetailPresenter(RegisterNormalModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
