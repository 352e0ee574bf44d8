/*
 * Provides DataFragment with a MeetingDataPresenter. The flow runs from builder() through the two
 * setters to build(), which constructs the component and runs initialize. That step caches the
 * module's presenter factory behind DoubleCheck. inject then reads the presenter from the cache
 * and passes it, with the fragment, to the base-fragment members injector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.MeetingDataModule;
import com.peltanix.science.injector.modules.MeetingDataModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseFragment_MembersInjector;
import com.peltanix.science.ui.meeting.starting.DataFragment;
import com.peltanix.science.ui.meeting.starting.MeetingDataPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMeetingDataComponent implements MeetingDataComponent {
  /**
   * Written only during construction, it holds one lazily created presenter per component
   * instance.
   */
  private Provider<MeetingDataPresenter> provideDetailPresenterProvider;

  private DaggerMeetingDataComponent(
      MeetingDataModule meetingDataModuleParam, ApplicationComponent applicationComponentParam) {

    initialize(meetingDataModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final MeetingDataModule meetingDataModuleParam,
      final ApplicationComponent applicationComponentParam) {

    // The factory is created from the module given to the Builder, so that module instance
    // determines how the presenter is constructed.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            MeetingDataModule_ProvideDetailPresenterFactory.create(meetingDataModuleParam));
  }

  @Override
  public void inject(DataFragment dataFragment) {
    injectDataFragment(dataFragment);
  }

  private DataFragment injectDataFragment(DataFragment instance) {
    // Within one component, every DataFragment injected shares one MeetingDataPresenter, and
    // building a second component gives a second presenter.
    BaseFragment_MembersInjector.injectMPresenter(
        instance, this.provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MeetingDataModule meetingDataModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder meetingDataModule(MeetingDataModule meetingDataModule) {
      // A null argument throws NullPointerException immediately.
      this.meetingDataModule = Preconditions.checkNotNull(meetingDataModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Fails with IllegalStateException if the module or the application component was never set.
     */
    public MeetingDataComponent build() {
      Preconditions.checkBuilderRequirement(meetingDataModule, MeetingDataModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerMeetingDataComponent(meetingDataModule, applicationComponent);
    }
  }
}
