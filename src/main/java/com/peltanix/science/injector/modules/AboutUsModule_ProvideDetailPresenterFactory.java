/*
 * Wraps an AboutUsModule so the injector can obtain its presenter through get(), which routes
 * through the static provideDetailPresenter.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.aboutus.AboutUsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AboutUsModule_ProvideDetailPresenterFactory
    implements Factory<AboutUsPresenter> {
  private final AboutUsModule module;

  public AboutUsModule_ProvideDetailPresenterFactory(AboutUsModule module) {
    this.module = module;
  }

  @Override
  public AboutUsPresenter get() {
    return provideDetailPresenter(module);
  }

  public static AboutUsModule_ProvideDetailPresenterFactory create(AboutUsModule module) {
    return new AboutUsModule_ProvideDetailPresenterFactory(module);
  }

  /**
   * Calls the module method and throws NullPointerException with the fixed message if it returns
   * null, so callers never receive a null presenter.
   */
  public static AboutUsPresenter provideDetailPresenter(AboutUsModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
