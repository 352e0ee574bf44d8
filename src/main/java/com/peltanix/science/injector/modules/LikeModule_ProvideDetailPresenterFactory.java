/*
 * Wraps LikeModule as a Dagger Factory for LikePresenter. get() forwards the stored module to the
 * static provideDetailPresenter, which calls the module's provider and throws if it returns null.
 * Fragment and type come from the module, so one factory always builds presenters with the same
 * values.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.contacts.message.like.LikePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LikeModule_ProvideDetailPresenterFactory implements Factory<LikePresenter> {
  private final LikeModule module;

  public LikeModule_ProvideDetailPresenterFactory(LikeModule module) {
    this.module = module;
  }

  @Override
  public LikePresenter get() {
    return provideDetailPresenter(module);
  }

  public static LikeModule_ProvideDetailPresenterFactory create(LikeModule module) {
    return new LikeModule_ProvideDetailPresenterFactory(module);
  }

  public static LikePresenter provideDetailPresenter(LikeModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
