/*
 * Adapts UserEditProfileModule to Dagger's Factory: the module is fixed at construction or via
 * create, get delegates to the static provideDetailPresenter, and that method calls the module and
 * rejects a null presenter. No instance is cached, so each get goes back to the module.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.user_edit_profile.UserEditProfilePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserEditProfileModule_ProvideDetailPresenterFactory implements Factory<UserEditProfilePresenter> {
  private final UserEditProfileModule module;

  public UserEditProfileModule_ProvideDetailPresenterFactory(UserEditProfileModule module) {
    this.module = module;
  }

  @Override
  public UserEditProfilePresenter get() {
    return provideDetailPresenter(module);
  }

  public static UserEditProfileModule_ProvideDetailPresenterFactory create(
      UserEditProfileModule module) {
    return new UserEditProfileModule_ProvideDetailPresenterFactory(module);
  }

  public static UserEditProfilePresenter provideDetailPresenter(UserEditProfileModule instance) {
    // A null result surfaces as NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
