/*
 * Implements AboutUsComponent: the Builder collects an AboutUsModule and an ApplicationComponent,
 * build checks that both were supplied, and the constructor wraps the module's presenter factory
 * in a caching provider. Each inject call then takes the presenter from that provider and hands it
 * to BaseActivity_MembersInjector.injectMPresenter, so every activity injected by one component
 * instance receives the same AboutUsPresenter.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.AboutUsModule;
import com.peltanix.science.injector.modules.AboutUsModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.aboutus.AboutUsActivity;
import com.peltanix.science.ui.aboutus.AboutUsPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAboutUsComponent implements AboutUsComponent {
  /**
   * Memoizing provider: the first get() asks the module factory for a presenter, and later calls
   * return that same object for as long as this component lives.
   */
  private Provider<AboutUsPresenter> provideDetailPresenterProvider;

  private DaggerAboutUsComponent(AboutUsModule aboutUsModuleParam, ApplicationComponent applicationComponent) {
    initialize(aboutUsModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AboutUsModule aboutUsModuleParam, final ApplicationComponent applicationComponent) {
    // DoubleCheck supplies the activity scope; without it each get() would call the module again,
    // and a second inject would receive a fresh presenter.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(AboutUsModule_ProvideDetailPresenterFactory.create(aboutUsModuleParam));
  }


  @Override
  public void inject(AboutUsActivity mAboutUsActivity) {
    injectAboutUsActivity(mAboutUsActivity);
  }

  /**
   * Sets the presenter after the activity already exists and returns the same instance it was
   * given, so the activity has no presenter until inject has run.
   */
  private AboutUsActivity injectAboutUsActivity(AboutUsActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private AboutUsModule aboutUsModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder aboutUsModule(AboutUsModule aboutUsModule) {
      // checkNotNull throws NullPointerException at this call, so a null module is rejected here
      // rather than at build.
      this.aboutUsModule = Preconditions.checkNotNull(aboutUsModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class if either setter was never called;
     * calling a setter twice keeps only the last value.
     */
    public AboutUsComponent build() {
      Preconditions.checkBuilderRequirement(aboutUsModule, AboutUsModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerAboutUsComponent(aboutUsModule, applicationComponent);
    }
  }
}
