/*
 * Wraps PersonalBaseInfoModule in Dagger's Factory interface. get() forwards to the static method,
 * which calls the module and throws if it receives null.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.me.talent.PersonalBaseInfoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonalBaseInfoModule_ProvideDetailPresenterFactory implements Factory<PersonalBaseInfoPresenter> {
  private final PersonalBaseInfoModule module;

  public PersonalBaseInfoModule_ProvideDetailPresenterFactory(PersonalBaseInfoModule module) {
    this.module = module;
  }

  @Override
  public PersonalBaseInfoPresenter get() {
    // No caching happens here. Two calls produce two separate presenters, because the module
    // constructs one each time.
    return provideDetailPresenter(module);
  }

  public static PersonalBaseInfoModule_ProvideDetailPresenterFactory create(PersonalBaseInfoModule module) {
    return new PersonalBaseInfoModule_ProvideDetailPresenterFactory(module);
  }

  /**
   * Callable without a factory instance. Preconditions.checkNotNull turns a null result into
   * NullPointerException with the quoted message.
   */
  public static PersonalBaseInfoPresenter provideDetailPresenter(PersonalBaseInfoModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
