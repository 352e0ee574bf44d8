/*
 * Supplies MainActivity with its MainPresenter. The Builder collects a MainModule and an
 * ApplicationComponent, and build() constructs the component. The constructor's initialize step
 * creates a caching provider over the module's presenter factory. inject then assigns that
 * presenter through the base-activity members injector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.MainActivity;
import com.peltanix.science.injector.modules.MainModule;
import com.peltanix.science.injector.modules.MainModule_ProvidePresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.main.MainPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMainComponent implements MainComponent {
  /**
   * Filled by initialize before any inject call can run, because the only constructor invokes
   * initialize.
   */
  private Provider<MainPresenter> providePresenterProvider;

  private DaggerMainComponent(MainModule mainModuleParam, ApplicationComponent applicationComponentParam) {

    initialize(mainModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final MainModule mainModuleParam, final ApplicationComponent applicationComponentParam) {

    // DoubleCheck delays calling the module factory until the first get() and reuses its result
    // afterwards.
    this.providePresenterProvider =
        DoubleCheck.provider(MainModule_ProvidePresenterFactory.create(mainModuleParam));
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    // Two activities injected by the same component receive one shared presenter instance, while a
    // new component yields a new presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, this.providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MainModule mainModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder mainModule(MainModule mainModule) {
      this.mainModule = Preconditions.checkNotNull(mainModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Both setters must have been called, otherwise checkBuilderRequirement throws
     * IllegalStateException.
     */
    public MainComponent build() {
      Preconditions.checkBuilderRequirement(mainModule, MainModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerMainComponent(mainModule, applicationComponent);
    }
  }
}
