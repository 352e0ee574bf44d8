/*
 * Supplies a SettingPresenter to a SettingActivity. The Builder requires a SettingModule and an
 * ApplicationComponent, and build() verifies both and constructs the component. The constructor
 * calls initialize to wrap the module's presenter factory in DoubleCheck. inject() reads the
 * presenter from that provider and passes it to BaseActivity_MembersInjector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.SettingModule;
import com.peltanix.science.injector.modules.SettingModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.setting.SettingActivity;
import com.peltanix.science.ui.setting.SettingPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSettingComponent implements SettingComponent {
  /**
   * Memoized through DoubleCheck, so every activity injected through the same component receives
   * the same SettingPresenter.
   */
  private Provider<SettingPresenter> provideDetailPresenterProvider;

  private DaggerSettingComponent(SettingModule settingModule,
      ApplicationComponent applicationComponent) {

    initialize(settingModule, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SettingModule settingModule,
      final ApplicationComponent applicationComponent) {
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(SettingModule_ProvideDetailPresenterFactory.create(settingModule));
  }

  @Override
  public void inject(SettingActivity settingActivity) {
    injectSettingActivity(settingActivity);
  }

  private SettingActivity injectSettingActivity(SettingActivity instance) {
    // The provider is non-null here because the constructor ran initialize before the component
    // was returned.
    BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SettingModule settingModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder settingModule(SettingModule settingModule) {
      // Rejects null with NullPointerException, and the last value passed is the one kept.
      this.settingModule = Preconditions.checkNotNull(settingModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public SettingComponent build() {
      // Throws IllegalStateException if either setter was skipped, so the constructor always
      // receives both modules.
      Preconditions.checkBuilderRequirement(settingModule, SettingModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerSettingComponent(settingModule, applicationComponent);
    }
  }
}
