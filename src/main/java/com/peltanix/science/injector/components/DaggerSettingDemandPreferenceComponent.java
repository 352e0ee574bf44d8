/*
 * Supplies a SettingDemandPreferencePresenter to a SetDemandPreferenceActivity. The Builder takes
 * a SettingDemandPreferenceModule and an ApplicationComponent, and build() throws unless both are
 * set. The constructor calls initialize, which builds a single memoized presenter provider. Each
 * inject() call passes the cached presenter to BaseActivity_MembersInjector, so repeated
 * injections through one component share state held by that presenter.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.SettingDemandPreferenceModule;
import com.peltanix.science.injector.modules.SettingDemandPreferenceModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.register.SetDemandPreferenceActivity;
import com.peltanix.science.ui.register.SettingDemandPreferencePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSettingDemandPreferenceComponent implements SettingDemandPreferenceComponent {
  /**
   * Caches the first presenter the module's factory returns. For example, injecting two
   * SetDemandPreferenceActivity instances through one component gives both the same presenter.
   */
  private Provider<SettingDemandPreferencePresenter> provideDetailPresenterProvider;

  /**
   * Private: construction goes only through Builder.build(), which has already checked both
   * arguments.
   */
  private DaggerSettingDemandPreferenceComponent(
      SettingDemandPreferenceModule settingDemandPreferenceModule,
      ApplicationComponent applicationComponent) {

    initialize(settingDemandPreferenceModule, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SettingDemandPreferenceModule settingDemandPreferenceModule,
      final ApplicationComponent applicationComponent) {
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(SettingDemandPreferenceModule_ProvideDetailPresenterFactory.create(settingDemandPreferenceModule));
  }

  @Override
  public void inject(SetDemandPreferenceActivity setDemandPreferenceActivity) {
    injectSetDemandPreferenceActivity(setDemandPreferenceActivity);
  }

  private SetDemandPreferenceActivity injectSetDemandPreferenceActivity(
      SetDemandPreferenceActivity instance) {
    // This is the point where the presenter is created on first use, then reused on later calls.
    BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SettingDemandPreferenceModule settingDemandPreferenceModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder settingDemandPreferenceModule(
        SettingDemandPreferenceModule settingDemandPreferenceModule) {
      // NullPointerException is thrown immediately for null, and a second call replaces the first
      // module.
      this.settingDemandPreferenceModule = Preconditions.checkNotNull(settingDemandPreferenceModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public SettingDemandPreferenceComponent build() {
      // Missing modules are reported as IllegalStateException before any component exists.
      Preconditions.checkBuilderRequirement(settingDemandPreferenceModule, SettingDemandPreferenceModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerSettingDemandPreferenceComponent(settingDemandPreferenceModule, applicationComponent);
    }
  }
}
