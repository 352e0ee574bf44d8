/*
 * Wires MyFollowFragment to a MyFollowPresenter produced by MyFollowModule. Callers obtain a
 * Builder, set the module and the ApplicationComponent, then call build; both are mandatory. The
 * constructor stores one memoized provider, and every inject call on this component pulls the
 * presenter from it into the fragment through the shared base-fragment members injector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.MyFollowModule;
import com.peltanix.science.injector.modules.MyFollowModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseFragment_MembersInjector;
import com.peltanix.science.ui.follow.MyFollowPresenter;
import com.peltanix.science.ui.follow.MyFollowFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for MyFollowFragment, injecting its presenter through the fragment injector.
 */
public final class DaggerMyFollowComponent implements MyFollowComponent {
  /**
   * Wrapped by DoubleCheck, so the first get creates the presenter and later gets return that same
   * instance.
   */
  private Provider<MyFollowPresenter> provideDetailPresenterProvider;

  private DaggerMyFollowComponent(
      MyFollowModule myFollowModuleParam, ApplicationComponent applicationComponentParam) {

    initialize(myFollowModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final MyFollowModule myFollowModuleParam,
      final ApplicationComponent applicationComponentParam) {

    this.provideDetailPresenterProvider =
        DoubleCheck.provider(MyFollowModule_ProvideDetailPresenterFactory.create(myFollowModuleParam));
  }

  @Override
  public void inject(MyFollowFragment myFollowFragment) {
    injectMyFollowFragment(myFollowFragment);
  }

  private MyFollowFragment injectMyFollowFragment(MyFollowFragment instance) {
    // A fragment injected again, for example after being recreated, receives the presenter this
    // component already holds, not a fresh one.
    BaseFragment_MembersInjector.injectMPresenter(
        instance, this.provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MyFollowModule myFollowModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder myFollowModule(MyFollowModule myFollowModule) {
      this.myFollowModule = Preconditions.checkNotNull(myFollowModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public MyFollowComponent build() {
      // This throws IllegalStateException if myFollowModule was never set. The setters already
      // turn null into NullPointerException, so only a skipped call reaches this check.
      Preconditions.checkBuilderRequirement(myFollowModule, MyFollowModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerMyFollowComponent(myFollowModule, applicationComponent);
    }
  }
}
