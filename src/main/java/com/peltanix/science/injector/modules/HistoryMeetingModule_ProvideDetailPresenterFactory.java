/*
 * Dagger Factory for HistoryMeetingPresenter: get() passes its HistoryMeetingModule to the static
 * provideDetailPresenter, which calls the module and fails on null.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.home.HistoryMeetingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HistoryMeetingModule_ProvideDetailPresenterFactory implements Factory<HistoryMeetingPresenter> {
  private final HistoryMeetingModule module;

  public HistoryMeetingModule_ProvideDetailPresenterFactory(HistoryMeetingModule module) {
    this.module = module;
  }

  @Override
  public HistoryMeetingPresenter get() {
    // Nothing is cached, so every call makes a new presenter.
    return provideDetailPresenter(module);
  }

  public static HistoryMeetingModule_ProvideDetailPresenterFactory create(HistoryMeetingModule module) {
    // The module is not null-checked; a null one throws NullPointerException on get().
    return new HistoryMeetingModule_ProvideDetailPresenterFactory(module);
  }

  public static HistoryMeetingPresenter provideDetailPresenter(HistoryMeetingModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
