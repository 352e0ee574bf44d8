/*
 * Adapts CooperativeJournalModule to Factory<CooperativeJournalPresenter>. create only wraps the
 * module; get() forwards to the static provideDetailPresenter, which calls the module and throws a
 * NullPointerException with the shown message if the presenter comes back null.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.cooperative_journal.CooperativeJournalPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CooperativeJournalModule_ProvideDetailPresenterFactory implements Factory<CooperativeJournalPresenter> {
  private final CooperativeJournalModule module;

  public CooperativeJournalModule_ProvideDetailPresenterFactory(CooperativeJournalModule module) {
    this.module = module;
  }

  @Override
  public CooperativeJournalPresenter get() {
    // Each call reaches the module again and so produces a new presenter built from the same
    // stored fragment.
    return provideDetailPresenter(module);
  }

  public static CooperativeJournalModule_ProvideDetailPresenterFactory create(CooperativeJournalModule module) {
    return new CooperativeJournalModule_ProvideDetailPresenterFactory(module);
  }

  public static CooperativeJournalPresenter provideDetailPresenter(CooperativeJournalModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
