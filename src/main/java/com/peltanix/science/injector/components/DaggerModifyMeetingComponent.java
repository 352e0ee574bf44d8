/*
 * Equips ModifyMeetingActivity with a ModifyMeetingPresenter. The caller sets a
 * ModifyMeetingModule and an ApplicationComponent on the Builder, and build() checks both and
 * constructs the component. initialize then caches the module's presenter factory. Each inject
 * call asks that cache for the presenter and stores it on the activity through the base-activity
 * members injector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.ModifyMeetingModule;
import com.peltanix.science.injector.modules.ModifyMeetingModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.meeting.ModifyMeetingActivity;
import com.peltanix.science.ui.meeting.ModifyMeetingPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerModifyMeetingComponent implements ModifyMeetingComponent {
  /**
   * Shared by every inject call on this component, so all injected activities get one presenter.
   */
  private Provider<ModifyMeetingPresenter> provideDetailPresenterProvider;

  private DaggerModifyMeetingComponent(
      ModifyMeetingModule modifyMeetingModuleParam, ApplicationComponent applicationComponentParam) {

    initialize(modifyMeetingModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final ModifyMeetingModule modifyMeetingModuleParam,
      final ApplicationComponent applicationComponentParam) {

    // The presenter is created lazily on the first inject, not here.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            ModifyMeetingModule_ProvideDetailPresenterFactory.create(modifyMeetingModuleParam));
  }

  @Override
  public void inject(ModifyMeetingActivity modifyMeetingActivity) {
    injectModifyMeetingActivity(modifyMeetingActivity);
  }

  private ModifyMeetingActivity injectModifyMeetingActivity(ModifyMeetingActivity instance) {
    // For example, a second ModifyMeetingActivity injected from this component receives the
    // presenter made for the first.
    BaseActivity_MembersInjector.injectMPresenter(
        instance, this.provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ModifyMeetingModule modifyMeetingModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder modifyMeetingModule(ModifyMeetingModule modifyMeetingModule) {
      // A null argument throws NullPointerException immediately, and a repeat call replaces the
      // stored module.
      this.modifyMeetingModule = Preconditions.checkNotNull(modifyMeetingModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the missing class when a setter was skipped.
     */
    public ModifyMeetingComponent build() {
      Preconditions.checkBuilderRequirement(modifyMeetingModule, ModifyMeetingModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerModifyMeetingComponent(modifyMeetingModule, applicationComponent);
    }
  }
}
