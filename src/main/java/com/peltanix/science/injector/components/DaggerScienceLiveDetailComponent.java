/*
 * Connects a ScienceLiveDetailActivity to its ScienceLiveDetailPresenter. A component is made only
 * through builder(), where a ScienceLiveDetailModule and an ApplicationComponent must both be
 * given before build() succeeds. Construction prepares one memoized provider from the module's
 * factory. inject() then draws the presenter from it and passes it to the BaseActivity member
 * injector, which fills the activity in place.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.ScienceLiveDetailModule;
import com.peltanix.science.injector.modules.ScienceLiveDetailModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.communication.ScienceLiveDetailActivity;
import com.peltanix.science.ui.communication.ScienceLiveDetailPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerScienceLiveDetailComponent implements ScienceLiveDetailComponent {
  /**
   * DoubleCheck-backed, so within one component the presenter is made once and shared by every
   * inject call.
   */
  private Provider<ScienceLiveDetailPresenter> provideDetailPresenterProvider;

  private DaggerScienceLiveDetailComponent(ScienceLiveDetailModule scienceLiveDetailModuleParam,
      ApplicationComponent applicationComponentParam) {
    // Done in the constructor so the provider is never null when inject runs.
    initialize(scienceLiveDetailModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ScienceLiveDetailModule scienceLiveDetailModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // Nothing is constructed yet; the module's provide method first runs on the initial get() in
    // the inject path.
    this.provideDetailPresenterProvider = DoubleCheck.provider(ScienceLiveDetailModule_ProvideDetailPresenterFactory.create(scienceLiveDetailModuleParam));
  }

  @Override
  public void inject(ScienceLiveDetailActivity scienceLiveDetailActivity) {
    // Return value unused; the injection acts on the passed activity itself.
    injectScienceLiveDetailActivity(scienceLiveDetailActivity);
  }

  private ScienceLiveDetailActivity injectScienceLiveDetailActivity(
      ScienceLiveDetailActivity instance) {
    // Example: inject activity A, then activity B, on the same component, and both get one
    // presenter, made during A's injection; a component from a fresh builder() would create
    // another.
    BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ScienceLiveDetailModule scienceLiveDetailModule;

    private ApplicationComponent applicationComponent;

    /**
     * Private constructor keeps builder() as the single entry point.
     */
    private Builder() {
    }

    public Builder scienceLiveDetailModule(ScienceLiveDetailModule scienceLiveDetailModule) {
      // Null is rejected immediately with a NullPointerException.
      this.scienceLiveDetailModule = Preconditions.checkNotNull(scienceLiveDetailModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Likewise rejects null; calling this again overwrites the stored component.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ScienceLiveDetailComponent build() {
      // Missing values throw IllegalStateException naming the type, module first, so a
      // half-configured builder never yields a component.
      Preconditions.checkBuilderRequirement(scienceLiveDetailModule, ScienceLiveDetailModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerScienceLiveDetailComponent(scienceLiveDetailModule, applicationComponent);
    }
  }
}
