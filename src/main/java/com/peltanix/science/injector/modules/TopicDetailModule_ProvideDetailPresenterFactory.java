/*
 * Makes TopicDetailModule usable as a Dagger Factory: get delegates to the static
 * provideDetailPresenter, which asks the module for a presenter and rejects null. The topic id
 * comes from the module, so one factory always yields presenters for the topic that module was
 * built with.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.club.topic.TopicDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TopicDetailModule_ProvideDetailPresenterFactory implements Factory<TopicDetailPresenter> {
  private final TopicDetailModule module;

  public TopicDetailModule_ProvideDetailPresenterFactory(TopicDetailModule module) {
    this.module = module;
  }

  @Override
  public TopicDetailPresenter get() {
    return provideDetailPresenter(module);
  }

  public static TopicDetailModule_ProvideDetailPresenterFactory create(TopicDetailModule module) {
    return new TopicDetailModule_ProvideDetailPresenterFactory(module);
  }

  public static TopicDetailPresenter provideDetailPresenter(TopicDetailModule instance) {
    // Null from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
