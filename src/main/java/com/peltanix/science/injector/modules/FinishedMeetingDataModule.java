/*
 * Dagger module that captures a FinishedMeetingDataActivity and a meeting id at construction and
 * passes both to each FinishedMeetingDataPresenter it builds, under the PerActivity scope
 * annotation.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.meeting.detail.FinishedMeetingDataActivity;
import com.peltanix.science.ui.meeting.detail.FinishedMeetingDataPresenter;

import dagger.Provides;

@dagger.Module
public class FinishedMeetingDataModule {
    private FinishedMeetingDataActivity mFinishedMeetingDataActivity;
    /**
     * Set only in the constructor, so every presenter from this module gets the same id.
     */
    private int meeting_id;

    public FinishedMeetingDataModule(FinishedMeetingDataActivity mFinishedMeetingDataActivity, int meeting_id) {
        this.mFinishedMeetingDataActivity = mFinishedMeetingDataActivity;
        this.meeting_id = meeting_id;
    }

    @PerActivity
    @Provides
    public FinishedMeetingDataPresenter provideDetailPresenter() {
        return new FinishedMeetingDataPresenter(mFinishedMeetingDataActivity, meeting_id);
    }
}
