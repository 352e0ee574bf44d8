/*
 * Exposes VirtualIdentityModule as a Dagger Factory of VirtualIdentityPresenter: get forwards to
 * the static provideDetailPresenter, which calls the module method and enforces a non-null result.
 * The factory keeps only the module reference, so repeated get calls each build through the
 * module.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.me.virtual.VirtualIdentityPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VirtualIdentityModule_ProvideDetailPresenterFactory implements Factory<VirtualIdentityPresenter> {
  private final VirtualIdentityModule module;

  public VirtualIdentityModule_ProvideDetailPresenterFactory(VirtualIdentityModule module) {
    this.module = module;
  }

  @Override
  public VirtualIdentityPresenter get() {
    return provideDetailPresenter(module);
  }

  public static VirtualIdentityModule_ProvideDetailPresenterFactory create(
      VirtualIdentityModule module) {
    return new VirtualIdentityModule_ProvideDetailPresenterFactory(module);
  }

  public static VirtualIdentityPresenter provideDetailPresenter(VirtualIdentityModule instance) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
