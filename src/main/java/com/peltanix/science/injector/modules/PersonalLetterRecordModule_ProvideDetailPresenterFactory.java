/*
 * Presents PersonalLetterRecordModule to Dagger as a Factory. get() and the static
 * provideDetailPresenter both call the module's method and guard the result against null.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.letter.PersonalLetterRecordPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonalLetterRecordModule_ProvideDetailPresenterFactory implements Factory<PersonalLetterRecordPresenter> {
  private final PersonalLetterRecordModule module;

  public PersonalLetterRecordModule_ProvideDetailPresenterFactory(PersonalLetterRecordModule module) {
    this.module = module;
  }

  @Override
  public PersonalLetterRecordPresenter get() {
    // Returns a new presenter on each call, because the module constructs one every time.
    return provideDetailPresenter(module);
  }

  /**
   * A static counterpart to the constructor. The module is kept as given and not checked for null
   * until get() runs.
   */
  public static PersonalLetterRecordModule_ProvideDetailPresenterFactory create(PersonalLetterRecordModule module) {
    return new PersonalLetterRecordModule_ProvideDetailPresenterFactory(module);
  }

  /**
   * Preconditions.checkNotNull throws NullPointerException with the quoted message if the module
   * yields null.
   */
  public static PersonalLetterRecordPresenter provideDetailPresenter(PersonalLetterRecordModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
