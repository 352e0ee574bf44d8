/*
 * Provides a RegisterSecondPresenter for one RegisterSecondActivity. The activity is captured by
 * the constructor and given to a newly constructed presenter every time provideDetailPresenter
 * runs, so the module must exist before the graph requests the presenter.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.register.RegisterSecondActivity;
import com.peltanix.science.ui.register.RegisterSecondPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class RegisterSecondModule {
    /**
     * Only the constructor writes this field. Every presenter the module creates gets this same
     * activity.
     */
    private RegisterSecondActivity mRegisterSecondActivity;

    public RegisterSecondModule(RegisterSecondActivity registerSecondActivity) {
        mRegisterSecondActivity = registerSecondActivity;
    }

    /**
     * Provides <code>RegisterSecondPresenter</code> type instance.
     *
     * @return <code>RegisterSecondPresenter</code> instance.
     */
    @PerActivity
    @Provides
    public RegisterSecondPresenter provideDetailPresenter() {
        return new RegisterSecondPresenter(mRegisterSecondActivity);
    }
}
