/*
 * Dagger module that captures a FinishedMeetingDetailActivity, a meeting id and a show_range
 * string at construction and hands all three to each FinishedMeetingDetailPresenter it builds,
 * under the PerActivity scope annotation.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.meeting.detail.FinishedMeetingDetailActivity;
import com.peltanix.science.ui.meeting.detail.FinishedMeetingDetailPresenter;

import dagger.Provides;

@dagger.Module
public class FinishedMeetingDetailModule {
    private FinishedMeetingDetailActivity mFinishedMeetingDetailActivity;
    private int meeting_id;
    /**
     * Stored as given, with no check for null or empty; the presenter receives it unchanged.
     */
    private String show_range;

    public FinishedMeetingDetailModule(FinishedMeetingDetailActivity mFinishedMeetingDetailActivity,
                                       int meeting_id, String show_range) {
        this.mFinishedMeetingDetailActivity = mFinishedMeetingDetailActivity;
        this.meeting_id = meeting_id;
        this.show_range = show_range;
    }

    @PerActivity
    @Provides
    public FinishedMeetingDetailPresenter provideDetailPresenter() {
        // The activity fills two parameters.
        return new FinishedMeetingDetailPresenter(mFinishedMeetingDetailActivity, mFinishedMeetingDetailActivity, meeting_id, show_range);
    }
}
