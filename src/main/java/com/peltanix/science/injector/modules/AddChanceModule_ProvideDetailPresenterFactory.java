/*
 * Adapts AddChanceModule to the Factory interface: get() delegates to the static
 * provideDetailPresenter, which the injector can also call directly with a module.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.me.chance.AddChancePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddChanceModule_ProvideDetailPresenterFactory
    implements Factory<AddChancePresenter> {
  private final AddChanceModule module;

  public AddChanceModule_ProvideDetailPresenterFactory(AddChanceModule module) {
    this.module = module;
  }

  /**
   * Returns a freshly constructed presenter each time, because the module method uses new; this
   * factory keeps no instance, so it never reuses one itself.
   */
  @Override
  public AddChancePresenter get() {
    return provideDetailPresenter(module);
  }

  public static AddChanceModule_ProvideDetailPresenterFactory create(AddChanceModule module) {
    return new AddChanceModule_ProvideDetailPresenterFactory(module);
  }

  public static AddChancePresenter provideDetailPresenter(AddChanceModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
