/*
 * Lets a SubscribeLiveActivity receive its SubscribeLivePresenter. The Builder gathers a
 * SubscribeLiveModule and an ApplicationComponent, the private constructor runs initialize to set
 * up the presenter provider, and inject() pulls from that provider into the activity. Because the
 * provider is wrapped in DoubleCheck, each component instance yields one presenter no matter how
 * often inject runs.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.SubscribeLiveModule;
import com.peltanix.science.injector.modules.SubscribeLiveModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.communication.remind.SubscribeLiveActivity;
import com.peltanix.science.ui.communication.remind.SubscribeLivePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
* 订阅直播 {@link SubscribeLiveComponent}
*/
public final class DaggerSubscribeLiveComponent implements SubscribeLiveComponent {
  private Provider<SubscribeLivePresenter> provideDetailPresenterProvider;

  /**
   * Private, so instances come only from Builder.build(), after both inputs are checked.
   */
  private DaggerSubscribeLiveComponent(
      SubscribeLiveModule subscribeLiveModuleParam, ApplicationComponent applicationComponent) {

    initialize(subscribeLiveModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final SubscribeLiveModule subscribeLiveModuleParam,
      final ApplicationComponent applicationComponent) {
    // Creation is deferred until the first get(); building the component alone does not construct
    // the presenter.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            SubscribeLiveModule_ProvideDetailPresenterFactory.create(subscribeLiveModuleParam));
  }

  @Override
  public void inject(SubscribeLiveActivity subscribeLiveActivity) {
    injectSubscribeLiveActivity(subscribeLiveActivity);
  }

  private SubscribeLiveActivity injectSubscribeLiveActivity(SubscribeLiveActivity instance) {
    // Each call asks the provider again, and after the first call it returns the cached presenter.
    BaseActivity_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private SubscribeLiveModule subscribeLiveModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder subscribeLiveModule(SubscribeLiveModule subscribeLiveModule) {
      this.subscribeLiveModule = Preconditions.checkNotNull(subscribeLiveModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Call this after both setters; skipping either gives IllegalStateException, and passing null
     * to a setter gives NullPointerException.
     */
    public SubscribeLiveComponent build() {
      Preconditions.checkBuilderRequirement(subscribeLiveModule, SubscribeLiveModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerSubscribeLiveComponent(subscribeLiveModule, applicationComponent);
    }
  }
}
