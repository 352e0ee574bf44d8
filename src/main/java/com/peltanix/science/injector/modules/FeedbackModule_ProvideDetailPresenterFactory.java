/*
 * Dagger Factory for FeedbackPresenter that delegates to FeedbackModule: get() hands the held
 * module to the static provideDetailPresenter, which checks the result for null.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.me.feedback.FeedbackPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FeedbackModule_ProvideDetailPresenterFactory implements Factory<FeedbackPresenter> {
  private final FeedbackModule module;

  public FeedbackModule_ProvideDetailPresenterFactory(FeedbackModule module) {
    this.module = module;
  }

  @Override
  public FeedbackPresenter get() {
    // No instance is stored, so every call returns a new presenter.
    return provideDetailPresenter(module);
  }

  public static FeedbackModule_ProvideDetailPresenterFactory create(FeedbackModule module) {
    return new FeedbackModule_ProvideDetailPresenterFactory(module);
  }

  public static FeedbackPresenter provideDetailPresenter(FeedbackModule instance) {
    // A null from the module makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
