/*
 * Adapts PaperCommunicationDetailModule to Dagger's Factory interface. get() forwards to the
 * static provideDetailPresenter, which calls the module's method and rejects a null result.
 * Nothing is cached here, so each get() returns a freshly built presenter.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.communication.PaperCommunicationDetailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PaperCommunicationDetailModule_ProvideDetailPresenterFactory implements Factory<PaperCommunicationDetailPresenter> {
  private final PaperCommunicationDetailModule module;

  public PaperCommunicationDetailModule_ProvideDetailPresenterFactory(PaperCommunicationDetailModule module) {
    this.module = module;
  }

  @Override
  public PaperCommunicationDetailPresenter get() {
    return provideDetailPresenter(module);
  }

  /**
   * Works the same as the constructor. A null module is not checked here and only fails when get()
   * calls into it.
   */
  public static PaperCommunicationDetailModule_ProvideDetailPresenterFactory create(PaperCommunicationDetailModule module) {
    return new PaperCommunicationDetailModule_ProvideDetailPresenterFactory(module);
  }

  /**
   * Also used by callers that hold only a module. Preconditions.checkNotNull throws
   * NullPointerException with the quoted message if the module returns null.
   */
  public static PaperCommunicationDetailPresenter provideDetailPresenter(PaperCommunicationDetailModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
