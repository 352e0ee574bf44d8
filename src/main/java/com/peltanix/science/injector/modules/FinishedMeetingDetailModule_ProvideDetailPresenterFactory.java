/*
 * Dagger Factory for FinishedMeetingDetailPresenter: get() hands its FinishedMeetingDetailModule
 * to the static provideDetailPresenter, which calls the module and rejects a null result.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.meeting.detail.FinishedMeetingDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FinishedMeetingDetailModule_ProvideDetailPresenterFactory implements Factory<FinishedMeetingDetailPresenter> {
  private final FinishedMeetingDetailModule module;

  public FinishedMeetingDetailModule_ProvideDetailPresenterFactory(FinishedMeetingDetailModule module) {
    this.module = module;
  }

  @Override
  public FinishedMeetingDetailPresenter get() {
    // Each call produces a new presenter with the module's meeting id and show_range, since
    // nothing is cached here.
    return provideDetailPresenter(module);
  }

  public static FinishedMeetingDetailModule_ProvideDetailPresenterFactory create(FinishedMeetingDetailModule module) {
    return new FinishedMeetingDetailModule_ProvideDetailPresenterFactory(module);
  }

  public static FinishedMeetingDetailPresenter provideDetailPresenter(FinishedMeetingDetailModule instance) {
    // On null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
