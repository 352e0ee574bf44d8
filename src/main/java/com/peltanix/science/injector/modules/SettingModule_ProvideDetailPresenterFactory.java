/*
 * Adapts SettingModule to a Factory of SettingPresenter. get() runs the static
 * provideDetailPresenter, which calls the module's provider and throws NullPointerException if it
 * returns null.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.setting.SettingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingModule_ProvideDetailPresenterFactory implements Factory<SettingPresenter> {
    private final SettingModule module;

    public SettingModule_ProvideDetailPresenterFactory(SettingModule module) {
        this.module = module;
    }

    @Override
    public SettingPresenter get() {
        return provideDetailPresenter(module);
    }

    public static SettingModule_ProvideDetailPresenterFactory create(SettingModule module) {
        return new SettingModule_ProvideDetailPresenterFactory(module);
    }

    /**
     * Static, so it works with any module instance and not only the one this factory holds.
     */
    public static SettingPresenter provideDetailPresenter(SettingModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
