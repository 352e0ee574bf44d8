/*
 * Dagger module that builds a SubscribeLivePresenter from a SubscribeLiveActivity captured at
 * construction, annotated @PerFragment.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerFragment;
import com.peltanix.science.ui.communication.remind.SubscribeLiveActivity;
import com.peltanix.science.ui.communication.remind.SubscribeLivePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class SubscribeLiveModule {

    private final SubscribeLiveActivity mSubscribeLiveActivity;

    public SubscribeLiveModule(SubscribeLiveActivity mSubscribeLiveActivity){
        this.mSubscribeLiveActivity = mSubscribeLiveActivity;
    }

    @PerFragment
    @Provides
    public SubscribeLivePresenter provideDetailPresenter() {
        // The same activity serves as both constructor arguments, so it must satisfy both
        // parameter types of the presenter.
        return new SubscribeLivePresenter(mSubscribeLiveActivity,mSubscribeLiveActivity);
    }
}
