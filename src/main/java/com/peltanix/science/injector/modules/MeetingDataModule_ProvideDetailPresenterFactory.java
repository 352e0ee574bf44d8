/*
 * Feeds MeetingDataPresenter to Dagger via Factory. get() delegates to the static
 * provideDetailPresenter with the stored MeetingDataModule. That method calls the module's
 * provider and throws NullPointerException with a fixed message if the result is null. The factory
 * keeps no presenter, so each get() returns a new one.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.meeting.starting.MeetingDataPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeetingDataModule_ProvideDetailPresenterFactory implements Factory<MeetingDataPresenter> {
  private final MeetingDataModule module;

  public MeetingDataModule_ProvideDetailPresenterFactory(MeetingDataModule module) {
    this.module = module;
  }

  @Override
  public MeetingDataPresenter get() {
    return provideDetailPresenter(module);
  }

  public static MeetingDataModule_ProvideDetailPresenterFactory create(MeetingDataModule module) {
    return new MeetingDataModule_ProvideDetailPresenterFactory(module);
  }

  public static MeetingDataPresenter provideDetailPresenter(MeetingDataModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
