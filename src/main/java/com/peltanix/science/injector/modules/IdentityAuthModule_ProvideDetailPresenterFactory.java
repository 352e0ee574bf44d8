/*
 * Supplies IdentityAuthPresenter to Dagger through the Factory interface. The constructor or
 * create() stores an IdentityAuthModule. get() passes it to the static provideDetailPresenter,
 * which calls the module's provider and rejects a null result. No presenter is kept here, so any
 * reuse across calls is up to the caller.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.me.auth.IdentityAuthPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IdentityAuthModule_ProvideDetailPresenterFactory implements Factory<IdentityAuthPresenter> {
  private final IdentityAuthModule module;

  public IdentityAuthModule_ProvideDetailPresenterFactory(IdentityAuthModule module) {
    this.module = module;
  }

  @Override
  public IdentityAuthPresenter get() {
    return provideDetailPresenter(module);
  }

  public static IdentityAuthModule_ProvideDetailPresenterFactory create(IdentityAuthModule module) {
    return new IdentityAuthModule_ProvideDetailPresenterFactory(module);
  }

  public static IdentityAuthPresenter provideDetailPresenter(IdentityAuthModule instance) {
    // Throws NullPointerException with this message if the module returns null, so a null never
    // reaches an injection site.
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
