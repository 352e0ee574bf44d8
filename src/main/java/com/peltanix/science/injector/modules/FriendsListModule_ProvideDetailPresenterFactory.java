/*
 * Dagger Factory for FriendsListPresenter: get() passes its FriendsListModule to the static
 * provideDetailPresenter, which calls the module and fails on null.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.contacts.message.FriendsListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FriendsListModule_ProvideDetailPresenterFactory implements Factory<FriendsListPresenter> {
  private final FriendsListModule module;

  public FriendsListModule_ProvideDetailPresenterFactory(FriendsListModule module) {
    this.module = module;
  }

  @Override
  public FriendsListPresenter get() {
    // Nothing is cached, so each call returns a new presenter.
    return provideDetailPresenter(module);
  }

  public static FriendsListModule_ProvideDetailPresenterFactory create(FriendsListModule module) {
    // The module is not checked here; null fails with NullPointerException on get().
    return new FriendsListModule_ProvideDetailPresenterFactory(module);
  }

  public static FriendsListPresenter provideDetailPresenter(FriendsListModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
