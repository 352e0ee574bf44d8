/*
 * Factory for SettingDemandPreferencePresenter over a single SettingDemandPreferenceModule. Both
 * get() and the static provideDetailPresenter end in the module's provider method, whose result
 * goes through Preconditions.checkNotNull. A null return therefore fails immediately with a
 * NullPointerException rather than reaching the caller.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.register.SettingDemandPreferencePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingDemandPreferenceModule_ProvideDetailPresenterFactory implements Factory<SettingDemandPreferencePresenter> {
    private final SettingDemandPreferenceModule module;

    public SettingDemandPreferenceModule_ProvideDetailPresenterFactory(SettingDemandPreferenceModule module) {
        this.module = module;
    }

    @Override
    public SettingDemandPreferencePresenter get() {
        // Nothing is cached, so repeated calls build repeatedly through the module.
        return provideDetailPresenter(module);
    }

    public static SettingDemandPreferenceModule_ProvideDetailPresenterFactory create(SettingDemandPreferenceModule module) {
        return new SettingDemandPreferenceModule_ProvideDetailPresenterFactory(module);
    }

    public static SettingDemandPreferencePresenter provideDetailPresenter(SettingDemandPreferenceModule instance) {
        return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
