/*
 * Supplies a PeriodicalListPresenter for the PeriodicalListFragment and a user id string, both
 * stored by the constructor. The binding carries the PerFragment scope.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerFragment;
import com.peltanix.science.ui.me.periodical.PeriodicalListFragment;
import com.peltanix.science.ui.me.periodical.PeriodicalListPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class PeriodicalModule {

    /**
     * Stored as given, null included, and forwarded to the presenter without a check.
     */
    private String userId;

    private PeriodicalListFragment mPeriodicalListFragment;

    public PeriodicalModule(PeriodicalListFragment periodicalListFragment, String userId) {
        this.mPeriodicalListFragment = periodicalListFragment;
        this.userId = userId;
    }

    @PerFragment
    @Provides
    public PeriodicalListPresenter provideDetailPresenter() {
        // The fragment fills both of the first two presenter parameters, followed by the stored
        // user id.
        return new PeriodicalListPresenter(mPeriodicalListFragment, mPeriodicalListFragment, userId);
    }
}
