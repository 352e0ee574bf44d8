/*
 * Adapts MainModule to Dagger's Factory. get() forwards the stored module to the static
 * providePresenter, which calls MainModule.providePresenter and throws NullPointerException on
 * null. Every call returns a new MainPresenter, because the module constructs one each time.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.main.MainPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MainModule_ProvidePresenterFactory implements Factory<MainPresenter> {
  private final MainModule module;

  public MainModule_ProvidePresenterFactory(MainModule module) {
    this.module = module;
  }

  @Override
  public MainPresenter get() {
    return providePresenter(module);
  }

  public static MainModule_ProvidePresenterFactory create(MainModule module) {
    return new MainModule_ProvidePresenterFactory(module);
  }

  public static MainPresenter providePresenter(MainModule instance) {
    return Preconditions.checkNotNull(instance.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
