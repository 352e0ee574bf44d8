/*
 * Supplies a StartMeetingPresenter to a CommonNoStartMeetingDetailActivity. The Builder takes a
 * StartMeetingModule and an ApplicationComponent, and build() ensures both are present. The
 * private constructor calls initialize to wrap the module's presenter factory in a DoubleCheck
 * provider. inject() reads that provider and passes the presenter to BaseActivity_MembersInjector,
 * so the activity's presenter comes from this module.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.StartMeetingModule;
import com.peltanix.science.injector.modules.StartMeetingModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.meeting.detail.CommonNoStartMeetingDetailActivity;
import com.peltanix.science.ui.meeting.detail.StartMeetingPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerStartMeetingComponent implements StartMeetingComponent {
  /**
   * Memoized by DoubleCheck, so each component yields exactly one StartMeetingPresenter, however
   * many activities it injects.
   */
  private Provider<StartMeetingPresenter> provideDetailPresenterProvider;

  private DaggerStartMeetingComponent(StartMeetingModule startMeetingModule,
      ApplicationComponent applicationComponent) {

    // initialize must complete here so that the provider exists before inject() can be called.
    initialize(startMeetingModule, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final StartMeetingModule startMeetingModule,
      final ApplicationComponent applicationComponent) {
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(StartMeetingModule_ProvideDetailPresenterFactory.create(startMeetingModule));
  }

  @Override
  public void inject(CommonNoStartMeetingDetailActivity commonNoStartMeetingDetailActivity) {
    injectCommonNoStartMeetingDetailActivity(commonNoStartMeetingDetailActivity);
  }

  private CommonNoStartMeetingDetailActivity injectCommonNoStartMeetingDetailActivity(
      CommonNoStartMeetingDetailActivity instance) {
    // Creates the presenter on first use, then reuses it.
    BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private StartMeetingModule startMeetingModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder startMeetingModule(StartMeetingModule startMeetingModule) {
      // NullPointerException is thrown at once for null, and a later call replaces the stored
      // module.
      this.startMeetingModule = Preconditions.checkNotNull(startMeetingModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public StartMeetingComponent build() {
      // If either setter was never called, checkBuilderRequirement throws IllegalStateException
      // and no component is built.
      Preconditions.checkBuilderRequirement(startMeetingModule, StartMeetingModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerStartMeetingComponent(startMeetingModule, applicationComponent);
    }
  }
}
