/*
 * Dagger module that keeps a ModifyMeetingActivity and creates a new ModifyMeetingPresenter around
 * it each time its @PerActivity provider is called.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.meeting.ModifyMeetingActivity;
import com.peltanix.science.ui.meeting.ModifyMeetingPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ModifyMeetingModule {

    /**
     * Only the constructor sets this, so every presenter shares the activity passed at
     * construction.
     */
    private ModifyMeetingActivity mModifyMeetingActivity;

    public ModifyMeetingModule(ModifyMeetingActivity modifyMeetingActivity) {
        mModifyMeetingActivity=modifyMeetingActivity;
    }

    @PerActivity
    @Provides
    public ModifyMeetingPresenter provideDetailPresenter() {
        return new ModifyMeetingPresenter(mModifyMeetingActivity);
    }

}
