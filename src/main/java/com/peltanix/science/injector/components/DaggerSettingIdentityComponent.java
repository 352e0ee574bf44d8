/*
 * Supplies a SettingIdentityPresenter to a SettingPersonalInfo screen. The Builder collects a
 * SettingIdentityModule and an ApplicationComponent, and build() checks both before calling the
 * private constructor. The constructor's initialize wraps the module's presenter factory in
 * DoubleCheck. inject() then passes the single cached presenter to BaseActivity_MembersInjector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.SettingIdentityModule;
import com.peltanix.science.injector.modules.SettingIdentityModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.register.SettingIdentityPresenter;
import com.peltanix.science.ui.register.SettingPersonalInfo;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSettingIdentityComponent implements SettingIdentityComponent {
  /**
   * DoubleCheck keeps one presenter per component. A second component built from another Builder
   * creates its own presenter.
   */
  private Provider<SettingIdentityPresenter> provideDetailPresenterProvider;

  private DaggerSettingIdentityComponent(SettingIdentityModule settingIdentityModule,
      ApplicationComponent applicationComponent) {

    // The provider is set during construction, which is why inject() can call get() without a null
    // check.
    initialize(settingIdentityModule, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SettingIdentityModule settingIdentityModule,
      final ApplicationComponent applicationComponent) {
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(SettingIdentityModule_ProvideDetailPresenterFactory.create(settingIdentityModule));
  }

  @Override
  public void inject(SettingPersonalInfo settingPersonalInfo) {
    injectSettingPersonalInfo(settingPersonalInfo);
  }

  private SettingPersonalInfo injectSettingPersonalInfo(SettingPersonalInfo instance) {
    // The helper's return value is ignored by inject(); only the presenter set on the instance
    // matters.
    BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SettingIdentityModule settingIdentityModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder settingIdentityModule(SettingIdentityModule settingIdentityModule) {
      // Null throws NullPointerException here, and repeated calls keep the latest module.
      this.settingIdentityModule = Preconditions.checkNotNull(settingIdentityModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public SettingIdentityComponent build() {
      // Throws IllegalStateException when a required module was never supplied.
      Preconditions.checkBuilderRequirement(settingIdentityModule, SettingIdentityModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerSettingIdentityComponent(settingIdentityModule, applicationComponent);
    }
  }
}
