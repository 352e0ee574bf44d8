/*
 * Dagger module that wraps the EnterMeetingActivity given at construction and builds an
 * EnterMeetingPresenter from it under the PerActivity scope annotation.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.meeting.EnterMeetingActivity;
import com.peltanix.science.ui.meeting.EnterMeetingPresenter;

import dagger.Provides;

@dagger.Module
public class EnterMeetingModule {
    private EnterMeetingActivity mEnterMeetingActivity;

    public EnterMeetingModule(EnterMeetingActivity mEnterMeetingActivity) {
        this.mEnterMeetingActivity = mEnterMeetingActivity;
    }

    @PerActivity
    @Provides
    public EnterMeetingPresenter provideDetailPresenter() {
        // A new presenter is built on each call, bound to the stored activity.
        return new EnterMeetingPresenter(mEnterMeetingActivity);
    }
}
