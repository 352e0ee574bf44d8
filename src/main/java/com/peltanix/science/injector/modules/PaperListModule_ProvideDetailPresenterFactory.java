/*
 * Turns PaperListModule into a Dagger Factory of PaperListPresenter. get() delegates to the static
 * method, which asks the module for a presenter and checks it for null.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.found.PaperListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaperListModule_ProvideDetailPresenterFactory implements Factory<PaperListPresenter> {
  private final PaperListModule module;

  public PaperListModule_ProvideDetailPresenterFactory(PaperListModule module) {
    this.module = module;
  }

  @Override
  public PaperListPresenter get() {
    return provideDetailPresenter(module);
  }

  /**
   * Returns a new factory on each call. It keeps a reference to the given module and does not copy
   * it.
   */
  public static PaperListModule_ProvideDetailPresenterFactory create(PaperListModule module) {
    return new PaperListModule_ProvideDetailPresenterFactory(module);
  }

  /**
   * Each call runs the module method again, so two calls give two presenters carrying the same
   * type. A null result throws NullPointerException.
   */
  public static PaperListPresenter provideDetailPresenter(PaperListModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
