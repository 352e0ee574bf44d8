/*
 * Exposes RegisterFirstModule as a Dagger Factory. get() calls the static provideDetailPresenter,
 * which runs the module method and passes the result to Preconditions.checkNotNull, so a null
 * presenter throws a NullPointerException rather than reaching an injection site. No instance is
 * kept between calls; each get() builds one.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.register.RegisterFirstPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterFirstModule_ProvideDetailPresenterFactory
        implements Factory<RegisterFirstPresenter> {
    private final RegisterFirstModule module;

    public RegisterFirstModule_ProvideDetailPresenterFactory(RegisterFirstModule module) {
        this.module = module;
    }

    @Override
    public RegisterFirstPresenter get() {
        return provideDetailPresenter(module);
    }

    /**
     * Same result as the public constructor.
     */
    public static RegisterFirstModule_ProvideDetailPresenterFactory create(RegisterFirstModule module) {
        return new RegisterFirstModule_ProvideDetailPresenterFactory(module);
    }

    public static RegisterFirstPresenter provideDetailPresenter(RegisterFirstModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
