/*
 * Injects a MeetingListPresenter into a MeetingListFragment. A Builder gathers a MeetingListModule
 * and an ApplicationComponent and checks both. The component's initialize step wraps the module
 * factory in a single-instance provider. Each inject call then routes the cached presenter to the
 * fragment through the base-fragment members injector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.MeetingListModule;
import com.peltanix.science.injector.modules.MeetingListModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseFragment_MembersInjector;
import com.peltanix.science.ui.found.MeetingListFragment;
import com.peltanix.science.ui.found.MeetingListPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMeetingListComponent implements MeetingListComponent {
  /**
   * Non-null after construction; the presenter itself is built on the first get() and then kept.
   */
  private Provider<MeetingListPresenter> provideDetailPresenterProvider;

  private DaggerMeetingListComponent(
      MeetingListModule meetingListModuleParam, ApplicationComponent applicationComponentParam) {

    initialize(meetingListModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final MeetingListModule meetingListModuleParam,
      final ApplicationComponent applicationComponentParam) {

    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            MeetingListModule_ProvideDetailPresenterFactory.create(meetingListModuleParam));
  }

  @Override
  public void inject(MeetingListFragment mMeetingListFragment) {
    injectMeetingListFragment(mMeetingListFragment);
  }

  private MeetingListFragment injectMeetingListFragment(MeetingListFragment instance) {
    // This get() is the first point at which the module's factory may run, and later injections
    // reuse that result.
    BaseFragment_MembersInjector.injectMPresenter(
        instance, this.provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MeetingListModule meetingListModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    /**
     * Each setter replaces any earlier value and rejects null with a NullPointerException.
     */
    public Builder meetingListModule(MeetingListModule meetingListModule) {
      this.meetingListModule = Preconditions.checkNotNull(meetingListModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException when a required input is absent.
     */
    public MeetingListComponent build() {
      Preconditions.checkBuilderRequirement(meetingListModule, MeetingListModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerMeetingListComponent(meetingListModule, applicationComponent);
    }
  }
}
