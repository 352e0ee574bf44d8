/*
 * Adapts CircleSubjectDetailModule to the Factory interface so the injector can request a
 * CircleSubjectDetailPresenter through get(), which forwards to the static provideDetailPresenter.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.circle.CircleSubjectDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CircleSubjectDetailModule_ProvideDetailPresenterFactory
    implements Factory<CircleSubjectDetailPresenter> {
  private final CircleSubjectDetailModule module;

  public CircleSubjectDetailModule_ProvideDetailPresenterFactory(CircleSubjectDetailModule module) {
    this.module = module;
  }

  @Override
  public CircleSubjectDetailPresenter get() {
    return provideDetailPresenter(module);
  }

  public static CircleSubjectDetailModule_ProvideDetailPresenterFactory create(CircleSubjectDetailModule module) {
    return new CircleSubjectDetailModule_ProvideDetailPresenterFactory(module);
  }

  /**
   * Invokes the module and throws NullPointerException with the fixed message on null; since the
   * module calls new, repeated calls yield distinct presenters sharing one activity and subject
   * id, with no instance kept here.
   */
  public static CircleSubjectDetailPresenter provideDetailPresenter(CircleSubjectDetailModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
