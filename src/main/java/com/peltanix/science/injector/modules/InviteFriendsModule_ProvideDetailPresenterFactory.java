/*
 * Lets Dagger obtain InviteFriendsPresenter through a Factory. get() calls the static
 * provideDetailPresenter with the stored module, which invokes the module's provider and throws
 * NullPointerException on a null result. No caching happens here, so each get() returns a newly
 * constructed presenter.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.me.InviteFriendsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InviteFriendsModule_ProvideDetailPresenterFactory implements Factory<InviteFriendsPresenter> {
  private final InviteFriendsModule module;

  public InviteFriendsModule_ProvideDetailPresenterFactory(InviteFriendsModule module) {
    this.module = module;
  }

  @Override
  public InviteFriendsPresenter get() {
    return provideDetailPresenter(module);
  }

  /**
   * Static entry point equivalent to calling the constructor with the same module.
   */
  public static InviteFriendsModule_ProvideDetailPresenterFactory create(InviteFriendsModule module) {
    return new InviteFriendsModule_ProvideDetailPresenterFactory(module);
  }

  public static InviteFriendsPresenter provideDetailPresenter(InviteFriendsModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
