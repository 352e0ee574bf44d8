/*
 * Gives a CommonClubFragment its CommonClubPresenter. The Builder collects a CommonClubModule and
 * an ApplicationComponent, and build() checks that both were set before it constructs the
 * component. Construction sets up a single cached presenter provider. inject(CommonClubFragment)
 * reads from that provider, so every fragment injected through one component shares one presenter.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.CommonClubModule;
import com.peltanix.science.injector.modules.CommonClubModule_ProvidePresenterFactory;
import com.peltanix.science.module.BaseFragment_MembersInjector;
import com.peltanix.science.ui.club.CommonClubFragment;
import com.peltanix.science.ui.club.CommonClubPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCommonClubComponent implements CommonClubComponent {
  /**
   * Assigned only in initialize, which the constructor runs, so it is non-null by the time inject
   * can be called.
   */
  private Provider<CommonClubPresenter> providePresenterProvider;

  private DaggerCommonClubComponent(
      CommonClubModule commonClubModuleParam,
      ApplicationComponent applicationComponent) {
    initialize(commonClubModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final CommonClubModule commonClubModuleParam,
      final ApplicationComponent applicationComponent) {
    // The factory asks the module for a presenter. DoubleCheck keeps the first result, so one
    // component creates at most one CommonClubPresenter.
    this.providePresenterProvider =
        DoubleCheck.provider(
            CommonClubModule_ProvidePresenterFactory.create(commonClubModuleParam));
  }

  @Override
  public void inject(CommonClubFragment commonClubFragment) {
    injectCommonClubFragment(commonClubFragment);
  }

  private CommonClubFragment injectCommonClubFragment(CommonClubFragment instance) {
    // Stores the cached presenter in the fragment's mPresenter field.
    BaseFragment_MembersInjector.injectMPresenter(instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private CommonClubModule commonClubModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder commonClubModule(
        CommonClubModule commonClubModule) {
      // Rejects null with a NullPointerException. A repeated call overwrites the previous module.
      this.commonClubModule = Preconditions.checkNotNull(commonClubModule);
      return this;
    }

    public Builder applicationComponent(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public CommonClubComponent build() {
      // Throws IllegalStateException when a required builder value is still null.
      Preconditions.checkBuilderRequirement(commonClubModule, CommonClubModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerCommonClubComponent(
          commonClubModule, applicationComponent);
    }
  }
}
