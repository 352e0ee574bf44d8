/*
 * Dagger module that builds a ClubPresenter from the ClubFragment given at construction, passing
 * that one fragment as both constructor arguments, so it must satisfy both parameter types.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerFragment;
import com.peltanix.science.ui.club.ClubFragment;
import com.peltanix.science.ui.club.ClubPresenter;

import dagger.Provides;

@dagger.Module
public class ClubModule {

  private final ClubFragment mContext;


  public ClubModule(ClubFragment context) {
    mContext = context;
  }


  @PerFragment
  @Provides
  public ClubPresenter provideDetailPresenter() {
    return new ClubPresenter(mContext, mContext);
  }
}
