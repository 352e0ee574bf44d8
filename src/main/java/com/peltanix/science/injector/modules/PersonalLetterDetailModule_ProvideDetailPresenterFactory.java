/*
 * Adapts PersonalLetterDetailModule to the Factory interface Dagger consumes. get() delegates to
 * the static provideDetailPresenter, which asks the module and checks for null.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.letter.PersonalLetterDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonalLetterDetailModule_ProvideDetailPresenterFactory implements Factory<PersonalLetterDetailPresenter> {
  private final PersonalLetterDetailModule module;

  public PersonalLetterDetailModule_ProvideDetailPresenterFactory(PersonalLetterDetailModule module) {
    this.module = module;
  }

  @Override
  public PersonalLetterDetailPresenter get() {
    // A new presenter comes back on each call, since the module creates one every time. Sharing is
    // left to a scoped component.
    return provideDetailPresenter(module);
  }

  public static PersonalLetterDetailModule_ProvideDetailPresenterFactory create(PersonalLetterDetailModule module) {
    return new PersonalLetterDetailModule_ProvideDetailPresenterFactory(module);
  }

  /**
   * Throws NullPointerException with the quoted message if the module hands back null, instead of
   * returning it.
   */
  public static PersonalLetterDetailPresenter provideDetailPresenter(PersonalLetterDetailModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
