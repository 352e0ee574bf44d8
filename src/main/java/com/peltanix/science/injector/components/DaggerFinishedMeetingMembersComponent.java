/*
 * Wires a presenter into the finished meeting members activity. The Builder takes a finished
 * meeting members module and an application component, and build() requires both before calling
 * the private constructor. The constructor wraps the module's presenter factory in a
 * double-checked caching provider. inject() passes the activity and that provider's single
 * presenter to the base activity members injector, so the component must be built before anything
 * is injected.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.FinishedMeetingMembersModule;
import com.peltanix.science.injector.modules.FinishedMeetingMembersModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.meeting.detail.FinishedMeetingMembersActivity;
import com.peltanix.science.ui.meeting.detail.FinishedMeetingMembersPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerFinishedMeetingMembersComponent implements FinishedMeetingMembersComponent {
  /**
   * The presenter returned here stays the same for the whole life of this component instance.
   */
  private Provider<FinishedMeetingMembersPresenter> provideDetailPresenterProvider;

  private DaggerFinishedMeetingMembersComponent(
      FinishedMeetingMembersModule finishedMeetingMembersModuleParam,
      ApplicationComponent applicationComponentParam) {

    initialize(finishedMeetingMembersModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final FinishedMeetingMembersModule finishedMeetingMembersModuleParam,
      final ApplicationComponent applicationComponentParam) {

    // DoubleCheck guarantees one presenter even if two threads make the first get() call at the
    // same moment.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            FinishedMeetingMembersModule_ProvideDetailPresenterFactory.create(
                finishedMeetingMembersModuleParam));
  }

  @Override
  public void inject(FinishedMeetingMembersActivity finishedMeetingMembersActivity) {
    injectFinishedMeetingMembersActivity(finishedMeetingMembersActivity);
  }

  private FinishedMeetingMembersActivity injectFinishedMeetingMembersActivity(
      FinishedMeetingMembersActivity instance) {
    // Delegates to the base activity injector. Injecting activities A and then B through one
    // component gives both the same presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private FinishedMeetingMembersModule finishedMeetingMembersModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder finishedMeetingMembersModule(
        FinishedMeetingMembersModule finishedMeetingMembersModule) {
      // Rejects null immediately; calling the setter again with another module simply replaces the
      // one stored.
      this.finishedMeetingMembersModule = Preconditions.checkNotNull(finishedMeetingMembersModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public FinishedMeetingMembersComponent build() {
      // Throws IllegalStateException with the missing class if its setter was skipped; otherwise
      // it always returns a new component.
      Preconditions.checkBuilderRequirement(
          finishedMeetingMembersModule, FinishedMeetingMembersModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerFinishedMeetingMembersComponent(
          finishedMeetingMembersModule, applicationComponent);
    }
  }
}
