/*
 * Dagger Factory for FriendsRequestListPresenter: get() hands its FriendsRequestListModule to the
 * static provideDetailPresenter, which calls the module and rejects a null result.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.contacts.message.FriendsRequestListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FriendsRequestListModule_ProvideDetailPresenterFactory implements Factory<FriendsRequestListPresenter> {
  private final FriendsRequestListModule module;

  public FriendsRequestListModule_ProvideDetailPresenterFactory(FriendsRequestListModule module) {
    this.module = module;
  }

  @Override
  public FriendsRequestListPresenter get() {
    // No instance is stored, so every get() yields a new presenter.
    return provideDetailPresenter(module);
  }

  public static FriendsRequestListModule_ProvideDetailPresenterFactory create(FriendsRequestListModule module) {
    // The module is not checked here; a null one throws NullPointerException on get().
    return new FriendsRequestListModule_ProvideDetailPresenterFactory(module);
  }

  public static FriendsRequestListPresenter provideDetailPresenter(FriendsRequestListModule instance) {
    // On null, checkNotNull throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
