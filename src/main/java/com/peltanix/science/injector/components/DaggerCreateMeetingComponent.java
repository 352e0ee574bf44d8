/*
 * Gives a CreateMeetingActivity its CreateMeetingPresenter. Callers chain builder(),
 * createMeetingModule(...), applicationComponent(...) and build(). The component then holds one
 * memoized presenter provider. Each inject call passes that presenter to the activity through the
 * activity member injector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.CreateMeetingModule;
import com.peltanix.science.injector.modules.CreateMeetingModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.meeting.CreateMeetingActivity;
import com.peltanix.science.ui.meeting.CreateMeetingPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCreateMeetingComponent implements CreateMeetingComponent {
  /**
   * Created once in initialize. Every activity injected through this component receives the
   * presenter this provider caches.
   */
  private Provider<CreateMeetingPresenter> provideDetailPresenterProvider;

  private DaggerCreateMeetingComponent(
      CreateMeetingModule createMeetingModuleParam,
      ApplicationComponent applicationComponent) {
    initialize(createMeetingModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final CreateMeetingModule createMeetingModuleParam,
      final ApplicationComponent applicationComponent) {
    // DoubleCheck calls the module-backed factory only on the first get(); later calls return the
    // stored presenter. A new component built later creates its own presenter.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            CreateMeetingModule_ProvideDetailPresenterFactory.create(
                createMeetingModuleParam));
  }

  @Override
  public void inject(CreateMeetingActivity createMeetingActivity) {
    injectCreateMeetingActivity(createMeetingActivity);
  }

  private CreateMeetingActivity injectCreateMeetingActivity(CreateMeetingActivity instance) {
    // Fills the activity's mPresenter field, so the activity has no presenter until inject has
    // run.
    BaseActivity_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private CreateMeetingModule createMeetingModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder createMeetingModule(
        CreateMeetingModule createMeetingModule) {
      // Throws NullPointerException for a null module. The last value set wins.
      this.createMeetingModule = Preconditions.checkNotNull(createMeetingModule);
      return this;
    }

    public Builder applicationComponent(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public CreateMeetingComponent build() {
      // If either setter was skipped, build() stops here with IllegalStateException.
      Preconditions.checkBuilderRequirement(createMeetingModule, CreateMeetingModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerCreateMeetingComponent(
          createMeetingModule, applicationComponent);
    }
  }
}
