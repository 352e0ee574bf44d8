/*
 * Dagger module that builds a SplashPresenter from the SplashActivity stored at construction,
 * under @PerActivity.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.main.SplashActivity;
import com.peltanix.science.ui.main.SplashPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class SplashModule {

    private SplashActivity mSplashActivity;

    public SplashModule(SplashActivity activity) {
        this.mSplashActivity = activity;
    }

    @PerActivity
    @Provides
    public SplashPresenter provideDetailPresenter() {
        // The activity is set once in the constructor and passed unchanged to each new presenter.
        return new SplashPresenter(mSplashActivity);
    }
}
