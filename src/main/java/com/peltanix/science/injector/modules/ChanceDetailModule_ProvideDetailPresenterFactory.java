/*
 * Adapts ChanceDetailModule to the Factory interface: create() wraps a module, get() calls the
 * static provideDetailPresenter, and that method calls the module.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.contacts.chance.ChanceDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChanceDetailModule_ProvideDetailPresenterFactory
    implements Factory<ChanceDetailPresenter> {
  private final ChanceDetailModule module;

  public ChanceDetailModule_ProvideDetailPresenterFactory(ChanceDetailModule module) {
    this.module = module;
  }

  @Override
  public ChanceDetailPresenter get() {
    return provideDetailPresenter(module);
  }

  public static ChanceDetailModule_ProvideDetailPresenterFactory create(ChanceDetailModule module) {
    return new ChanceDetailModule_ProvideDetailPresenterFactory(module);
  }

  /**
   * Rejects a null from the module with NullPointerException and the fixed message; a non-null
   * presenter is returned unchanged, and nothing is cached here.
   */
  public static ChanceDetailPresenter provideDetailPresenter(ChanceDetailModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
