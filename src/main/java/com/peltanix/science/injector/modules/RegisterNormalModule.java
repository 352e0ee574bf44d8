/*
 * Supplies a RegisterFirstPresenter built from a RegisterNormalFragment rather than an activity.
 * The fragment is kept from construction and passed to a new presenter on each
 * provideDetailPresenter call. Its provider carries the PerFragment annotation, where the other
 * modules here use PerActivity.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerFragment;
import com.peltanix.science.ui.register.RegisterFirstPresenter;
import com.peltanix.science.ui.register.RegisterNormalFragment;

import dagger.Module;
import dagger.Provides;

@Module
public class RegisterNormalModule {
    private RegisterNormalFragment mRegisterNormalFragment;

    public RegisterNormalModule(RegisterNormalFragment registerNormalFragment) {
        mRegisterNormalFragment = registerNormalFragment;
    }

    /**
     * Provides <code>RegisterFirstPresenter</code> type instance.
     *
     * @return <code>RegisterFirstPresenter</code> instance.
     */
    @PerFragment
    @Provides
    public RegisterFirstPresenter provideDetailPresenter() {
        // The same presenter class that RegisterFirstModule creates from RegisterFirstActivity is
        // created here from the fragment.
        return new RegisterFirstPresenter(mRegisterNormalFragment);
    }
}
