/*
 * Dagger module holding only a CommonMeetingListFragment, which it passes twice to build a
 * CommonMeetingPresenter, so the fragment must fit both constructor parameter types.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerFragment;
import com.peltanix.science.ui.home.CommonMeetingListFragment;
import com.peltanix.science.ui.home.CommonMeetingPresenter;

import dagger.Provides;

@dagger.Module
public class CommonMeetingModule {

  private CommonMeetingListFragment mCommonMeetingListFragment;


  public CommonMeetingModule(CommonMeetingListFragment commonMeetingListFragment) {
    // Kept for the module's lifetime; every provide call reuses this same fragment.
    mCommonMeetingListFragment = commonMeetingListFragment;
  }


  @PerFragment
  @Provides
  public CommonMeetingPresenter provideDetailPresenter() {
    return new CommonMeetingPresenter(mCommonMeetingListFragment, mCommonMeetingListFragment);
  }

}
