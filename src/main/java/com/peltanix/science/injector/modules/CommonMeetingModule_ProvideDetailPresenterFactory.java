/*
 * Lets the injection graph obtain a CommonMeetingPresenter through the Factory interface. get()
 * forwards to the static provideDetailPresenter, which calls the module's method and converts a
 * null return into a NullPointerException.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.home.CommonMeetingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonMeetingModule_ProvideDetailPresenterFactory implements Factory<CommonMeetingPresenter> {
  private final CommonMeetingModule module;

  public CommonMeetingModule_ProvideDetailPresenterFactory(CommonMeetingModule module) {
    this.module = module;
  }

  @Override
  public CommonMeetingPresenter get() {
    return provideDetailPresenter(module);
  }

  /**
   * Creating the factory does not call the module; the presenter is first built when get() runs.
   */
  public static CommonMeetingModule_ProvideDetailPresenterFactory create(CommonMeetingModule module) {
    return new CommonMeetingModule_ProvideDetailPresenterFactory(module);
  }

  public static CommonMeetingPresenter provideDetailPresenter(CommonMeetingModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
