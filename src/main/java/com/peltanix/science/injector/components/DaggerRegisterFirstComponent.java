/*
 * Provides a RegisterFirstActivity with a RegisterFirstPresenter. The flow runs builder(), both
 * setters, build(), then inject. build() refuses a missing part, and the constructor's initialize
 * turns the module factory into a caching provider. inject takes that provider's presenter and
 * hands it to the base-activity member injector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.RegisterFirstModule;
import com.peltanix.science.injector.modules.RegisterFirstModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.register.RegisterFirstActivity;
import com.peltanix.science.ui.register.RegisterFirstPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRegisterFirstComponent implements RegisterFirstComponent {
  /**
   * Holds the presenter source for this component. Its first get() runs the module factory, and
   * the result is kept for every later get().
   */
  private Provider<RegisterFirstPresenter> provideDetailPresenterProvider;

  private DaggerRegisterFirstComponent(
      RegisterFirstModule registerFirstModuleParam,
      ApplicationComponent applicationComponentParam) {
    initialize(registerFirstModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final RegisterFirstModule registerFirstModuleParam,
      final ApplicationComponent applicationComponentParam) {
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            RegisterFirstModule_ProvideDetailPresenterFactory.create(registerFirstModuleParam));
  }

  @Override
  public void inject(RegisterFirstActivity registerFirstActivity) {
    injectRegisterFirstActivity(registerFirstActivity);
  }

  /**
   * Each call reads the provider, so the presenter exists only after the first injection, not at
   * build time.
   */
  private RegisterFirstActivity injectRegisterFirstActivity(RegisterFirstActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private RegisterFirstModule registerFirstModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder registerFirstModule(RegisterFirstModule registerFirstModule) {
      // A null argument fails fast with NullPointerException instead of at build().
      this.registerFirstModule = Preconditions.checkNotNull(registerFirstModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public RegisterFirstComponent build() {
      // Check order matters only for the message: with both parts missing, the
      // IllegalStateException names RegisterFirstModule.
      Preconditions.checkBuilderRequirement(registerFirstModule, RegisterFirstModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerRegisterFirstComponent(registerFirstModule, applicationComponent);
    }
  }
}
