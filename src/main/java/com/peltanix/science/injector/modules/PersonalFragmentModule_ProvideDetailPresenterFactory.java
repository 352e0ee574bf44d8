/*
 * Serves PersonalFragmentModule as a Dagger Factory. get() and the static provideDetailPresenter
 * both reach the module's method and reject a null result.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.me.PersonalFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonalFragmentModule_ProvideDetailPresenterFactory implements Factory<PersonalFragmentPresenter> {
  private final PersonalFragmentModule module;

  public PersonalFragmentModule_ProvideDetailPresenterFactory(PersonalFragmentModule module) {
    this.module = module;
  }

  @Override
  public PersonalFragmentPresenter get() {
    return provideDetailPresenter(module);
  }

  /**
   * Equivalent to calling the constructor. The module is held by reference.
   */
  public static PersonalFragmentModule_ProvideDetailPresenterFactory create(PersonalFragmentModule module) {
    return new PersonalFragmentModule_ProvideDetailPresenterFactory(module);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null. A null module
   * also fails here, when its method is invoked.
   */
  public static PersonalFragmentPresenter provideDetailPresenter(PersonalFragmentModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
