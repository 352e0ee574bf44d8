/*
 * Gives a ScienceLiveFragment its ScienceLivePresenter. builder() collects a ScienceLiveModule and
 * an ApplicationComponent, and build() refuses to continue unless both are present. The
 * constructor then stores one DoubleCheck provider over the module's presenter factory, and
 * inject() passes the value it returns to the BaseFragment member injector. Fragments, not
 * activities, are the target here.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.ScienceLiveModule;
import com.peltanix.science.injector.modules.ScienceLiveModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseFragment_MembersInjector;
import com.peltanix.science.ui.communication.ScienceLiveFragment;
import com.peltanix.science.ui.communication.ScienceLivePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerScienceLiveComponent implements ScienceLiveComponent {
  /**
   * Holds the presenter for this component's lifetime once first requested; DoubleCheck guarantees
   * a single instance per component.
   */
  private Provider<ScienceLivePresenter> provideDetailPresenterProvider;

  private DaggerScienceLiveComponent(ScienceLiveModule scienceLiveModuleParam,
      ApplicationComponent applicationComponentParam) {
    // Sets up the provider inside the constructor, so a built component is always ready to inject.
    initialize(scienceLiveModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final ScienceLiveModule scienceLiveModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // Binds the factory to the module passed in, so a differently configured module gives a
    // differently built presenter.
    this.provideDetailPresenterProvider = DoubleCheck.provider(ScienceLiveModule_ProvideDetailPresenterFactory.create(scienceLiveModuleParam));
  }

  @Override
  public void inject(ScienceLiveFragment scienceLiveFragment) {
    // The fragment is modified in place, so the returned reference is ignored.
    injectScienceLiveFragment(scienceLiveFragment);
  }

  private ScienceLiveFragment injectScienceLiveFragment(ScienceLiveFragment instance) {
    // Repeated inject calls on one component hand every fragment the same presenter; building a
    // second component gives that component its own.
    BaseFragment_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ScienceLiveModule scienceLiveModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder scienceLiveModule(ScienceLiveModule scienceLiveModule) {
      // Throws NullPointerException right away for a null module, so build() never sees a module
      // that was explicitly nulled.
      this.scienceLiveModule = Preconditions.checkNotNull(scienceLiveModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // Same immediate null check for the ApplicationComponent; a later call replaces any earlier
      // value.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ScienceLiveComponent build() {
      // Throws IllegalStateException for whichever requirement was never set, checking the module
      // before the ApplicationComponent.
      Preconditions.checkBuilderRequirement(scienceLiveModule, ScienceLiveModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerScienceLiveComponent(scienceLiveModule, applicationComponent);
    }
  }
}
