/*
 * Dagger module that supplies a ScienceLiveAdvancePresenter built around the activity passed in at
 * construction. Under @PerActivity scoping, a matching component reuses one presenter instead of
 * building a new one on every request.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.communication.ScienceLiveAdvanceActivity;
import com.peltanix.science.ui.communication.ScienceLiveAdvancePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ScienceLiveAdvanceModule {

    /**
     * Not final, yet only the constructor assigns it.
     */
    private ScienceLiveAdvanceActivity mScienceLiveAdvanceActivity;

    public ScienceLiveAdvanceModule(ScienceLiveAdvanceActivity mScienceLiveAdvanceActivity) {
        this.mScienceLiveAdvanceActivity = mScienceLiveAdvanceActivity;
    }

    @PerActivity
    @Provides
    public ScienceLiveAdvancePresenter provideDetailPresenter() {
        return new ScienceLiveAdvancePresenter(mScienceLiveAdvanceActivity);
    }

}
