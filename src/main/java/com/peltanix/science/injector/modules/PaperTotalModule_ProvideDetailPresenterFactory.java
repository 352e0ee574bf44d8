/*
 * Lets Dagger obtain a PaperTotalPresenter through the Factory interface. Both get() and the
 * static provideDetailPresenter route to PaperTotalModule's method, then guard against null.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.paper.PaperTotalPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaperTotalModule_ProvideDetailPresenterFactory implements Factory<PaperTotalPresenter> {
  private final PaperTotalModule module;

  public PaperTotalModule_ProvideDetailPresenterFactory(PaperTotalModule module) {
    this.module = module;
  }

  @Override
  public PaperTotalPresenter get() {
    return provideDetailPresenter(module);
  }

  /**
   * A static alternative to the constructor. The module is stored as given.
   */
  public static PaperTotalModule_ProvideDetailPresenterFactory create(PaperTotalModule module) {
    return new PaperTotalModule_ProvideDetailPresenterFactory(module);
  }

  /**
   * Throws NullPointerException with the quoted message when the module yields null. Otherwise it
   * returns the module's new presenter unchanged.
   */
  public static PaperTotalPresenter provideDetailPresenter(PaperTotalModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
