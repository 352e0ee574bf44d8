/*
 * Dagger module that keeps a HistoryMeetingListFragment and builds a HistoryMeetingPresenter from
 * it; unlike the activity modules, its provider carries the PerFragment scope annotation.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerFragment;
import com.peltanix.science.ui.home.HistoryMeetingListFragment;
import com.peltanix.science.ui.home.HistoryMeetingPresenter;

import dagger.Provides;

@dagger.Module
public class HistoryMeetingModule {
    private HistoryMeetingListFragment mHistoryMeetingListFragment;

    public HistoryMeetingModule(HistoryMeetingListFragment mHistoryMeetingListFragment) {
        this.mHistoryMeetingListFragment = mHistoryMeetingListFragment;
    }

    @PerFragment
    @Provides
    public HistoryMeetingPresenter provideDetailPresenter() {
        // The fragment fills both presenter parameters.
        return new HistoryMeetingPresenter(mHistoryMeetingListFragment, mHistoryMeetingListFragment);
    }
}
