/*
 * Exposes ClubModule's presenter binding as a Factory: get() forwards to the static
 * provideDetailPresenter, which calls the module and rejects a null result with a
 * NullPointerException.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.club.ClubPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClubModule_ProvideDetailPresenterFactory implements Factory<ClubPresenter> {
  private final ClubModule module;

  public ClubModule_ProvideDetailPresenterFactory(ClubModule module) {
    this.module = module;
  }

  @Override
  public ClubPresenter get() {
    // No caching happens here: every call reaches the module method, which constructs a new
    // ClubPresenter.
    return provideDetailPresenter(module);
  }

  public static ClubModule_ProvideDetailPresenterFactory create(ClubModule module) {
    return new ClubModule_ProvideDetailPresenterFactory(module);
  }

  public static ClubPresenter provideDetailPresenter(ClubModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
