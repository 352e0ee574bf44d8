/*
 * Dagger module that hands its stored SetDemandPreferenceActivity to a new
 * SettingDemandPreferencePresenter, marked @PerActivity.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.register.SetDemandPreferenceActivity;
import com.peltanix.science.ui.register.SettingDemandPreferencePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class SettingDemandPreferenceModule {

    private final SetDemandPreferenceActivity mContext;

    /**
     * The activity reference is kept for the module's lifetime and is the only input the presenter
     * receives.
     */
    public SettingDemandPreferenceModule(SetDemandPreferenceActivity context) {
        this.mContext = context;
    }

    @PerActivity
    @Provides
    public SettingDemandPreferencePresenter provideDetailPresenter() {
        return new SettingDemandPreferencePresenter(mContext);
    }
}
