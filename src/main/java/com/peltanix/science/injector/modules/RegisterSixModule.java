/*
 * Supplies RegisterSixPresenter to a Dagger graph. The RegisterSixActivity passed to the
 * constructor is stored and handed to a new presenter on each provideDetailPresenter call.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.register.RegisterSixActivity;
import com.peltanix.science.ui.register.RegisterSixPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class RegisterSixModule {
    private RegisterSixActivity mRegisterSixActivity;

    public RegisterSixModule(RegisterSixActivity registerSixActivity) {
        mRegisterSixActivity = registerSixActivity;
    }

    /**
     * 提供 RegisterSixPresenter 实例
     */
    @PerActivity
    @Provides
    public RegisterSixPresenter provideDetailPresenter() {
        // The presenter receives only the activity. No other module state exists.
        return new RegisterSixPresenter(mRegisterSixActivity);
    }
}
