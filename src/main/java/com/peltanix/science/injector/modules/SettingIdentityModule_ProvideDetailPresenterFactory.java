/*
 * Provider of SettingIdentityPresenter that delegates to one SettingIdentityModule. get() calls
 * the static provideDetailPresenter, which asks the module and converts a null result into a
 * NullPointerException carrying the stated message.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.register.SettingIdentityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingIdentityModule_ProvideDetailPresenterFactory implements Factory<SettingIdentityPresenter> {
    private final SettingIdentityModule module;

    public SettingIdentityModule_ProvideDetailPresenterFactory(SettingIdentityModule module) {
        this.module = module;
    }

    @Override
    public SettingIdentityPresenter get() {
        return provideDetailPresenter(module);
    }

    public static SettingIdentityModule_ProvideDetailPresenterFactory create(SettingIdentityModule module) {
        // Equivalent to the public constructor; either way the module is stored for later get()
        // calls.
        return new SettingIdentityModule_ProvideDetailPresenterFactory(module);
    }

    public static SettingIdentityPresenter provideDetailPresenter(SettingIdentityModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
