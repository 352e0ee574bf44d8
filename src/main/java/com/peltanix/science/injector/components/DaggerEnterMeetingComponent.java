/*
 * Connects the enter meeting activity to its presenter. The Builder's two setters each reject
 * null, and build() rejects any field left unset, then constructs the component. Construction
 * stores a lazily evaluated, caching presenter provider built from the module. inject() is the
 * only consumer of that provider: it forwards the activity and the cached presenter to the base
 * activity members injector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.EnterMeetingModule;
import com.peltanix.science.injector.modules.EnterMeetingModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.meeting.EnterMeetingActivity;
import com.peltanix.science.ui.meeting.EnterMeetingPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerEnterMeetingComponent implements EnterMeetingComponent {
  /**
   * One presenter per component instance; rebuilding the component is the only way to get a new
   * one.
   */
  private Provider<EnterMeetingPresenter> provideDetailPresenterProvider;

  private DaggerEnterMeetingComponent(
      EnterMeetingModule enterMeetingModuleParam,
      ApplicationComponent applicationComponentParam) {

    initialize(enterMeetingModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final EnterMeetingModule enterMeetingModuleParam,
      final ApplicationComponent applicationComponentParam) {

    // Only the module feeds the presenter factory; nothing is created until the first get().
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            EnterMeetingModule_ProvideDetailPresenterFactory.create(enterMeetingModuleParam));
  }

  @Override
  public void inject(EnterMeetingActivity enterMeetingActivity) {
    injectEnterMeetingActivity(enterMeetingActivity);
  }

  private EnterMeetingActivity injectEnterMeetingActivity(EnterMeetingActivity instance) {
    // The first call here triggers presenter creation; later calls reuse it.
    BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private EnterMeetingModule enterMeetingModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder enterMeetingModule(EnterMeetingModule enterMeetingModule) {
      this.enterMeetingModule = Preconditions.checkNotNull(enterMeetingModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * For example, if enterMeetingModule() was skipped, this throws IllegalStateException naming
     * EnterMeetingModule.
     */
    public EnterMeetingComponent build() {
      Preconditions.checkBuilderRequirement(enterMeetingModule, EnterMeetingModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerEnterMeetingComponent(enterMeetingModule, applicationComponent);
    }
  }
}
