/*
 * Wires a RecommendFragment to its RecommendPresenter. builder() returns an empty Builder, and
 * both setters must be called before build(). The resulting component's initialize wraps the
 * module's presenter factory in a caching provider that inject later reads from.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.RecommendModule;
import com.peltanix.science.injector.modules.RecommendModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseFragment_MembersInjector;
import com.peltanix.science.ui.found.RecommendFragment;
import com.peltanix.science.ui.found.RecommendPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRecommendComponent implements RecommendComponent {
  /**
   * Filled by initialize before any inject can run. DoubleCheck keeps the first presenter, so one
   * component hands out a single instance, also across threads.
   */
  private Provider<RecommendPresenter> provideDetailPresenterProvider;

  private DaggerRecommendComponent(
      RecommendModule recommendModuleParam, ApplicationComponent applicationComponentParam) {
    initialize(recommendModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final RecommendModule recommendModuleParam,
      final ApplicationComponent applicationComponentParam) {
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            RecommendModule_ProvideDetailPresenterFactory.create(recommendModuleParam));
  }

  @Override
  public void inject(RecommendFragment mRecommendFragment) {
    injectRecommendFragment(mRecommendFragment);
  }

  /**
   * Calls get() on each injection, which builds the presenter only the first time. It then passes
   * the presenter to the base-fragment member injector for this fragment.
   */
  private RecommendFragment injectRecommendFragment(RecommendFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private RecommendModule recommendModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder recommendModule(RecommendModule recommendModule) {
      // A null module throws NullPointerException here, before build() is reached.
      this.recommendModule = Preconditions.checkNotNull(recommendModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public RecommendComponent build() {
      // Both checks throw IllegalStateException if the matching setter was never called. The
      // module check runs first, so with neither set the error names RecommendModule.
      Preconditions.checkBuilderRequirement(recommendModule, RecommendModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerRecommendComponent(recommendModule, applicationComponent);
    }
  }
}
