/*
 * Builds the graph that hands MyLiveListFragment a MyLiveListPresenter from MyLiveListModule. The
 * Builder requires both the module and an ApplicationComponent, failing fast on null or on a
 * missing value. Construction creates one memoized provider. inject reads that provider and gives
 * the result to the shared base-fragment members injector, so fragments injected by one component
 * share a presenter.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.MyLiveListModule;
import com.peltanix.science.injector.modules.MyLiveListModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseFragment_MembersInjector;
import com.peltanix.science.ui.me.MyLiveListPresenter;
import com.peltanix.science.ui.me.MyLiveListFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for MyLiveListFragment, injecting its presenter through the fragment injector.
 */
public final class DaggerMyLiveListComponent implements MyLiveListComponent {
  /**
   * DoubleCheck makes the provider lazy and single-valued: nothing is built until the first
   * inject, and afterwards that same presenter is always returned.
   */
  private Provider<MyLiveListPresenter> provideDetailPresenterProvider;

  private DaggerMyLiveListComponent(
      MyLiveListModule myLiveListModuleParam, ApplicationComponent applicationComponentParam) {

    initialize(myLiveListModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final MyLiveListModule myLiveListModuleParam,
      final ApplicationComponent applicationComponentParam) {

    this.provideDetailPresenterProvider =
        DoubleCheck.provider(MyLiveListModule_ProvideDetailPresenterFactory.create(myLiveListModuleParam));
  }

  @Override
  public void inject(MyLiveListFragment myLiveListFragment) {
    injectMyLiveListFragment(myLiveListFragment);
  }

  private MyLiveListFragment injectMyLiveListFragment(MyLiveListFragment instance) {
    // Calling get here on the first injection is what actually runs the module factory.
    BaseFragment_MembersInjector.injectMPresenter(
        instance, this.provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MyLiveListModule myLiveListModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder myLiveListModule(MyLiveListModule myLiveListModule) {
      // This rejects null with NullPointerException, and the last non-null module set is the one
      // that is kept.
      this.myLiveListModule = Preconditions.checkNotNull(myLiveListModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public MyLiveListComponent build() {
      // Build may be called repeatedly on one Builder. Each call yields a new component with its
      // own provider, and all of them wrap the same module object.
      Preconditions.checkBuilderRequirement(myLiveListModule, MyLiveListModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerMyLiveListComponent(myLiveListModule, applicationComponent);
    }
  }
}
