/*
 * Provides LivingDataSharePresenter to Dagger. The constructor or create() stores a
 * LivingDataShareModule, and get() passes it to the static provideDetailPresenter. That method
 * calls the module and turns a null result into a NullPointerException with a fixed message. Each
 * get() returns a newly built presenter.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.living.LivingDataSharePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LivingDataShareModule_ProvideDetailPresenterFactory implements Factory<LivingDataSharePresenter> {
  private final LivingDataShareModule module;

  public LivingDataShareModule_ProvideDetailPresenterFactory(LivingDataShareModule module) {
    this.module = module;
  }

  @Override
  public LivingDataSharePresenter get() {
    return provideDetailPresenter(module);
  }

  public static LivingDataShareModule_ProvideDetailPresenterFactory create(LivingDataShareModule module) {
    return new LivingDataShareModule_ProvideDetailPresenterFactory(module);
  }

  /**
   * Can be called directly with any module instance, bypassing the one this factory stores.
   */
  public static LivingDataSharePresenter provideDetailPresenter(LivingDataShareModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
