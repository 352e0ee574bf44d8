/*
 * Exposes MinuteDetailModule to Dagger as a Factory. create() or the constructor stores the
 * module, and get() forwards it to the static provideDetailPresenter. That method calls the
 * module's provider and throws NullPointerException if the result is null. The module builds a
 * presenter per call, so get() never reuses one.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.meeting.detail.MinuteDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MinuteDetailModule_ProvideDetailPresenterFactory implements Factory<MinuteDetailPresenter> {
  private final MinuteDetailModule module;

  public MinuteDetailModule_ProvideDetailPresenterFactory(MinuteDetailModule module) {
    this.module = module;
  }

  @Override
  public MinuteDetailPresenter get() {
    return provideDetailPresenter(module);
  }

  public static MinuteDetailModule_ProvideDetailPresenterFactory create(MinuteDetailModule module) {
    return new MinuteDetailModule_ProvideDetailPresenterFactory(module);
  }

  /**
   * Usable directly with any module instance, applying the same null check as get().
   */
  public static MinuteDetailPresenter provideDetailPresenter(MinuteDetailModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
