/*
 * Supplies MinuteDetailActivity with a MinuteDetailPresenter. Construction goes only through the
 * Builder, which demands a MinuteDetailModule and an ApplicationComponent. The constructor then
 * calls initialize, which memoizes the module's presenter factory. inject reads that memoized
 * presenter and assigns it through the base-activity members injector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.MinuteDetailModule;
import com.peltanix.science.injector.modules.MinuteDetailModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.meeting.detail.MinuteDetailActivity;
import com.peltanix.science.ui.meeting.detail.MinuteDetailPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMinuteDetailComponent implements MinuteDetailComponent {
  /**
   * Memoizing provider: the first get() invokes the factory, and every later get() returns that
   * same presenter.
   */
  private Provider<MinuteDetailPresenter> provideDetailPresenterProvider;

  /**
   * Private, so a component can only come from build() after both inputs pass its checks.
   */
  private DaggerMinuteDetailComponent(
      MinuteDetailModule minuteDetailModuleParam, ApplicationComponent applicationComponentParam) {

    initialize(minuteDetailModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final MinuteDetailModule minuteDetailModuleParam,
      final ApplicationComponent applicationComponentParam) {

    // DoubleCheck guards creation so that concurrent first calls still produce one presenter.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            MinuteDetailModule_ProvideDetailPresenterFactory.create(minuteDetailModuleParam));
  }

  @Override
  public void inject(MinuteDetailActivity minuteDetailActivity) {
    injectMinuteDetailActivity(minuteDetailActivity);
  }

  private MinuteDetailActivity injectMinuteDetailActivity(MinuteDetailActivity instance) {
    // Returns the same instance it was given, with its presenter set.
    BaseActivity_MembersInjector.injectMPresenter(
        instance, this.provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MinuteDetailModule minuteDetailModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder minuteDetailModule(MinuteDetailModule minuteDetailModule) {
      this.minuteDetailModule = Preconditions.checkNotNull(minuteDetailModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public MinuteDetailComponent build() {
      // Throws IllegalStateException here if the module was never supplied; the next line checks
      // the application component the same way.
      Preconditions.checkBuilderRequirement(minuteDetailModule, MinuteDetailModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerMinuteDetailComponent(minuteDetailModule, applicationComponent);
    }
  }
}
