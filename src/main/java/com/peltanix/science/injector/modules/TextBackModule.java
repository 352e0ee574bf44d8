/*
 * Supplies a TextBackPresenter constructed around the LiveInfoBackActivity given at construction;
 * each provideDetailPresenter call builds a new presenter.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.communication.back.LiveInfoBackActivity;
import com.peltanix.science.ui.communication.back.TextBackPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class TextBackModule {
    /**
     * The activity passed to every TextBackPresenter this module creates.
     */
    private LiveInfoBackActivity mLiveInfoBackActivity;

    public TextBackModule(LiveInfoBackActivity liveInfoBackActivity) {
        this.mLiveInfoBackActivity = liveInfoBackActivity;
    }

    @PerActivity
    @Provides
    public TextBackPresenter provideDetailPresenter() {
        return new TextBackPresenter(mLiveInfoBackActivity);
    }
}
