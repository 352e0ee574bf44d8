/*
 * Exposes PersonalMoreInfoModule as a Dagger Factory of PersonalFragmentPresenter. get() forwards
 * to the static provideDetailPresenter, which invokes the module and enforces a non-null result.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.me.PersonalFragmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonalMoreInfoModule_ProvideDetailPresenterFactory implements Factory<PersonalFragmentPresenter> {
  private final PersonalMoreInfoModule module;

  public PersonalMoreInfoModule_ProvideDetailPresenterFactory(PersonalMoreInfoModule module) {
    this.module = module;
  }

  @Override
  public PersonalFragmentPresenter get() {
    // Builds a new presenter on each call, since the module's method constructs one every time.
    // Any reuse depends on a scoped component.
    return provideDetailPresenter(module);
  }

  public static PersonalMoreInfoModule_ProvideDetailPresenterFactory create(PersonalMoreInfoModule module) {
    return new PersonalMoreInfoModule_ProvideDetailPresenterFactory(module);
  }

  /**
   * Throws NullPointerException with the quoted message if the module returns null. A null module
   * fails here too, when its method is called.
   */
  public static PersonalFragmentPresenter provideDetailPresenter(PersonalMoreInfoModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
