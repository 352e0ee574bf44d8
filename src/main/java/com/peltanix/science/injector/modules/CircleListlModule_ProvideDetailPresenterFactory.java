/*
 * Adapts CircleListlModule to the Factory interface; get() and the static provideDetailPresenter
 * share one path that calls the module and checks its result.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.circle.CircleListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CircleListlModule_ProvideDetailPresenterFactory
    implements Factory<CircleListPresenter> {
  private final CircleListlModule module;

  public CircleListlModule_ProvideDetailPresenterFactory(CircleListlModule module) {
    this.module = module;
  }

  @Override
  public CircleListPresenter get() {
    return provideDetailPresenter(module);
  }

  public static CircleListlModule_ProvideDetailPresenterFactory create(CircleListlModule module) {
    return new CircleListlModule_ProvideDetailPresenterFactory(module);
  }

  /**
   * A null from the module raises NullPointerException with the fixed message; otherwise the new
   * presenter is returned, and this factory stores none.
   */
  public static CircleListPresenter provideDetailPresenter(CircleListlModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
