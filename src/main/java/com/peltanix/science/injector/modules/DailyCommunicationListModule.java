/*
 * Builds a DailyCommunicationListPresenter from the DailyCommunicationListActivity supplied at
 * construction, passing that activity for both of the presenter's first two parameters, so it must
 * satisfy both types.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.communication.DailyCommunicationListActivity;
import com.peltanix.science.ui.communication.DailyCommunicationListPresenter;

import dagger.Provides;

@dagger.Module
public class DailyCommunicationListModule {

  private DailyCommunicationListActivity mDailyCommunicationListActivity;


  public DailyCommunicationListModule(DailyCommunicationListActivity dailyCommunicationListActivity) {
    mDailyCommunicationListActivity = dailyCommunicationListActivity;
  }


  @PerActivity
  @Provides
  public DailyCommunicationListPresenter provideDetailPresenter() {
    return new DailyCommunicationListPresenter(mDailyCommunicationListActivity,mDailyCommunicationListActivity);
  }
}
