/*
 * Builds a CooperativeJournalPresenter from the CooperativeJournalFragment passed to the
 * constructor, handing the fragment over as the sole argument.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.cooperative_journal.CooperativeJournalFragment;
import com.peltanix.science.ui.cooperative_journal.CooperativeJournalPresenter;

import dagger.Provides;

@dagger.Module
public class CooperativeJournalModule {

  private final CooperativeJournalFragment mContext;


  public CooperativeJournalModule(CooperativeJournalFragment context) {
    mContext = context;
  }


  @PerActivity
  @Provides
  public CooperativeJournalPresenter provideDetailPresenter() {
    return new CooperativeJournalPresenter(mContext);
  }

}
