/*
 * Dagger Factory for EnterMeetingPresenter: get() passes its EnterMeetingModule to the static
 * provideDetailPresenter, which calls the module and rejects null.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.meeting.EnterMeetingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EnterMeetingModule_ProvideDetailPresenterFactory implements Factory<EnterMeetingPresenter> {
  private final EnterMeetingModule module;

  public EnterMeetingModule_ProvideDetailPresenterFactory(EnterMeetingModule module) {
    this.module = module;
  }

  @Override
  public EnterMeetingPresenter get() {
    // Nothing is cached, so each get() yields a new presenter from the module.
    return provideDetailPresenter(module);
  }

  /**
   * The module is not checked here; a null one fails with NullPointerException on get().
   */
  public static EnterMeetingModule_ProvideDetailPresenterFactory create(EnterMeetingModule module) {
    return new EnterMeetingModule_ProvideDetailPresenterFactory(module);
  }

  public static EnterMeetingPresenter provideDetailPresenter(EnterMeetingModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
