/*
 * Turns MeetingListModule into a Dagger Factory<MeetingListPresenter>. get() hands the stored
 * module to the static provideDetailPresenter, which calls the module and throws
 * NullPointerException if it gets null. The type and keyword held by the module apply to every
 * presenter this factory yields.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.found.MeetingListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeetingListModule_ProvideDetailPresenterFactory implements Factory<MeetingListPresenter> {
  private final MeetingListModule module;

  public MeetingListModule_ProvideDetailPresenterFactory(MeetingListModule module) {
    this.module = module;
  }

  @Override
  public MeetingListPresenter get() {
    return provideDetailPresenter(module);
  }

  public static MeetingListModule_ProvideDetailPresenterFactory create(MeetingListModule module) {
    return new MeetingListModule_ProvideDetailPresenterFactory(module);
  }

  public static MeetingListPresenter provideDetailPresenter(MeetingListModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
