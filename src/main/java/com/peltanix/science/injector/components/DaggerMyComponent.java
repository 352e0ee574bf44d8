/*
 * Supplies MyFragment with a presenter made by MyModule. The Builder must receive both a MyModule
 * and an ApplicationComponent before build succeeds. Construction turns the module's factory into
 * a single memoized provider. Each inject call takes the presenter from that provider and hands it
 * to the shared base-fragment members injector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.MyModule;
import com.peltanix.science.injector.modules.MyModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseFragment_MembersInjector;
import com.peltanix.science.ui.me.MyPresenter;
import com.peltanix.science.ui.me.MyFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for MyFragment, injecting its presenter through the fragment injector.
 */
public final class DaggerMyComponent implements MyComponent {
  private Provider<MyPresenter> provideDetailPresenterProvider;

  private DaggerMyComponent(
      MyModule myModuleParam, ApplicationComponent applicationComponentParam) {

    initialize(myModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final MyModule myModuleParam,
      final ApplicationComponent applicationComponentParam) {

    // DoubleCheck caches the first value the factory produces, so repeated inject calls on one
    // component never build a second MyPresenter.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(MyModule_ProvideDetailPresenterFactory.create(myModuleParam));
  }

  @Override
  public void inject(MyFragment myFragment) {
    injectMyFragment(myFragment);
  }

  private MyFragment injectMyFragment(MyFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(
        instance, this.provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MyModule myModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder myModule(MyModule myModule) {
      // A null argument throws NullPointerException right away. Calling the setter again replaces
      // the stored module, and the last value given is the one build uses.
      this.myModule = Preconditions.checkNotNull(myModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public MyComponent build() {
      // Both requirement checks run before construction, so a missing module or application
      // component fails here with IllegalStateException rather than later during injection.
      Preconditions.checkBuilderRequirement(myModule, MyModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerMyComponent(myModule, applicationComponent);
    }
  }
}
