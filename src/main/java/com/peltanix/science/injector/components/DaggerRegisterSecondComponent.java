/*
 * Connects a RegisterSecondActivity to a RegisterSecondPresenter. The build order is fixed:
 * builder(), both setters in any order, build(), then inject. build() validates the setters, and
 * the constructor runs initialize to put the module factory behind a caching provider. Each inject
 * passes that provider's presenter to the base-activity member injector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.RegisterSecondModule;
import com.peltanix.science.injector.modules.RegisterSecondModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.register.RegisterSecondActivity;
import com.peltanix.science.ui.register.RegisterSecondPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRegisterSecondComponent implements RegisterSecondComponent {
  /**
   * One presenter per component: DoubleCheck stores the factory's first result and returns it on
   * every later get().
   */
  private Provider<RegisterSecondPresenter> provideDetailPresenterProvider;

  private DaggerRegisterSecondComponent(
      RegisterSecondModule registerSecondModuleParam,
      ApplicationComponent applicationComponentParam) {
    initialize(registerSecondModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final RegisterSecondModule registerSecondModuleParam,
      final ApplicationComponent applicationComponentParam) {
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            RegisterSecondModule_ProvideDetailPresenterFactory.create(
                registerSecondModuleParam));
  }

  @Override
  public void inject(RegisterSecondActivity registerSecondActivity) {
    injectRegisterSecondActivity(registerSecondActivity);
  }

  /**
   * get() here triggers creation on the first injection only, so a different presenter requires a
   * new component.
   */
  private RegisterSecondActivity injectRegisterSecondActivity(RegisterSecondActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private RegisterSecondModule registerSecondModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder registerSecondModule(RegisterSecondModule registerSecondModule) {
      // Throws NullPointerException for null and returns the builder for chaining.
      this.registerSecondModule = Preconditions.checkNotNull(registerSecondModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public RegisterSecondComponent build() {
      // Throws IllegalStateException naming RegisterSecondModule or ApplicationComponent when that
      // setter was skipped, checked in this order.
      Preconditions.checkBuilderRequirement(registerSecondModule, RegisterSecondModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerRegisterSecondComponent(registerSecondModule, applicationComponent);
    }
  }
}
