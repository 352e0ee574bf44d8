/*
 * Dagger Factory for FinishedMeetingMembersPresenter: get() passes its
 * FinishedMeetingMembersModule to the static provideDetailPresenter, which calls the module and
 * fails on a null result.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.meeting.detail.FinishedMeetingMembersPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FinishedMeetingMembersModule_ProvideDetailPresenterFactory implements Factory<FinishedMeetingMembersPresenter> {
  private final FinishedMeetingMembersModule module;

  public FinishedMeetingMembersModule_ProvideDetailPresenterFactory(FinishedMeetingMembersModule module) {
    this.module = module;
  }

  @Override
  public FinishedMeetingMembersPresenter get() {
    // Nothing is cached, so every call yields a new presenter with the module's meeting id.
    return provideDetailPresenter(module);
  }

  public static FinishedMeetingMembersModule_ProvideDetailPresenterFactory create(FinishedMeetingMembersModule module) {
    // The module is not null-checked here; a null one throws NullPointerException on get().
    return new FinishedMeetingMembersModule_ProvideDetailPresenterFactory(module);
  }

  public static FinishedMeetingMembersPresenter provideDetailPresenter(FinishedMeetingMembersModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
