/*
 * Dagger module supplying a ScienceLivePresenter for a fragment, scoped with @PerFragment so a
 * fragment-scoped component can keep one presenter for that fragment.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerFragment;
import com.peltanix.science.ui.communication.ScienceLiveFragment;
import com.peltanix.science.ui.communication.ScienceLivePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ScienceLiveModule {

    private ScienceLiveFragment mScienceLiveFragment;

    public ScienceLiveModule(ScienceLiveFragment mScienceLiveFragment) {
        this.mScienceLiveFragment = mScienceLiveFragment;
    }

    @PerFragment
    @Provides
    public ScienceLivePresenter provideDetailPresenter() {
        // The fragment fills both of the presenter's constructor arguments.
        return new ScienceLivePresenter(mScienceLiveFragment, mScienceLiveFragment);
    }

}
