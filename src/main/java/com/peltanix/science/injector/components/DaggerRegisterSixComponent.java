/*
 * Gives a RegisterSixActivity its RegisterSixPresenter. Builder holds the module and the
 * application component until build(), which throws if either is missing. The constructor then
 * runs initialize to wrap the module's factory in a caching provider. inject passes that
 * provider's presenter to the base-activity member injector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.RegisterSixModule;
import com.peltanix.science.injector.modules.RegisterSixModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.register.RegisterSixActivity;
import com.peltanix.science.ui.register.RegisterSixPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRegisterSixComponent implements RegisterSixComponent {
  /**
   * Set during construction. Its first get() asks the factory, and the same presenter comes back
   * on every following get().
   */
  private Provider<RegisterSixPresenter> provideDetailPresenterProvider;

  private DaggerRegisterSixComponent(
      RegisterSixModule registerSixModuleParam, ApplicationComponent applicationComponentParam) {
    initialize(registerSixModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs inside the constructor, so the provider is in place before the component is returned to
   * the caller.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final RegisterSixModule registerSixModuleParam,
      final ApplicationComponent applicationComponentParam) {
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            RegisterSixModule_ProvideDetailPresenterFactory.create(registerSixModuleParam));
  }

  @Override
  public void inject(RegisterSixActivity registerSixActivity) {
    injectRegisterSixActivity(registerSixActivity);
  }

  /**
   * Two inject calls on one component hand both activities the same presenter.
   */
  private RegisterSixActivity injectRegisterSixActivity(RegisterSixActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private RegisterSixModule registerSixModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder registerSixModule(RegisterSixModule registerSixModule) {
      // A null module throws NullPointerException immediately rather than being stored.
      this.registerSixModule = Preconditions.checkNotNull(registerSixModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public RegisterSixComponent build() {
      // Throws IllegalStateException if registerSixModule was never called. The next line does the
      // same for the application component.
      Preconditions.checkBuilderRequirement(registerSixModule, RegisterSixModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerRegisterSixComponent(registerSixModule, applicationComponent);
    }
  }
}
