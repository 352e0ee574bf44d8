/*
 * Lets the injector obtain a CircleSquarePresenter from a CircleSquareModule; create() wraps the
 * module and get() defers to the static provideDetailPresenter.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.club.CircleSquarePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CircleSquareModule_ProvideDetailPresenterFactory
    implements Factory<CircleSquarePresenter> {
  private final CircleSquareModule module;

  public CircleSquareModule_ProvideDetailPresenterFactory(CircleSquareModule module) {
    this.module = module;
  }

  @Override
  public CircleSquarePresenter get() {
    return provideDetailPresenter(module);
  }

  public static CircleSquareModule_ProvideDetailPresenterFactory create(CircleSquareModule module) {
    return new CircleSquareModule_ProvideDetailPresenterFactory(module);
  }

  /**
   * Calls the module's provider and throws NullPointerException carrying the fixed message if it
   * returns null; each call builds a new presenter with the same activity and category id.
   */
  public static CircleSquarePresenter provideDetailPresenter(CircleSquareModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
