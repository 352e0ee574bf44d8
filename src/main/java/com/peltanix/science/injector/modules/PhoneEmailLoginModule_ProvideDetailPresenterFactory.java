/*
 * Exposes PhoneEmailLoginModule.provideDetailPresenter through Dagger's Factory interface. get()
 * forwards to the static provideDetailPresenter, which calls the module and passes the result
 * through Preconditions.checkNotNull. A null presenter therefore fails at once with a
 * NullPointerException, instead of being injected.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.login.PhoneEmailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PhoneEmailLoginModule_ProvideDetailPresenterFactory
        implements Factory<PhoneEmailPresenter> {
    private final PhoneEmailLoginModule module;

    /**
     * The module is stored without a null check, so a null module only fails later, when get()
     * dereferences it.
     */
    public PhoneEmailLoginModule_ProvideDetailPresenterFactory(PhoneEmailLoginModule module) {
        this.module = module;
    }

    @Override
    public PhoneEmailPresenter get() {
        // Each call builds a new presenter, because the module method constructs one every time.
        return provideDetailPresenter(module);
    }

    /**
     * Static shortcut with the same effect as calling the constructor directly.
     */
    public static PhoneEmailLoginModule_ProvideDetailPresenterFactory create(PhoneEmailLoginModule module) {
        return new PhoneEmailLoginModule_ProvideDetailPresenterFactory(module);
    }

    public static PhoneEmailPresenter provideDetailPresenter(PhoneEmailLoginModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
