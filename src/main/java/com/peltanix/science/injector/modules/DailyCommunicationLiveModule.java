/*
 * Provides a DailyCommunicationLivingPresenter built from the DailyCommunicationLivingActivity
 * passed to the constructor, with the activity as its single argument.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.living.DailyCommunicationLivingActivity;
import com.peltanix.science.ui.living.DailyCommunicationLivingPresenter;

import dagger.Provides;

@dagger.Module
public class DailyCommunicationLiveModule {

  private DailyCommunicationLivingActivity mDailyCommunicationLivingActivity;


  public DailyCommunicationLiveModule(DailyCommunicationLivingActivity mDailyCommunicationLivingActivity) {
    // Qualified with this. because the parameter shadows the field of the same name; dropping it
    // would leave the field null.
    this.mDailyCommunicationLivingActivity = mDailyCommunicationLivingActivity;
  }


  @PerActivity
  @Provides
  public DailyCommunicationLivingPresenter provideDetailPresenter() {
    return new DailyCommunicationLivingPresenter(mDailyCommunicationLivingActivity);
  }
}
