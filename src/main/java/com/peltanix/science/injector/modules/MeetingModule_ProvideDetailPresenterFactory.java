/*
 * Supplies MeetingPresenter through Dagger's Factory. get() forwards the stored MeetingModule to
 * the static provideDetailPresenter, which invokes the module's provider and throws
 * NullPointerException on a null result. No instance is kept, so each get() returns a new
 * presenter.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.meeting.starting.MeetingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeetingModule_ProvideDetailPresenterFactory implements Factory<MeetingPresenter> {
  private final MeetingModule module;

  public MeetingModule_ProvideDetailPresenterFactory(MeetingModule module) {
    this.module = module;
  }

  @Override
  public MeetingPresenter get() {
    return provideDetailPresenter(module);
  }

  public static MeetingModule_ProvideDetailPresenterFactory create(MeetingModule module) {
    return new MeetingModule_ProvideDetailPresenterFactory(module);
  }

  public static MeetingPresenter provideDetailPresenter(MeetingModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
