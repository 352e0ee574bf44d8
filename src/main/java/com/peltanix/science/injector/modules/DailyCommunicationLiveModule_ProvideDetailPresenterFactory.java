/*
 * Supplies DailyCommunicationLivingPresenter objects to Dagger through
 * DailyCommunicationLiveModule: get() hands the stored module to the static
 * provideDetailPresenter, which calls the module's method and rejects a null result.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.living.DailyCommunicationLivingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DailyCommunicationLiveModule_ProvideDetailPresenterFactory implements Factory<DailyCommunicationLivingPresenter> {
  private final DailyCommunicationLiveModule module;

  public DailyCommunicationLiveModule_ProvideDetailPresenterFactory(DailyCommunicationLiveModule module) {
    this.module = module;
  }

  @Override
  public DailyCommunicationLivingPresenter get() {
    // Nothing is cached in this class, so each call goes back to the module.
    return provideDetailPresenter(module);
  }

  public static DailyCommunicationLiveModule_ProvideDetailPresenterFactory create(DailyCommunicationLiveModule module) {
    return new DailyCommunicationLiveModule_ProvideDetailPresenterFactory(module);
  }

  public static DailyCommunicationLivingPresenter provideDetailPresenter(DailyCommunicationLiveModule instance) {
    // A null from the module makes checkNotNull throw NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
