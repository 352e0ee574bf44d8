/*
 * Builds the object graph that supplies a MembersFragment with its
 * StartingMeetingMembersPresenter. A caller goes through builder(), sets both the module and the
 * ApplicationComponent, calls build(), then calls inject on the fragment. The presenter comes from
 * the module's factory wrapped in DoubleCheck, so one component instance hands out one presenter,
 * created on the first injection.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.StartingMeetingMembersModule;
import com.peltanix.science.injector.modules.StartingMeetingMembersModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseFragment_MembersInjector;
import com.peltanix.science.ui.meeting.starting.MembersFragment;
import com.peltanix.science.ui.meeting.starting.StartingMeetingMembersPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
* 发起会议-成员-组件 {@link StartingMeetingMembersComponent}
*/
public final class DaggerStartingMeetingMembersComponent implements StartingMeetingMembersComponent {
  /**
   * Holds the memoizing provider; it is set once in initialize and read on every injection.
   */
  private Provider<StartingMeetingMembersPresenter> provideDetailPresenterProvider;

  private DaggerStartingMeetingMembersComponent(
      StartingMeetingMembersModule startingMeetingMembersModuleParam, ApplicationComponent applicationComponent) {

    initialize(startingMeetingMembersModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final StartingMeetingMembersModule startingMeetingMembersModuleParam,
      final ApplicationComponent applicationComponent) {
    // DoubleCheck caches the first presenter the module factory returns, so injecting two
    // fragments through this component gives both the same presenter object, while a new component
    // starts its own cache.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            StartingMeetingMembersModule_ProvideDetailPresenterFactory.create(
                startingMeetingMembersModuleParam));
  }

  @Override
  public void inject(MembersFragment membersFragment) {
    injectMembersFragment(membersFragment);
  }

  private MembersFragment injectMembersFragment(MembersFragment instance) {
    // Fetches the cached presenter and has the base fragment's members injector store it on the
    // instance passed in.
    BaseFragment_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private StartingMeetingMembersModule startingMeetingMembersModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder startingMeetingMembersModule(
        StartingMeetingMembersModule startingMeetingMembersModule) {
      this.startingMeetingMembersModule = Preconditions.checkNotNull(startingMeetingMembersModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if either setter was never called; the setters themselves
     * reject null with NullPointerException.
     */
    public StartingMeetingMembersComponent build() {
      Preconditions.checkBuilderRequirement(startingMeetingMembersModule, StartingMeetingMembersModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerStartingMeetingMembersComponent(
          startingMeetingMembersModule, applicationComponent);
    }
  }
}
