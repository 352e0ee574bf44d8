/*
 * Dagger module that wraps a DataFragment and builds a MeetingDataPresenter from it through a
 * provider annotated @PerFragment.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerFragment;
import com.peltanix.science.ui.meeting.starting.DataFragment;
import com.peltanix.science.ui.meeting.starting.MeetingDataPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class MeetingDataModule {

    private DataFragment mDataFragment;

    public MeetingDataModule(DataFragment dataFragment) {
        mDataFragment=dataFragment;
    }

    @PerFragment
    @Provides
    public MeetingDataPresenter provideDetailPresenter() {
        // The fragment is passed twice to fill both presenter parameters, so it must be assignable
        // to both types.
        return new MeetingDataPresenter(mDataFragment, mDataFragment);
    }

}
