/*
 * Supplies a fragment, not an activity, with its presenter. The Builder needs a follow circle
 * module and an application component, and build() checks both before constructing the component.
 * The constructor caches the module's presenter factory so the presenter is made at most once.
 * inject() hands that presenter to the base fragment members injector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.FollowCircleModule;
import com.peltanix.science.injector.modules.FollowCircleModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseFragment_MembersInjector;
import com.peltanix.science.ui.communication.remind.FollowCircleFragment;
import com.peltanix.science.ui.communication.remind.FollowCirclePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class DaggerFollowCircleComponent implements FollowCircleComponent {
  /**
   * A cached presenter: every fragment injected through this component receives the same instance.
   */
  private Provider<FollowCirclePresenter> provideDetailPresenterProvider;

  private DaggerFollowCircleComponent(
      FollowCircleModule followCircleModuleParam, ApplicationComponent applicationComponentParam) {

    initialize(followCircleModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final FollowCircleModule followCircleModuleParam,
      final ApplicationComponent applicationComponentParam) {

    // Nothing is built here; the factory first runs when inject triggers get().
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            FollowCircleModule_ProvideDetailPresenterFactory.create(followCircleModuleParam));
  }

  @Override
  public void inject(FollowCircleFragment followCircleFragment) {
    injectFollowCircleFragment(followCircleFragment);
  }

  private FollowCircleFragment injectFollowCircleFragment(FollowCircleFragment instance) {
    // Uses the base fragment injector, unlike the activity components, because the target is a
    // fragment.
    BaseFragment_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private FollowCircleModule followCircleModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder followCircleModule(FollowCircleModule followCircleModule) {
      this.followCircleModule = Preconditions.checkNotNull(followCircleModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public FollowCircleComponent build() {
      // For example, builder().followCircleModule(m).build() throws IllegalStateException here,
      // because no application component was set.
      Preconditions.checkBuilderRequirement(followCircleModule, FollowCircleModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerFollowCircleComponent(followCircleModule, applicationComponent);
    }
  }
}
