/*
 * Gives a CommonMeetingListFragment its CommonMeetingPresenter. The calls run in this order:
 * builder(), the two setters for a CommonMeetingModule and an ApplicationComponent, build(), then
 * inject for each fragment. build() validates both values and passes them to the constructor,
 * which creates one memoized presenter provider. Every injection through the same component reads
 * from that provider.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.CommonMeetingModule;
import com.peltanix.science.injector.modules.CommonMeetingModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseFragment_MembersInjector;
import com.peltanix.science.ui.home.CommonMeetingListFragment;
import com.peltanix.science.ui.home.CommonMeetingPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCommonMeetingComponent implements CommonMeetingComponent {
  /**
   * Shared by all inject calls on this component instance. A fresh component from a new build()
   * gets its own provider and therefore its own presenter.
   */
  private Provider<CommonMeetingPresenter> provideDetailPresenterProvider;

  private DaggerCommonMeetingComponent(
      CommonMeetingModule commonMeetingModuleParam,
      ApplicationComponent applicationComponent) {
    initialize(commonMeetingModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final CommonMeetingModule commonMeetingModuleParam,
      final ApplicationComponent applicationComponent) {
    // DoubleCheck wraps the module-backed factory. The first get() builds the presenter, and each
    // later get() returns that cached object instead of calling the factory again.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(
            CommonMeetingModule_ProvideDetailPresenterFactory.create(
                commonMeetingModuleParam));
  }

  @Override
  public void inject(CommonMeetingListFragment commonMeetingListFragment) {
    injectCommonMeetingListFragment(commonMeetingListFragment);
  }

  private CommonMeetingListFragment injectCommonMeetingListFragment(
      CommonMeetingListFragment instance) {
    // Writes the presenter into the fragment's mPresenter field. Before this runs, the fragment
    // has no presenter.
    BaseFragment_MembersInjector.injectMPresenter(
        instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private CommonMeetingModule commonMeetingModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder commonMeetingModule(
        CommonMeetingModule commonMeetingModule) {
      // A null argument throws NullPointerException right away instead of failing later in
      // build().
      this.commonMeetingModule = Preconditions.checkNotNull(commonMeetingModule);
      return this;
    }

    public Builder applicationComponent(
        ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public CommonMeetingComponent build() {
      // Each check throws IllegalStateException if its setter was skipped.
      Preconditions.checkBuilderRequirement(commonMeetingModule, CommonMeetingModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerCommonMeetingComponent(
          commonMeetingModule, applicationComponent);
    }
  }
}
