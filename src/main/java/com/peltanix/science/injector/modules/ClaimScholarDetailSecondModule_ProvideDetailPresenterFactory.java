/*
 * Supplies ClaimScholarDetailSecondPresenter instances to the injection graph by calling the
 * wrapped module's provideDetailPresenter method. get() delegates to the static
 * provideDetailPresenter, so both paths apply the same null check before a presenter is returned.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.register.claim.ClaimScholarDetailSecondPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClaimScholarDetailSecondModule_ProvideDetailPresenterFactory implements Factory<ClaimScholarDetailSecondPresenter> {
  private final ClaimScholarDetailSecondModule module;

  public ClaimScholarDetailSecondModule_ProvideDetailPresenterFactory(ClaimScholarDetailSecondModule module) {
    this.module = module;
  }

  @Override
  public ClaimScholarDetailSecondPresenter get() {
    return provideDetailPresenter(module);
  }

  /**
   * Static entry point that only wraps the module; nothing on the module is called until get()
   * runs.
   */
  public static ClaimScholarDetailSecondModule_ProvideDetailPresenterFactory create(ClaimScholarDetailSecondModule module) {
    return new ClaimScholarDetailSecondModule_ProvideDetailPresenterFactory(module);
  }

  public static ClaimScholarDetailSecondPresenter provideDetailPresenter(ClaimScholarDetailSecondModule instance) {
    // A null result from the module fails here with a NullPointerException carrying this message,
    // rather than reaching the injection target.
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
