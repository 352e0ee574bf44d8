/*
 * Turns PersonalModule into a Dagger Factory of PersonalPresenter. get() delegates to the static
 * method, which calls the module and rejects null.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.me.PersonalPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonalModule_ProvideDetailPresenterFactory implements Factory<PersonalPresenter> {
  private final PersonalModule module;

  public PersonalModule_ProvideDetailPresenterFactory(PersonalModule module) {
    this.module = module;
  }

  @Override
  public PersonalPresenter get() {
    // No caching happens here. Each call yields a separately constructed presenter.
    return provideDetailPresenter(module);
  }

  public static PersonalModule_ProvideDetailPresenterFactory create(PersonalModule module) {
    return new PersonalModule_ProvideDetailPresenterFactory(module);
  }

  /**
   * Throws NullPointerException with the message below when the module returns null. Otherwise it
   * returns the presenter unchanged.
   */
  public static PersonalPresenter provideDetailPresenter(PersonalModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
