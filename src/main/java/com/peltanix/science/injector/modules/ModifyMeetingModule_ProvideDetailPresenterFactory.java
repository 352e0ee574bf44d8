/*
 * Wraps ModifyMeetingModule as a Dagger Factory<ModifyMeetingPresenter>. get() sends the stored
 * module to the static provideDetailPresenter, which calls the module's provider and throws
 * NullPointerException with a fixed message on null. Nothing is cached, so each get() returns a
 * newly constructed presenter.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.meeting.ModifyMeetingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModifyMeetingModule_ProvideDetailPresenterFactory implements Factory<ModifyMeetingPresenter> {
  private final ModifyMeetingModule module;

  public ModifyMeetingModule_ProvideDetailPresenterFactory(ModifyMeetingModule module) {
    this.module = module;
  }

  @Override
  public ModifyMeetingPresenter get() {
    return provideDetailPresenter(module);
  }

  /**
   * Static shortcut that does the same as the public constructor.
   */
  public static ModifyMeetingModule_ProvideDetailPresenterFactory create(ModifyMeetingModule module) {
    return new ModifyMeetingModule_ProvideDetailPresenterFactory(module);
  }

  public static ModifyMeetingPresenter provideDetailPresenter(ModifyMeetingModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
