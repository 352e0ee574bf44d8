/*
 * Supplies a SplashPresenter to a SplashActivity. The Builder needs a SplashModule and an
 * ApplicationComponent, and build() checks both are set before constructing. The constructor calls
 * initialize, which sets up one memoized provider. inject() fetches the presenter from it and
 * passes it to BaseActivity_MembersInjector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.SplashModule;
import com.peltanix.science.injector.modules.SplashModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.main.SplashActivity;
import com.peltanix.science.ui.main.SplashPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSplashComponent implements SplashComponent {
  /**
   * Through DoubleCheck, the SplashPresenter is created once on the first inject() and reused by
   * every later inject() on this component.
   */
  private Provider<SplashPresenter> provideDetailPresenterProvider;

  private DaggerSplashComponent(SplashModule splashModule,
      ApplicationComponent applicationComponent) {

    initialize(splashModule, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SplashModule splashModule,
      final ApplicationComponent applicationComponent) {
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(SplashModule_ProvideDetailPresenterFactory.create(splashModule));
  }

  @Override
  public void inject(SplashActivity mSplashActivity) {
    injectSplashActivity(mSplashActivity);
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    // The first get() here runs the module factory, and later calls return the cached result.
    BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SplashModule splashModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder splashModule(SplashModule splashModule) {
      // Rejects null with NullPointerException, and the most recent value wins.
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public SplashComponent build() {
      // Throws IllegalStateException if either module was left unset.
      Preconditions.checkBuilderRequirement(splashModule, SplashModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerSplashComponent(splashModule, applicationComponent);
    }
  }
}
