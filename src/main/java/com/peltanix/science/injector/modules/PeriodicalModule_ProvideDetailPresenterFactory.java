/*
 * Exposes PeriodicalModule as a Dagger Factory of PeriodicalListPresenter. get() calls the static
 * provideDetailPresenter, which invokes the module and enforces a non-null result.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.me.periodical.PeriodicalListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PeriodicalModule_ProvideDetailPresenterFactory implements Factory<PeriodicalListPresenter> {
  private final PeriodicalModule module;

  public PeriodicalModule_ProvideDetailPresenterFactory(PeriodicalModule module) {
    this.module = module;
  }

  /**
   * Builds a new presenter per call, because the module method runs each time. Any reuse comes
   * from a scoped component, not from this class.
   */
  @Override
  public PeriodicalListPresenter get() {
    return provideDetailPresenter(module);
  }

  public static PeriodicalModule_ProvideDetailPresenterFactory create(PeriodicalModule module) {
    return new PeriodicalModule_ProvideDetailPresenterFactory(module);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null.
   */
  public static PeriodicalListPresenter provideDetailPresenter(PeriodicalModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
