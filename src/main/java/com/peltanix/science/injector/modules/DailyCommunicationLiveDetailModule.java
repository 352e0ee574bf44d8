/*
 * Wraps a DailyCommunicationLiveDetailActivity and builds a DailyCommunicationLiveDetailPresenter
 * from it, giving the activity as the presenter's only argument.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.communication.DailyCommunicationLiveDetailActivity;
import com.peltanix.science.ui.communication.DailyCommunicationLiveDetailPresenter;

import dagger.Provides;

@dagger.Module
public class DailyCommunicationLiveDetailModule {

  private DailyCommunicationLiveDetailActivity mDailyCommunicationLiveDetailActivity;


  /**
   * The parameter shares the field's name, so the this. qualifier is what makes the assignment
   * reach the field; without it the field would stay null.
   */
  public DailyCommunicationLiveDetailModule(DailyCommunicationLiveDetailActivity mDailyCommunicationLiveDetailActivity) {
    this.mDailyCommunicationLiveDetailActivity = mDailyCommunicationLiveDetailActivity;
  }


  @PerActivity
  @Provides
  public DailyCommunicationLiveDetailPresenter provideDetailPresenter() {
    return new DailyCommunicationLiveDetailPresenter(mDailyCommunicationLiveDetailActivity);
  }
}
