/*
 * Supplies a CreatePersonalLetterPresenter built from the CreatePersonalLetterActivity given at
 * construction, which becomes the presenter's only argument.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.injector.PerActivity;
import com.peltanix.science.ui.letter.CreatePersonalLetterActivity;
import com.peltanix.science.ui.letter.CreatePersonalLetterPresenter;

import dagger.Provides;

@dagger.Module
public class CreatePersonalLetterModule {

  /**
   * Read on every provide call; the presenter receives whatever activity this field holds at that
   * moment.
   */
  private CreatePersonalLetterActivity mCreatePersonalLetterActivity;


  public CreatePersonalLetterModule(CreatePersonalLetterActivity createPersonalLetterActivity) {
    mCreatePersonalLetterActivity = createPersonalLetterActivity;
  }


  @PerActivity
  @Provides
  public CreatePersonalLetterPresenter provideDetailPresenter() {
    return new CreatePersonalLetterPresenter(mCreatePersonalLetterActivity);
  }
}
