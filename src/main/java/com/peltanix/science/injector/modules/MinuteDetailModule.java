/*
 * Dagger module that keeps a MinuteDetailActivity and constructs a MinuteDetailPresenter from it
 * whenever provideDetailPresenter is invoked.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.meeting.detail.MinuteDetailActivity;
import com.peltanix.science.ui.meeting.detail.MinuteDetailPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class MinuteDetailModule {

    /**
     * Assigned once by the constructor and read only by the provider below.
     */
    private MinuteDetailActivity mMinuteDetailActivity;

    public MinuteDetailModule(MinuteDetailActivity minuteDetailActivity) {
        mMinuteDetailActivity=minuteDetailActivity;
    }

    @PerActivity
    @Provides
    public MinuteDetailPresenter provideDetailPresenter() {
        return new MinuteDetailPresenter(mMinuteDetailActivity);
    }

}
