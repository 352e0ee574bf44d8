/*
 * Gives a DailyCommunicationLiveDetailActivity its DailyCommunicationLiveDetailPresenter. A
 * Builder collects a DailyCommunicationLiveDetailModule and an ApplicationComponent, and build()
 * fails unless both were set. The constructor then creates a single memoized presenter provider
 * from the module. Each inject call takes the presenter from that provider and stores it on the
 * activity, so the builder must finish before any activity can be injected.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.DailyCommunicationLiveDetailModule;
import com.peltanix.science.injector.modules.DailyCommunicationLiveDetailModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.communication.DailyCommunicationLiveDetailActivity;
import com.peltanix.science.ui.communication.DailyCommunicationLiveDetailPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDailyCommunicationLiveDetailComponent implements DailyCommunicationLiveDetailComponent {
  /**
   * Created once per component by initialize. All injections through this component use it, so a
   * new presenter appears only when a new component is built.
   */
  private Provider<DailyCommunicationLiveDetailPresenter> provideDetailPresenterProvider;

  private DaggerDailyCommunicationLiveDetailComponent(
      DailyCommunicationLiveDetailModule dailyCommunicationLiveDetailModuleParam,
      ApplicationComponent applicationComponent) {
    initialize(dailyCommunicationLiveDetailModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final DailyCommunicationLiveDetailModule dailyCommunicationLiveDetailModuleParam,
      final ApplicationComponent applicationComponent) {
    // DoubleCheck wraps the module-backed factory. The first get() creates the presenter and every
    // later get() returns the same object. For example, two activities injected through one
    // component share one presenter.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            DailyCommunicationLiveDetailModule_ProvideDetailPresenterFactory.create(
                dailyCommunicationLiveDetailModuleParam));
  }

  @Override
  public void inject(DailyCommunicationLiveDetailActivity dailyCommunicationLiveDetailActivity) {
    injectDailyCommunicationLiveDetailActivity(dailyCommunicationLiveDetailActivity);
  }

  private DailyCommunicationLiveDetailActivity injectDailyCommunicationLiveDetailActivity(
      DailyCommunicationLiveDetailActivity instance) {
    // Sets the activity's mPresenter field to the cached presenter.
    BaseActivity_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    // Returns the same activity it received; inject does not use the result.
    return instance;
  }

  public static final class Builder {
    private DailyCommunicationLiveDetailModule dailyCommunicationLiveDetailModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder dailyCommunicationLiveDetailModule(
        DailyCommunicationLiveDetailModule dailyCommunicationLiveDetailModule) {
      // Throws NullPointerException for a null module. If the setter is called twice, the later
      // module wins.
      this.dailyCommunicationLiveDetailModule = Preconditions.checkNotNull(dailyCommunicationLiveDetailModule);
      return this;
    }

    public Builder applicationComponent(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public DailyCommunicationLiveDetailComponent build() {
      // Throws IllegalStateException naming the missing class when a setter was skipped.
      Preconditions.checkBuilderRequirement(
          dailyCommunicationLiveDetailModule, DailyCommunicationLiveDetailModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerDailyCommunicationLiveDetailComponent(
          dailyCommunicationLiveDetailModule, applicationComponent);
    }
  }
}
