/*
 * Builds a CommonClubPresenter from the CommonClubFragment plus a club id and a type value stored
 * at construction; the fragment is passed for both of the presenter's first two parameters.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerFragment;
import com.peltanix.science.ui.club.CommonClubFragment;
import com.peltanix.science.ui.club.CommonClubPresenter;

import dagger.Provides;

@dagger.Module
public class CommonClubModule {

  private CommonClubFragment mCommonClubFragment;
  private int clubId;
  /**
   * Forwarded exactly as given; this module places no range or check on it.
   */
  private int type;


  public CommonClubModule(CommonClubFragment commonClubFragment, int clubId, int type) {
    this.mCommonClubFragment = commonClubFragment;
    this.clubId = clubId;
    this.type = type;
  }


  @PerFragment
  @Provides
  public CommonClubPresenter providePresenter() {
    return new CommonClubPresenter(mCommonClubFragment, mCommonClubFragment, clubId, type);
  }

}
