/*
 * Exposes DailyCommunicationListModule's binding as a Factory<DailyCommunicationListPresenter>.
 * Control runs from get() to the static provideDetailPresenter, then into the module's provide
 * method; a null presenter coming back is rejected with a NullPointerException carrying the shown
 * message.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.communication.DailyCommunicationListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DailyCommunicationListModule_ProvideDetailPresenterFactory implements Factory<DailyCommunicationListPresenter> {

  private final DailyCommunicationListModule module;

  public DailyCommunicationListModule_ProvideDetailPresenterFactory(DailyCommunicationListModule module) {
    this.module = module;
  }

  @Override
  public DailyCommunicationListPresenter get() {
    // Each call reaches the module again and returns a freshly built presenter for the same stored
    // activity.
    return provideDetailPresenter(module);
  }

  public static DailyCommunicationListModule_ProvideDetailPresenterFactory create(DailyCommunicationListModule module) {
    return new DailyCommunicationListModule_ProvideDetailPresenterFactory(module);
  }

  public static DailyCommunicationListPresenter provideDetailPresenter(DailyCommunicationListModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
