/*
 * Supplies RegisterFirstPresenter for a RegisterFirstActivity. The activity is stored at
 * construction and passed to a fresh presenter each time provideDetailPresenter is called.
 * RegisterNormalModule builds the same presenter type from a fragment instead.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.register.RegisterFirstActivity;
import com.peltanix.science.ui.register.RegisterFirstPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class RegisterFirstModule {
    /**
     * Assigned only in the constructor. The module never replaces it.
     */
    private RegisterFirstActivity mRegisterFirstActivity;

    public RegisterFirstModule(RegisterFirstActivity registerFirstActivity) {
        mRegisterFirstActivity = registerFirstActivity;
    }

    /**
     * Provides <code>RegisterFirstPresenter</code> type instance.
     *
     * @return <code>RegisterFirstPresenter</code> instance.
     */
    @PerActivity
    @Provides
    public RegisterFirstPresenter provideDetailPresenter() {
        return new RegisterFirstPresenter(mRegisterFirstActivity);
    }
}
