/*
 * Adapts ImportFileModule to Dagger's Factory. get() routes the stored module to the static
 * provideDetailPresenter, which calls the module's provider and fails fast on null. The provider
 * constructs a presenter on every call, so each get() yields a fresh instance.
 */
package com.peltanix.science.injector.modules;

import com.peltanix.science.ui.importphonefile.ImportFilePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ImportFileModule_ProvideDetailPresenterFactory implements Factory<ImportFilePresenter> {
  private final ImportFileModule module;

  public ImportFileModule_ProvideDetailPresenterFactory(ImportFileModule module) {
    this.module = module;
  }

  @Override
  public ImportFilePresenter get() {
    // Goes through the static form, so direct callers and Factory users share one null check.
    return provideDetailPresenter(module);
  }

  public static ImportFileModule_ProvideDetailPresenterFactory create(ImportFileModule module) {
    return new ImportFileModule_ProvideDetailPresenterFactory(module);
  }

  public static ImportFilePresenter provideDetailPresenter(ImportFileModule instance) {
    return Preconditions.checkNotNull(instance.provideDetailPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
