/*
 * Builds the object graph that gives a PullFlowLiveActivity its LivingPresenter. Callers set both
 * parts on Builder, then build() checks them and constructs the component. The constructor runs
 * initialize, which wraps the module's presenter factory. inject then pulls the presenter and
 * passes it to the base-activity member injector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.PullFlowLivingModule;
import com.peltanix.science.injector.modules.PullFlowLivingModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseMeetingActivity_MembersInjector;
import com.peltanix.science.ui.living.LivingPresenter;
import com.peltanix.science.ui.living.PullFlowLiveActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPullFlowLivingComponent implements PullFlowLivingComponent {
  /**
   * Assigned once in initialize. The first get() asks the module factory for a presenter, and
   * later calls on this component return that same object.
   */
  private Provider<LivingPresenter> provideDetailPresenterProvider;

  private DaggerPullFlowLivingComponent(
      PullFlowLivingModule pullFlowLivingModuleParam,
      ApplicationComponent applicationComponentParam) {
    initialize(pullFlowLivingModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final PullFlowLivingModule pullFlowLivingModuleParam,
      final ApplicationComponent applicationComponentParam) {
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            PullFlowLivingModule_ProvideDetailPresenterFactory.create(
                pullFlowLivingModuleParam));
  }

  @Override
  public void inject(PullFlowLiveActivity activity) {
    injectPullFlowLiveActivity(activity);
  }

  /**
   * Because the provider caches, two activities injected through one component receive the same
   * presenter. inject ignores the returned instance.
   */
  private PullFlowLiveActivity injectPullFlowLiveActivity(PullFlowLiveActivity instance) {
    BaseMeetingActivity_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private PullFlowLivingModule pullFlowLivingModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder pullFlowLivingModule(PullFlowLivingModule pullFlowLivingModule) {
      // checkNotNull throws NullPointerException at once on null. Calling the setter again
      // replaces the stored module.
      this.pullFlowLivingModule = Preconditions.checkNotNull(pullFlowLivingModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public PullFlowLivingComponent build() {
      // Throws IllegalStateException naming the class if a setter was skipped. For example,
      // builder().pullFlowLivingModule(m).build() fails at the second check.
      Preconditions.checkBuilderRequirement(pullFlowLivingModule, PullFlowLivingModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerPullFlowLivingComponent(pullFlowLivingModule, applicationComponent);
    }
  }
}
