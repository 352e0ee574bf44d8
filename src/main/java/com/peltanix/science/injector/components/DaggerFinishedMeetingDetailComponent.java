/*
 * Injects the finished meeting detail activity with a presenter created from its module. Both the
 * finished meeting detail module and the application component must be given to the Builder before
 * build() succeeds. The private constructor turns the module's factory into a provider that builds
 * the presenter once and caches it. Each inject() call forwards that cached presenter to the base
 * activity members injector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.FinishedMeetingDetailModule;
import com.peltanix.science.injector.modules.FinishedMeetingDetailModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.meeting.detail.FinishedMeetingDetailActivity;
import com.peltanix.science.ui.meeting.detail.FinishedMeetingDetailPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerFinishedMeetingDetailComponent implements FinishedMeetingDetailComponent {
  /**
   * Shared by every inject call on this component, so all activities injected through it see one
   * presenter object.
   */
  private Provider<FinishedMeetingDetailPresenter> provideDetailPresenterProvider;

  private DaggerFinishedMeetingDetailComponent(
      FinishedMeetingDetailModule finishedMeetingDetailModuleParam,
      ApplicationComponent applicationComponentParam) {

    initialize(finishedMeetingDetailModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final FinishedMeetingDetailModule finishedMeetingDetailModuleParam,
      final ApplicationComponent applicationComponentParam) {

    // The factory is not run during construction; DoubleCheck defers it to the first get() and
    // then caches the result.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            FinishedMeetingDetailModule_ProvideDetailPresenterFactory.create(
                finishedMeetingDetailModuleParam));
  }

  @Override
  public void inject(FinishedMeetingDetailActivity finishedMeetingDetailActivity) {
    injectFinishedMeetingDetailActivity(finishedMeetingDetailActivity);
  }

  private FinishedMeetingDetailActivity injectFinishedMeetingDetailActivity(
      FinishedMeetingDetailActivity instance) {
    // The first inject call creates the presenter, and later calls hand the same one to whatever
    // activity is passed in.
    BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private FinishedMeetingDetailModule finishedMeetingDetailModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder finishedMeetingDetailModule(
        FinishedMeetingDetailModule finishedMeetingDetailModule) {
      // Null is rejected here with NullPointerException rather than being stored and caught only
      // later.
      this.finishedMeetingDetailModule = Preconditions.checkNotNull(finishedMeetingDetailModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public FinishedMeetingDetailComponent build() {
      // Only a setter that was never called fails here. The check runs before the constructor, so
      // a missing dependency never produces a partly wired component.
      Preconditions.checkBuilderRequirement(
          finishedMeetingDetailModule, FinishedMeetingDetailModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerFinishedMeetingDetailComponent(
          finishedMeetingDetailModule, applicationComponent);
    }
  }
}
