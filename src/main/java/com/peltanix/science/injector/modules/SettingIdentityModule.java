/*
 * Dagger module that creates a SettingIdentityPresenter bound to the SettingPersonalInfo instance
 * given at construction, under the @PerActivity annotation.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.register.SettingIdentityPresenter;
import com.peltanix.science.ui.register.SettingPersonalInfo;

import dagger.Module;
import dagger.Provides;

@Module
public class SettingIdentityModule {

    /**
     * Assigned only in the constructor; every presenter receives this same reference.
     */
    private SettingPersonalInfo mContext;

    public SettingIdentityModule(SettingPersonalInfo context) {
        this.mContext = context;
    }

    @PerActivity
    @Provides
    public SettingIdentityPresenter provideDetailPresenter() {
        return new SettingIdentityPresenter(mContext);
    }
}
