/*
 * Dagger module that keeps a ScienceLivingActivity and creates a new LivingPresenter around it
 * each time provideDetailPresenter is called.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.living.LivingPresenter;
import com.peltanix.science.ui.living.ScienceLivingActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class LivingModule {

    /**
     * Set once in the constructor and read only by the provider.
     */
    private ScienceLivingActivity mScienceLivingActivity;

    public LivingModule(ScienceLivingActivity scienceLivingActivity) {
        mScienceLivingActivity=scienceLivingActivity;
    }

    @PerActivity
    @Provides
    public LivingPresenter provideDetailPresenter() {
        return new LivingPresenter(mScienceLivingActivity);
    }

}
