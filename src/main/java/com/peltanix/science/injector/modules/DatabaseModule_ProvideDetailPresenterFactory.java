/*
 * Dagger Factory for DatabasePresenter: get() passes the held DatabaseModule to the static
 * provideDetailPresenter, which calls the module and checks the result for null.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.knowledge.database.DatabasePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DatabaseModule_ProvideDetailPresenterFactory implements Factory<DatabasePresenter> {
  private final DatabaseModule module;

  public DatabaseModule_ProvideDetailPresenterFactory(DatabaseModule module) {
    this.module = module;
  }

  @Override
  public DatabasePresenter get() {
    // Each call yields a new presenter, since DatabaseModule.provideDetailPresenter constructs one
    // every time.
    return provideDetailPresenter(module);
  }

  public static DatabaseModule_ProvideDetailPresenterFactory create(DatabaseModule module) {
    // A null module is accepted here but fails with NullPointerException on the first get().
    return new DatabaseModule_ProvideDetailPresenterFactory(module);
  }

  public static DatabasePresenter provideDetailPresenter(DatabaseModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
