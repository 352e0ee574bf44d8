/*
 * Exposes LivingModule's provider as a Dagger Factory<LivingPresenter>. get() routes through the
 * static provideDetailPresenter, which invokes the module and throws NullPointerException if it
 * returns null. The module uses new on every call, so successive get() calls return distinct
 * presenters.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.living.LivingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LivingModule_ProvideDetailPresenterFactory implements Factory<LivingPresenter> {
  private final LivingModule module;

  public LivingModule_ProvideDetailPresenterFactory(LivingModule module) {
    this.module = module;
  }

  @Override
  public LivingPresenter get() {
    return provideDetailPresenter(module);
  }

  public static LivingModule_ProvideDetailPresenterFactory create(LivingModule module) {
    return new LivingModule_ProvideDetailPresenterFactory(module);
  }

  public static LivingPresenter provideDetailPresenter(LivingModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
