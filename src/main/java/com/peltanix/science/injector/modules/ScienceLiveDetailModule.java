/*
 * Dagger module providing a ScienceLiveDetailPresenter that wraps the activity given to the
 * constructor; a component must be built with this module instance before it can inject the
 * presenter.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.communication.ScienceLiveDetailActivity;
import com.peltanix.science.ui.communication.ScienceLiveDetailPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ScienceLiveDetailModule {

    private ScienceLiveDetailActivity mScienceLiveDetailActivity;

    public ScienceLiveDetailModule(ScienceLiveDetailActivity mScienceLiveDetailActivity) {
        this.mScienceLiveDetailActivity = mScienceLiveDetailActivity;
    }

    @PerActivity
    @Provides
    public ScienceLiveDetailPresenter provideDetailPresenter() {
        // Only the activity is passed; the presenter gets no other input from this module.
        return new ScienceLiveDetailPresenter(mScienceLiveDetailActivity);
    }


}
