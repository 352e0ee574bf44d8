/*
 * Stores a CreateMeetingActivity and builds a CreateMeetingPresenter from it, passing the activity
 * as the single constructor argument.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.meeting.CreateMeetingActivity;
import com.peltanix.science.ui.meeting.CreateMeetingPresenter;

import dagger.Provides;

@dagger.Module
public class CreateMeetingModule {

  private CreateMeetingActivity mCreateMeetingActivity;


  public CreateMeetingModule(CreateMeetingActivity createMeetingActivity) {
    mCreateMeetingActivity = createMeetingActivity;
  }


  @PerActivity
  @Provides
  public CreateMeetingPresenter provideDetailPresenter() {
    return new CreateMeetingPresenter(mCreateMeetingActivity);
  }

}
