/*
 * Gives ImportFileActivity an ImportFilePresenter. A Builder must receive an ImportFileModule and
 * an ApplicationComponent, and build() checks both before constructing the component. Construction
 * calls initialize, which caches the module's presenter factory behind a DoubleCheck provider.
 * Each inject call pulls from that provider and hands the presenter to
 * BaseActivity_MembersInjector, so every activity injected by one component shares one presenter.
 * A separately built component creates a separate presenter.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.ImportFileModule;
import com.peltanix.science.injector.modules.ImportFileModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.importphonefile.ImportFileActivity;
import com.peltanix.science.ui.importphonefile.ImportFilePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerImportFileComponent implements ImportFileComponent {
  /**
   * Holds a lazily created, cached presenter: the module factory runs on the first get() only, and
   * later calls return that object.
   */
  private Provider<ImportFilePresenter> provideDetailPresenterProvider;

  private DaggerImportFileComponent(
      ImportFileModule importFileModuleParam,
      ApplicationComponent applicationComponent) {

    initialize(importFileModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final ImportFileModule importFileModuleParam,
      final ApplicationComponent applicationComponent) {

    // Set in the constructor so that it is non-null before inject can call get() on it.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            ImportFileModule_ProvideDetailPresenterFactory.create(importFileModuleParam));
  }

  @Override
  public void inject(ImportFileActivity mImportFileActivity) {
    injectImportFileActivity(mImportFileActivity);
  }

  /**
   * Assigns the cached presenter through the base activity's members injector and returns the same
   * activity, which inject does not use.
   */
  private ImportFileActivity injectImportFileActivity(ImportFileActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ImportFileModule importFileModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder importFileModule(ImportFileModule importFileModule) {
      // A null module throws NullPointerException at this call rather than later in build().
      this.importFileModule = Preconditions.checkNotNull(importFileModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ImportFileComponent build() {
      // Throws IllegalStateException naming the class of any value whose setter was skipped, so no
      // half-configured component can be created.
      Preconditions.checkBuilderRequirement(importFileModule, ImportFileModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerImportFileComponent(importFileModule, applicationComponent);
    }
  }
}
