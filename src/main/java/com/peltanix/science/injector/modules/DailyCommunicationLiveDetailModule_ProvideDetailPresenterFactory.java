/*
 * Makes DailyCommunicationLiveDetailPresenter available through the Factory interface. The static
 * create wraps a module, get() forwards to the static provideDetailPresenter, and that method
 * invokes the module and throws a NullPointerException if the module returns null instead of a
 * presenter.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.communication.DailyCommunicationLiveDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DailyCommunicationLiveDetailModule_ProvideDetailPresenterFactory implements Factory<DailyCommunicationLiveDetailPresenter> {

  private final DailyCommunicationLiveDetailModule module;

  public DailyCommunicationLiveDetailModule_ProvideDetailPresenterFactory(
      DailyCommunicationLiveDetailModule module) {
    this.module = module;
  }

  @Override
  public DailyCommunicationLiveDetailPresenter get() {
    // Not cached here; every call builds a new presenter from the module's stored activity.
    return provideDetailPresenter(module);
  }

  /**
   * Only stores the module; the module is first called when get() runs.
   */
  public static DailyCommunicationLiveDetailModule_ProvideDetailPresenterFactory create(
      DailyCommunicationLiveDetailModule module) {
    return new DailyCommunicationLiveDetailModule_ProvideDetailPresenterFactory(module);
  }

  public static DailyCommunicationLiveDetailPresenter provideDetailPresenter(
      DailyCommunicationLiveDetailModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
