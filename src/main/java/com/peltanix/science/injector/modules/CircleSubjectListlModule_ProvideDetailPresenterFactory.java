/*
 * Wraps a CircleSubjectListlModule as a Factory of CircleSubjectListPresenter; create() builds the
 * wrapper and get() calls the static provideDetailPresenter, which calls the module.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.circle.communication.CircleSubjectListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CircleSubjectListlModule_ProvideDetailPresenterFactory
    implements Factory<CircleSubjectListPresenter> {
  private final CircleSubjectListlModule module;

  public CircleSubjectListlModule_ProvideDetailPresenterFactory(CircleSubjectListlModule module) {
    this.module = module;
  }

  @Override
  public CircleSubjectListPresenter get() {
    return provideDetailPresenter(module);
  }

  public static CircleSubjectListlModule_ProvideDetailPresenterFactory create(
      CircleSubjectListlModule module) {
    return new CircleSubjectListlModule_ProvideDetailPresenterFactory(module);
  }

  /**
   * Throws NullPointerException with the fixed message if the module returns null; otherwise
   * returns the presenter just constructed, which is new on each call and holds the same fragment,
   * as this factory keeps no instance.
   */
  public static CircleSubjectListPresenter provideDetailPresenter(CircleSubjectListlModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
