/*
 * Dagger module supplying a SettingPresenter built around the SettingActivity passed to its
 * constructor, annotated @PerActivity.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.setting.SettingActivity;
import com.peltanix.science.ui.setting.SettingPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class SettingModule {

    private SettingActivity mSettingActivity;

    public SettingModule(SettingActivity activity) {
        this.mSettingActivity = activity;
    }

    @PerActivity
    @Provides
    public SettingPresenter provideDetailPresenter() {
        // Each call makes a new presenter; the module itself keeps none.
        return new SettingPresenter(mSettingActivity);
    }
}
