/*
 * Lets a Dagger graph obtain a RegisterPresenter bound to one RegisterActivity. The activity is
 * fixed when the module is built, and each provideDetailPresenter call constructs a presenter from
 * it.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.register.RegisterActivity;
import com.peltanix.science.ui.register.RegisterPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class RegisterModule {
    private RegisterActivity mRegisterActivity;

    public RegisterModule(RegisterActivity registerActivity) {
        mRegisterActivity = registerActivity;
    }

    /**
     * Provides <code>RegisterPresenter</code> type instance.
     *
     * @return <code>RegisterPresenter</code> instance.
     */
    @PerActivity
    @Provides
    public RegisterPresenter provideDetailPresenter() {
        // Only the activity is passed. Any other presenter state must come from elsewhere.
        return new RegisterPresenter(mRegisterActivity);
    }
}
