/*
 * Exposes RegisterSixModule through Dagger's Factory interface. get() forwards to the static
 * provideDetailPresenter, which runs the module method and passes its result through
 * Preconditions.checkNotNull, so a null presenter raises a NullPointerException instead of being
 * injected. Each get() creates a fresh presenter.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.register.RegisterSixPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterSixModule_ProvideDetailPresenterFactory
        implements Factory<RegisterSixPresenter> {
    private final RegisterSixModule module;

    public RegisterSixModule_ProvideDetailPresenterFactory(RegisterSixModule module) {
        this.module = module;
    }

    @Override
    public RegisterSixPresenter get() {
        return provideDetailPresenter(module);
    }

    /**
     * Static equivalent of the constructor.
     */
    public static RegisterSixModule_ProvideDetailPresenterFactory create(RegisterSixModule module) {
        return new RegisterSixModule_ProvideDetailPresenterFactory(module);
    }

    public static RegisterSixPresenter provideDetailPresenter(RegisterSixModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
