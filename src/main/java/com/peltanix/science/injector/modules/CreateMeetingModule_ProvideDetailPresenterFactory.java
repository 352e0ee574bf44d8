/*
 * Serves CreateMeetingPresenter through the Factory interface. get() delegates to the static
 * provideDetailPresenter, which calls the wrapped module's provide method and turns a null result
 * into a NullPointerException.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.meeting.CreateMeetingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateMeetingModule_ProvideDetailPresenterFactory implements Factory<CreateMeetingPresenter> {
  private final CreateMeetingModule module;

  public CreateMeetingModule_ProvideDetailPresenterFactory(CreateMeetingModule module) {
    this.module = module;
  }

  @Override
  public CreateMeetingPresenter get() {
    return provideDetailPresenter(module);
  }

  /**
   * Wraps the module without invoking it; the presenter is built only on get().
   */
  public static CreateMeetingModule_ProvideDetailPresenterFactory create(CreateMeetingModule module) {
    return new CreateMeetingModule_ProvideDetailPresenterFactory(module);
  }

  public static CreateMeetingPresenter provideDetailPresenter(CreateMeetingModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
