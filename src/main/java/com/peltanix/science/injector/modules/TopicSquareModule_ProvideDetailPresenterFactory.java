/*
 * Wraps TopicSquareModule in Dagger's Factory interface; get forwards to the static
 * provideDetailPresenter, which invokes the module and requires a non-null presenter. Since the
 * club id lives in the module, the factory produces presenters for that club only.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.club.topic.TopicSquarePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopicSquareModule_ProvideDetailPresenterFactory implements Factory<TopicSquarePresenter> {
  private final TopicSquareModule module;

  public TopicSquareModule_ProvideDetailPresenterFactory(TopicSquareModule module) {
    this.module = module;
  }

  @Override
  public TopicSquarePresenter get() {
    return provideDetailPresenter(module);
  }

  public static TopicSquareModule_ProvideDetailPresenterFactory create(TopicSquareModule module) {
    return new TopicSquareModule_ProvideDetailPresenterFactory(module);
  }

  public static TopicSquarePresenter provideDetailPresenter(TopicSquareModule instance) {
    // Throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
