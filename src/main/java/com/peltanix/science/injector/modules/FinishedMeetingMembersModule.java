/*
 * Dagger module that captures a FinishedMeetingMembersActivity and a meeting id at construction
 * and builds a FinishedMeetingMembersPresenter from them, under the PerActivity scope annotation.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.meeting.detail.FinishedMeetingMembersActivity;
import com.peltanix.science.ui.meeting.detail.FinishedMeetingMembersPresenter;

import dagger.Provides;

@dagger.Module
public class FinishedMeetingMembersModule {
    private FinishedMeetingMembersActivity mFinishedMeetingMembersActivity;
    /**
     * Set once in the constructor, so all presenters from this module share one id.
     */
    private int meeting_id;

    public FinishedMeetingMembersModule(FinishedMeetingMembersActivity mFinishedMeetingMembersActivity,
                                        int meeting_id) {
        this.mFinishedMeetingMembersActivity = mFinishedMeetingMembersActivity;
        this.meeting_id = meeting_id;
    }

    @PerActivity
    @Provides
    public FinishedMeetingMembersPresenter provideDetailPresenter() {
        // The activity is passed for two parameters.
        return new FinishedMeetingMembersPresenter(mFinishedMeetingMembersActivity, mFinishedMeetingMembersActivity, meeting_id);
    }
}
