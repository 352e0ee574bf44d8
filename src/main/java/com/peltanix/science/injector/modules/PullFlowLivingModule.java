/*
 * Gives a Dagger graph a LivingPresenter tied to one PullFlowLiveActivity. The activity is stored
 * at construction and handed to a freshly constructed presenter on every provideDetailPresenter
 * call.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.living.LivingPresenter;
import com.peltanix.science.ui.living.PullFlowLiveActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class PullFlowLivingModule {
    private PullFlowLiveActivity mPullFlowLiveActivity;

    public PullFlowLivingModule(PullFlowLiveActivity pullFlowLiveActivity) {
        mPullFlowLiveActivity = pullFlowLiveActivity;
    }

    /**
     * Provides <code>LivingPresenter</code> type instance.
     *
     * @return <code>LivingPresenter</code> instance.
     */
    @PerActivity
    @Provides
    public LivingPresenter provideDetailPresenter() {
        // LivingPresenter receives only the activity. No other state flows from this module.
        return new LivingPresenter(mPullFlowLiveActivity);
    }
}
