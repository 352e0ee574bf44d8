/*
 * Provides IdentityAuthActivity with an IdentityAuthPresenter. Callers obtain a Builder, set an
 * IdentityAuthModule and an ApplicationComponent, and call build(). build() verifies both values
 * are present before the private constructor runs initialize. initialize stores a DoubleCheck
 * provider around the module's presenter factory. inject forwards the activity to a private
 * helper, which fetches the presenter from that provider and sets it through
 * BaseActivity_MembersInjector. The presenter is therefore created lazily on the first inject and
 * reused for every later one on the same component.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.IdentityAuthModule;
import com.peltanix.science.injector.modules.IdentityAuthModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.me.auth.IdentityAuthActivity;
import com.peltanix.science.ui.me.auth.IdentityAuthPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerIdentityAuthComponent implements IdentityAuthComponent {
  /**
   * After initialize, the first get() builds the presenter from the module factory, and each later
   * call returns that same instance.
   */
  private Provider<IdentityAuthPresenter> provideDetailPresenterProvider;

  private DaggerIdentityAuthComponent(
      IdentityAuthModule identityAuthModuleParam,
      ApplicationComponent applicationComponent) {

    initialize(identityAuthModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final IdentityAuthModule identityAuthModuleParam,
      final ApplicationComponent applicationComponent) {

    // Must happen in the constructor, since inject calls get() on this field without checking for
    // null.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            IdentityAuthModule_ProvideDetailPresenterFactory.create(identityAuthModuleParam));
  }

  @Override
  public void inject(IdentityAuthActivity identityAuthActivity) {
    injectIdentityAuthActivity(identityAuthActivity);
  }

  /**
   * Returns its argument unchanged apart from the presenter assignment; inject ignores the return
   * value.
   */
  private IdentityAuthActivity injectIdentityAuthActivity(IdentityAuthActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private IdentityAuthModule identityAuthModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder identityAuthModule(IdentityAuthModule identityAuthModule) {
      // Null is refused here with NullPointerException, so build() only ever sees a missing module
      // when this setter was not called.
      this.identityAuthModule = Preconditions.checkNotNull(identityAuthModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public IdentityAuthComponent build() {
      // Throws IllegalStateException for whichever required value was never supplied; the module
      // is checked before the ApplicationComponent.
      Preconditions.checkBuilderRequirement(identityAuthModule, IdentityAuthModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerIdentityAuthComponent(identityAuthModule, applicationComponent);
    }
  }
}
