/*
 * Supplies a RecommendListFragment with a RecommendListPresenter. Builder collects the module and
 * the application component, and build() rejects a missing one. The constructor calls initialize,
 * so the cached presenter provider exists before inject is used. Each inject reads that provider
 * and hands the result to the base-fragment member injector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.RecommendListModule;
import com.peltanix.science.injector.modules.RecommendListModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseFragment_MembersInjector;
import com.peltanix.science.ui.found.RecommendListFragment;
import com.peltanix.science.ui.found.RecommendListPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRecommendListComponent implements RecommendListComponent {
  /**
   * Caching provider over the module factory. The presenter is created on the first get() and
   * reused by every later injection from this component.
   */
  private Provider<RecommendListPresenter> provideDetailPresenterProvider;

  private DaggerRecommendListComponent(
      RecommendListModule recommendListModuleParam, ApplicationComponent applicationComponentParam) {
    initialize(recommendListModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Only the module parameter is passed to the presenter factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final RecommendListModule recommendListModuleParam,
      final ApplicationComponent applicationComponentParam) {
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            RecommendListModule_ProvideDetailPresenterFactory.create(recommendListModuleParam));
  }

  @Override
  public void inject(RecommendListFragment mRecommendListFragment) {
    injectRecommendListFragment(mRecommendListFragment);
  }

  /**
   * The returned instance is the argument itself, and inject ignores it.
   */
  private RecommendListFragment injectRecommendListFragment(RecommendListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private RecommendListModule recommendListModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder recommendListModule(RecommendListModule recommendListModule) {
      // Null input throws NullPointerException, and a second call overwrites the first module.
      this.recommendListModule = Preconditions.checkNotNull(recommendListModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public RecommendListComponent build() {
      // Each missing requirement throws IllegalStateException. For example, setting only the
      // application component fails on this first check, with RecommendListModule named.
      Preconditions.checkBuilderRequirement(recommendListModule, RecommendListModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerRecommendListComponent(recommendListModule, applicationComponent);
    }
  }
}
