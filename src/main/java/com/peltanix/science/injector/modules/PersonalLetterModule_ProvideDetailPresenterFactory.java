/*
 * Wraps PersonalLetterModule as a Dagger Factory of PersonalLetterPresenter. get() routes through
 * the static method, which calls the module and insists on a non-null result.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.letter.PersonalLetterPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonalLetterModule_ProvideDetailPresenterFactory implements Factory<PersonalLetterPresenter> {
  private final PersonalLetterModule module;

  public PersonalLetterModule_ProvideDetailPresenterFactory(PersonalLetterModule module) {
    this.module = module;
  }

  @Override
  public PersonalLetterPresenter get() {
    return provideDetailPresenter(module);
  }

  /**
   * Returns a new factory on each call, holding the given module by reference.
   */
  public static PersonalLetterModule_ProvideDetailPresenterFactory create(PersonalLetterModule module) {
    return new PersonalLetterModule_ProvideDetailPresenterFactory(module);
  }

  /**
   * Runs the module method anew on each call. A null result throws NullPointerException with the
   * message below.
   */
  public static PersonalLetterPresenter provideDetailPresenter(PersonalLetterModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
