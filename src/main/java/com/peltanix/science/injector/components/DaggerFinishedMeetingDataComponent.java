/*
 * Provides the finished meeting data activity with its presenter. The Builder records a finished
 * meeting data module and an application component, each rejected if null. build() rejects either
 * one if left unset and then calls the private constructor, which wraps the module's presenter
 * factory in a caching provider. inject() pulls the cached presenter and gives it, with the
 * activity, to the base activity members injector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.FinishedMeetingDataModule;
import com.peltanix.science.injector.modules.FinishedMeetingDataModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.meeting.detail.FinishedMeetingDataActivity;
import com.peltanix.science.ui.meeting.detail.FinishedMeetingDataPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerFinishedMeetingDataComponent implements FinishedMeetingDataComponent {
  /**
   * Assigned once in initialize(); its get() creates the presenter on the first call and reuses it
   * after that.
   */
  private Provider<FinishedMeetingDataPresenter> provideDetailPresenterProvider;

  private DaggerFinishedMeetingDataComponent(
      FinishedMeetingDataModule finishedMeetingDataModuleParam,
      ApplicationComponent applicationComponentParam) {

    initialize(finishedMeetingDataModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final FinishedMeetingDataModule finishedMeetingDataModuleParam,
      final ApplicationComponent applicationComponentParam) {

    // Removing DoubleCheck would give each injected activity its own new presenter instead of a
    // shared one.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            FinishedMeetingDataModule_ProvideDetailPresenterFactory.create(
                finishedMeetingDataModuleParam));
  }

  @Override
  public void inject(FinishedMeetingDataActivity finishedMeetingDataActivity) {
    injectFinishedMeetingDataActivity(finishedMeetingDataActivity);
  }

  private FinishedMeetingDataActivity injectFinishedMeetingDataActivity(
      FinishedMeetingDataActivity instance) {
    // The presenter is resolved at inject time, so a failure inside the module's factory surfaces
    // here rather than in build().
    BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private FinishedMeetingDataModule finishedMeetingDataModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder finishedMeetingDataModule(
        FinishedMeetingDataModule finishedMeetingDataModule) {
      // A null module throws NullPointerException at once, and a repeated call replaces the
      // previously stored module.
      this.finishedMeetingDataModule = Preconditions.checkNotNull(finishedMeetingDataModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public FinishedMeetingDataComponent build() {
      // For example, supplying only the module and calling build() throws IllegalStateException
      // naming ApplicationComponent.
      Preconditions.checkBuilderRequirement(
          finishedMeetingDataModule, FinishedMeetingDataModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerFinishedMeetingDataComponent(
          finishedMeetingDataModule, applicationComponent);
    }
  }
}
