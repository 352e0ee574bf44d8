/*
 * Builds the dependencies for the daily communication living screen and injects its activity. A
 * Builder collects a module and an application component, and build() checks that both are set
 * before calling the private constructor. The constructor wraps the module's presenter factory in
 * a caching provider. Each inject() call then passes that cached presenter to the base meeting
 * activity's members injector. The call order is setters, then build(), then inject().
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.DailyCommunicationLiveModule;
import com.peltanix.science.injector.modules.DailyCommunicationLiveModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseMeetingActivity_MembersInjector;
import com.peltanix.science.ui.living.DailyCommunicationLivingActivity;
import com.peltanix.science.ui.living.DailyCommunicationLivingPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerDailyCommunicationLivingComponent implements DailyCommunicationLivingComponent {
  /**
   * A memoizing provider: the first get() runs the module's factory, and later gets return that
   * same presenter. Two activities injected through one component therefore share one presenter.
   */
  private Provider<DailyCommunicationLivingPresenter> provideDetailPresenterProvider;

  private DaggerDailyCommunicationLivingComponent(
      DailyCommunicationLiveModule dailyCommunicationLiveModuleParam,
      ApplicationComponent applicationComponentParam) {

    initialize(dailyCommunicationLiveModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final DailyCommunicationLiveModule dailyCommunicationLiveModuleParam,
      final ApplicationComponent applicationComponentParam) {

    // Without DoubleCheck, each inject call would build a fresh presenter. The factory is not
    // invoked here; it first runs on the first get().
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            DailyCommunicationLiveModule_ProvideDetailPresenterFactory.create(
                dailyCommunicationLiveModuleParam));
  }

  @Override
  public void inject(DailyCommunicationLivingActivity dailyCommunicationLivingActivity) {
    injectDailyCommunicationLivingActivity(dailyCommunicationLivingActivity);
  }

  private DailyCommunicationLivingActivity injectDailyCommunicationLivingActivity(
      DailyCommunicationLivingActivity instance) {
    // Uses the base meeting activity's injector rather than the plain base activity one.
    BaseMeetingActivity_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private DailyCommunicationLiveModule dailyCommunicationLiveModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder dailyCommunicationLiveModule(
        DailyCommunicationLiveModule dailyCommunicationLiveModule) {
      this.dailyCommunicationLiveModule = Preconditions.checkNotNull(dailyCommunicationLiveModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public DailyCommunicationLivingComponent build() {
      // Throws IllegalStateException naming the missing class if a setter was never called. For
      // example, builder().applicationComponent(app).build() fails here before any component
      // exists.
      Preconditions.checkBuilderRequirement(
          dailyCommunicationLiveModule, DailyCommunicationLiveModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerDailyCommunicationLivingComponent(
          dailyCommunicationLiveModule, applicationComponent);
    }
  }
}
