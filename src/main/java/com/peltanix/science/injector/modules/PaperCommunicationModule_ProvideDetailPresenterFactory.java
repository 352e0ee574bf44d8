/*
 * Presents PaperCommunicationModule as a Dagger Factory. get() and the static
 * provideDetailPresenter both end in the module's method, so each call builds a new
 * PaperCommunicationPresenter unless a scoped component caches it.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.communication.PaperCommunicationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaperCommunicationModule_ProvideDetailPresenterFactory implements Factory<PaperCommunicationPresenter> {
  private final PaperCommunicationModule module;

  public PaperCommunicationModule_ProvideDetailPresenterFactory(PaperCommunicationModule module) {
    this.module = module;
  }

  @Override
  public PaperCommunicationPresenter get() {
    return provideDetailPresenter(module);
  }

  public static PaperCommunicationModule_ProvideDetailPresenterFactory create(PaperCommunicationModule module) {
    return new PaperCommunicationModule_ProvideDetailPresenterFactory(module);
  }

  /**
   * If the module returns null, this raises NullPointerException with the message below, so null
   * never reaches an injection target.
   */
  public static PaperCommunicationPresenter provideDetailPresenter(PaperCommunicationModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
