/*
 * Injects a RegisterNormalFragment with the RegisterFirstPresenter produced by the
 * RegisterNormalModule factory. Builder must receive both the module and the application component
 * before build(). The constructor's initialize caches the factory behind a DoubleCheck provider,
 * and inject reads it and passes the presenter to the base-fragment member injector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.RegisterNormalModule;
import com.peltanix.science.injector.modules.RegisterNormalModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseFragment_MembersInjector;
import com.peltanix.science.ui.register.RegisterFirstPresenter;
import com.peltanix.science.ui.register.RegisterNormalFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRegisterNormalComponent implements RegisterNormalComponent {
  /**
   * Its type matches what the module factory yields. The first get() creates the presenter, and
   * later calls return it.
   */
  private Provider<RegisterFirstPresenter> provideDetailPresenterProvider;

  private DaggerRegisterNormalComponent(
      RegisterNormalModule registerNormalModuleParam,
      ApplicationComponent applicationComponentParam) {
    initialize(registerNormalModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final RegisterNormalModule registerNormalModuleParam,
      final ApplicationComponent applicationComponentParam) {
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            RegisterNormalModule_ProvideDetailPresenterFactory.create(
                registerNormalModuleParam));
  }

  @Override
  public void inject(RegisterNormalFragment registerNormalFragment) {
    injectRegisterNormalFragment(registerNormalFragment);
  }

  /**
   * Every fragment injected through this component receives the same presenter object, created
   * lazily on the first injection.
   */
  private RegisterNormalFragment injectRegisterNormalFragment(RegisterNormalFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private RegisterNormalModule registerNormalModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder registerNormalModule(RegisterNormalModule registerNormalModule) {
      // Rejects null with NullPointerException, and later calls replace the earlier module.
      this.registerNormalModule = Preconditions.checkNotNull(registerNormalModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public RegisterNormalComponent build() {
      // Skipped setters surface here as IllegalStateException. For example,
      // registerNormalModule(m).build() alone fails on the application-component check.
      Preconditions.checkBuilderRequirement(registerNormalModule, RegisterNormalModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerRegisterNormalComponent(registerNormalModule, applicationComponent);
    }
  }
}
