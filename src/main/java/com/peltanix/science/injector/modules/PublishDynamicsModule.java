/*
 * Provides PublishDynamicsPresenter to a Dagger graph for one publish screen. The activity and the
 * club title are fixed when the module is built, then passed into a new presenter whenever
 * provideDetailPresenter is called.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.publish.PublishActivity;
import com.peltanix.science.ui.publish.PublishDynamicsPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class PublishDynamicsModule {

    private final PublishActivity mReleaseActivity;
    /**
     * Passed through without a check, so null or empty titles reach the presenter as given.
     */
    private final String clubTitle;

    public PublishDynamicsModule(PublishActivity releaseActivity,String clubTitle) {
        mReleaseActivity = releaseActivity;
        this.clubTitle=clubTitle;
    }

    @PerActivity
    @Provides
    public PublishDynamicsPresenter provideDetailPresenter() {
        // The activity is given twice, filling the presenter's first two parameters.
        return new PublishDynamicsPresenter(mReleaseActivity, mReleaseActivity, clubTitle);
    }
}
