/*
 * Gives StartingMeetingActivity its MeetingPresenter. Building needs a MeetingModule and an
 * ApplicationComponent; their setters null-check them and build() checks that both are present.
 * The constructor calls initialize, which stores a caching provider over the module's factory.
 * inject hands that provider's presenter to the BaseMeetingActivity members injector, which sets
 * it on the activity.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.MeetingModule;
import com.peltanix.science.injector.modules.MeetingModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseMeetingActivity_MembersInjector;
import com.peltanix.science.ui.meeting.starting.MeetingPresenter;
import com.peltanix.science.ui.meeting.starting.StartingMeetingActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMeetingComponent implements MeetingComponent {
  /**
   * Holds a single presenter per component: the first get() creates it and later calls return it.
   */
  private Provider<MeetingPresenter> provideDetailPresenterProvider;

  private DaggerMeetingComponent(
      MeetingModule meetingModuleParam, ApplicationComponent applicationComponentParam) {

    initialize(meetingModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final MeetingModule meetingModuleParam,
      final ApplicationComponent applicationComponentParam) {

    // The factory is only wrapped here, not called, so building the component creates no presenter
    // yet.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(MeetingModule_ProvideDetailPresenterFactory.create(meetingModuleParam));
  }

  @Override
  public void inject(StartingMeetingActivity startingMeetingActivity) {
    injectStartingMeetingActivity(startingMeetingActivity);
  }

  private StartingMeetingActivity injectStartingMeetingActivity(StartingMeetingActivity instance) {
    // Calling inject twice on the same activity assigns the same presenter again rather than a new
    // one.
    BaseMeetingActivity_MembersInjector.injectMPresenter(
        instance, this.provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MeetingModule meetingModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder meetingModule(MeetingModule meetingModule) {
      this.meetingModule = Preconditions.checkNotNull(meetingModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * A builder missing either input fails here with IllegalStateException.
     */
    public MeetingComponent build() {
      Preconditions.checkBuilderRequirement(meetingModule, MeetingModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerMeetingComponent(meetingModule, applicationComponent);
    }
  }
}
