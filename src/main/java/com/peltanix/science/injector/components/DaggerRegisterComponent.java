/*
 * Gives a RegisterActivity its RegisterPresenter through a single-instance provider. A caller
 * chains the two Builder setters and build(), which verifies both were set before constructing.
 * Construction wraps the module's factory, and inject fetches the presenter and passes it to the
 * base-activity member injector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.RegisterModule;
import com.peltanix.science.injector.modules.RegisterModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.register.RegisterActivity;
import com.peltanix.science.ui.register.RegisterPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRegisterComponent implements RegisterComponent {
  /**
   * Wrapped in DoubleCheck, so repeated get() calls on one component yield one presenter instead
   * of a new one per call.
   */
  private Provider<RegisterPresenter> provideDetailPresenterProvider;

  private DaggerRegisterComponent(
      RegisterModule registerModuleParam, ApplicationComponent applicationComponentParam) {
    initialize(registerModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Called only from the constructor, so no inject can observe this field unset.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final RegisterModule registerModuleParam,
      final ApplicationComponent applicationComponentParam) {
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            RegisterModule_ProvideDetailPresenterFactory.create(registerModuleParam));
  }

  @Override
  public void inject(RegisterActivity registerActivity) {
    injectRegisterActivity(registerActivity);
  }

  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    // A second RegisterActivity injected by the same component gets the presenter the first one
    // received.
    BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private RegisterModule registerModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder registerModule(RegisterModule registerModule) {
      // Throws NullPointerException on null. Returns this so the setters and build() can chain.
      this.registerModule = Preconditions.checkNotNull(registerModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public RegisterComponent build() {
      // Throws IllegalStateException when the named part was never set.
      Preconditions.checkBuilderRequirement(registerModule, RegisterModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerRegisterComponent(registerModule, applicationComponent);
    }
  }
}
