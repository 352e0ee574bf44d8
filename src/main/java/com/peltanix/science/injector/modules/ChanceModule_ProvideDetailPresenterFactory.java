/*
 * Exposes ChanceModule's presenter as a Factory of ChancePresenter; get() delegates to the static
 * provideDetailPresenter, which the injector may also call directly.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.contacts.chance.ChancePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChanceModule_ProvideDetailPresenterFactory
    implements Factory<ChancePresenter> {
  private final ChanceModule module;

  public ChanceModule_ProvideDetailPresenterFactory(ChanceModule module) {
    this.module = module;
  }

  @Override
  public ChancePresenter get() {
    return provideDetailPresenter(module);
  }

  public static ChanceModule_ProvideDetailPresenterFactory create(ChanceModule module) {
    return new ChanceModule_ProvideDetailPresenterFactory(module);
  }

  /**
   * Calls the module and throws NullPointerException with the fixed message on a null result, so
   * otherwise a ChancePresenter is always returned.
   */
  public static ChancePresenter provideDetailPresenter(ChanceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
