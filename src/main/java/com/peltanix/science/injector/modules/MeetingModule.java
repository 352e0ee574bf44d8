/*
 * Dagger module that holds a StartingMeetingActivity and builds a new MeetingPresenter from it
 * each time its @PerActivity provider runs.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.meeting.starting.MeetingPresenter;
import com.peltanix.science.ui.meeting.starting.StartingMeetingActivity;

import dagger.Module;
import dagger.Provides;

@Module
public class MeetingModule {

    /**
     * Only the constructor assigns this, so presenters always receive the activity the module was
     * created with.
     */
    private StartingMeetingActivity mStartingMeetingActivity;

    public MeetingModule(StartingMeetingActivity startingMeetingActivity) {
        mStartingMeetingActivity=startingMeetingActivity;
    }

    @PerActivity
    @Provides
    public MeetingPresenter provideDetailPresenter() {
        return new MeetingPresenter(mStartingMeetingActivity);
    }

}
