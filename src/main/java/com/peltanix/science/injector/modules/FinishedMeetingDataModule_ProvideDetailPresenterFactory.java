/*
 * Dagger Factory for FinishedMeetingDataPresenter: get() gives its FinishedMeetingDataModule to
 * the static provideDetailPresenter, which calls the module and fails on null.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.meeting.detail.FinishedMeetingDataPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FinishedMeetingDataModule_ProvideDetailPresenterFactory implements Factory<FinishedMeetingDataPresenter> {
  private final FinishedMeetingDataModule module;

  public FinishedMeetingDataModule_ProvideDetailPresenterFactory(FinishedMeetingDataModule module) {
    this.module = module;
  }

  @Override
  public FinishedMeetingDataPresenter get() {
    // Nothing is cached, so each call makes a new presenter carrying the module's meeting id.
    return provideDetailPresenter(module);
  }

  public static FinishedMeetingDataModule_ProvideDetailPresenterFactory create(FinishedMeetingDataModule module) {
    // The module argument is not checked; a null one throws NullPointerException when get() runs.
    return new FinishedMeetingDataModule_ProvideDetailPresenterFactory(module);
  }

  public static FinishedMeetingDataPresenter provideDetailPresenter(FinishedMeetingDataModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
