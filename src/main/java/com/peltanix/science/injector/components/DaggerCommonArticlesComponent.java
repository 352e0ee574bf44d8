/*
 * Gives a CommonArticlesListFragment its CommonArticlesPresenter. A caller takes a Builder from
 * builder(), sets a CommonArticlesListModule and an ApplicationComponent, and calls build(). The
 * constructor then creates one cached presenter provider. Each later inject call passes that
 * provider's presenter to the fragment, so the builder steps must finish before any injection.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.CommonArticlesListModule;
import com.peltanix.science.injector.modules.CommonArticlesListModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseFragment_MembersInjector;
import com.peltanix.science.ui.me.CommonArticlesListFragment;
import com.peltanix.science.ui.me.CommonArticlesPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCommonArticlesComponent implements CommonArticlesComponent {
  /**
   * Set once in initialize and read by every inject call on this component. For example, two
   * fragments injected through one component get the same presenter, while a second build() gives
   * a new one.
   */
  private Provider<CommonArticlesPresenter> provideDetailPresenterProvider;

  private DaggerCommonArticlesComponent(
      CommonArticlesListModule commonArticlesListModuleParam,
      ApplicationComponent applicationComponent) {
    initialize(commonArticlesListModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final CommonArticlesListModule commonArticlesListModuleParam,
      final ApplicationComponent applicationComponent) {
    // DoubleCheck memoizes the factory made from the module. The first get() creates the presenter
    // and every later get() returns that same object.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            CommonArticlesListModule_ProvideDetailPresenterFactory.create(
                commonArticlesListModuleParam));
  }

  @Override
  public void inject(CommonArticlesListFragment commonArticlesListFragment) {
    injectCommonArticlesListFragment(commonArticlesListFragment);
  }

  private CommonArticlesListFragment injectCommonArticlesListFragment(
      CommonArticlesListFragment instance) {
    // Sets the fragment's mPresenter field, which stays unset until this call runs.
    BaseFragment_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    // Returns the instance it was given; inject ignores the result.
    return instance;
  }

  public static final class Builder {
    private CommonArticlesListModule commonArticlesListModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder commonArticlesListModule(
        CommonArticlesListModule commonArticlesListModule) {
      // A null module fails here with a NullPointerException. Calling this setter again replaces
      // the module set earlier.
      this.commonArticlesListModule = Preconditions.checkNotNull(commonArticlesListModule);
      return this;
    }

    public Builder applicationComponent(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public CommonArticlesComponent build() {
      // If either setter was never called, this throws IllegalStateException, so build() needs
      // both values first.
      Preconditions.checkBuilderRequirement(
          commonArticlesListModule, CommonArticlesListModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerCommonArticlesComponent(
          commonArticlesListModule, applicationComponent);
    }
  }
}
