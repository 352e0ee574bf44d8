/*
 * Dagger module that creates a StartMeetingPresenter for the CommonNoStartMeetingDetailActivity
 * supplied at construction, marked @PerActivity.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.meeting.detail.CommonNoStartMeetingDetailActivity;
import com.peltanix.science.ui.meeting.detail.StartMeetingPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class StartMeetingModule {

    private CommonNoStartMeetingDetailActivity mCommonNoStartMeetingDetailActivity;

    public StartMeetingModule(CommonNoStartMeetingDetailActivity activity) {
        this.mCommonNoStartMeetingDetailActivity = activity;
    }

    @PerActivity
    @Provides
    public StartMeetingPresenter provideDetailPresenter() {
        // The stored activity is the only argument, so a module built with null hands null to the
        // presenter constructor.
        return new StartMeetingPresenter(mCommonNoStartMeetingDetailActivity);
    }
}
