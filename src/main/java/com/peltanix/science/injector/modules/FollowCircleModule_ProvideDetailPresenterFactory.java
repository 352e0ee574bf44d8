/*
 * Dagger Factory for FollowCirclePresenter: get() forwards its FollowCircleModule to the static
 * provideDetailPresenter, which calls the module and rejects null.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.communication.remind.FollowCirclePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FollowCircleModule_ProvideDetailPresenterFactory implements Factory<FollowCirclePresenter> {
  private final FollowCircleModule module;

  public FollowCircleModule_ProvideDetailPresenterFactory(FollowCircleModule module) {
    this.module = module;
  }

  @Override
  public FollowCirclePresenter get() {
    // No instance is kept, so each get() returns a new presenter.
    return provideDetailPresenter(module);
  }

  public static FollowCircleModule_ProvideDetailPresenterFactory create(FollowCircleModule module) {
    return new FollowCircleModule_ProvideDetailPresenterFactory(module);
  }

  public static FollowCirclePresenter provideDetailPresenter(FollowCircleModule instance) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
