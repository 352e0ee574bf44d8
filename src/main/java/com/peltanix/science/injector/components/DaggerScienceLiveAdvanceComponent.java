/*
 * Supplies a ScienceLiveAdvanceActivity with its ScienceLiveAdvancePresenter. The only way in is
 * builder(): both the ScienceLiveAdvanceModule and the ApplicationComponent must be set before
 * build(), which passes them to a private constructor. That constructor builds one memoized
 * presenter provider. Each later inject() reads from that provider and passes the result to the
 * BaseActivity member injector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.ScienceLiveAdvanceModule;
import com.peltanix.science.injector.modules.ScienceLiveAdvanceModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.communication.ScienceLiveAdvanceActivity;
import com.peltanix.science.ui.communication.ScienceLiveAdvancePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerScienceLiveAdvanceComponent implements ScienceLiveAdvanceComponent {
  /**
   * Set once in initialize and never reassigned; DoubleCheck makes it create the presenter on the
   * first get() and return that instance afterwards.
   */
  private Provider<ScienceLiveAdvancePresenter> provideDetailPresenterProvider;

  private DaggerScienceLiveAdvanceComponent(ScienceLiveAdvanceModule scienceLiveAdvanceModuleParam,
      ApplicationComponent applicationComponentParam) {
    // Runs during construction, so the provider exists before any inject call can reach it.
    initialize(scienceLiveAdvanceModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ScienceLiveAdvanceModule scienceLiveAdvanceModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // The presenter is not built here; the factory only captures the module, and creation waits
    // until the first inject.
    this.provideDetailPresenterProvider = DoubleCheck.provider(ScienceLiveAdvanceModule_ProvideDetailPresenterFactory.create(scienceLiveAdvanceModuleParam));
  }

  @Override
  public void inject(ScienceLiveAdvanceActivity scienceLiveAdvanceActivity) {
    // The activity is filled in place, so the instance the helper returns is not needed.
    injectScienceLiveAdvanceActivity(scienceLiveAdvanceActivity);
  }

  private ScienceLiveAdvanceActivity injectScienceLiveAdvanceActivity(
      ScienceLiveAdvanceActivity instance) {
    // The first call triggers the module's provide method, and later calls reuse its result. With
    // one component, a second activity injected after the first receives the identical presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ScienceLiveAdvanceModule scienceLiveAdvanceModule;

    private ApplicationComponent applicationComponent;

    /**
     * Private, so a Builder can only be obtained through builder().
     */
    private Builder() {
    }

    public Builder scienceLiveAdvanceModule(ScienceLiveAdvanceModule scienceLiveAdvanceModule) {
      // A null module fails here with a NullPointerException instead of slipping through to
      // build().
      this.scienceLiveAdvanceModule = Preconditions.checkNotNull(scienceLiveAdvanceModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ScienceLiveAdvanceComponent build() {
      // Checked in this order, so if both are missing the error names ScienceLiveAdvanceModule
      // first; either missing value throws IllegalStateException.
      Preconditions.checkBuilderRequirement(scienceLiveAdvanceModule, ScienceLiveAdvanceModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerScienceLiveAdvanceComponent(scienceLiveAdvanceModule, applicationComponent);
    }
  }
}
