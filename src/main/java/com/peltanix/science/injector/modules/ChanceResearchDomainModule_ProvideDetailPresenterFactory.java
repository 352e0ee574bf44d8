/*
 * Wraps a ChanceResearchDomainModule so the injector can obtain a ChanceDomainPresenter: get()
 * calls the static provideDetailPresenter, which calls the module's provider.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.me.chance.ChanceDomainPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChanceResearchDomainModule_ProvideDetailPresenterFactory
    implements Factory<ChanceDomainPresenter> {
  private final ChanceResearchDomainModule module;

  public ChanceResearchDomainModule_ProvideDetailPresenterFactory(ChanceResearchDomainModule module) {
    this.module = module;
  }

  @Override
  public ChanceDomainPresenter get() {
    return provideDetailPresenter(module);
  }

  public static ChanceResearchDomainModule_ProvideDetailPresenterFactory create(ChanceResearchDomainModule module) {
    return new ChanceResearchDomainModule_ProvideDetailPresenterFactory(module);
  }

  /**
   * Throws NullPointerException with the fixed message when the module returns null; because the
   * module constructs a presenter with new, each call yields a separate instance carrying the same
   * activity and chance id.
   */
  public static ChanceDomainPresenter provideDetailPresenter(ChanceResearchDomainModule instance) {
    return Preconditions.checkNotNull(
        instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
