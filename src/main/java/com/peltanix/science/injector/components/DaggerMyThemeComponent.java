/*
 * Hands MyThemeFragment a MyThemePresenter produced by MyThemeModule. Callers take a Builder, set
 * the module and an ApplicationComponent, and call build, which refuses to proceed if either is
 * absent. The constructor stores one memoized provider. Each inject call passes that provider's
 * single presenter to the shared base-fragment members injector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.MyThemeModule;
import com.peltanix.science.injector.modules.MyThemeModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseFragment_MembersInjector;
import com.peltanix.science.ui.communication.remind.MyThemePresenter;
import com.peltanix.science.ui.communication.remind.MyThemeFragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for MyThemeFragment, injecting its presenter through the fragment injector.
 */
public final class DaggerMyThemeComponent implements MyThemeComponent {
  /**
   * Because of the DoubleCheck wrapper, the presenter is created lazily on the first inject and
   * then reused for the life of this component.
   */
  private Provider<MyThemePresenter> provideDetailPresenterProvider;

  private DaggerMyThemeComponent(
      MyThemeModule myThemeModuleParam, ApplicationComponent applicationComponentParam) {

    initialize(myThemeModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final MyThemeModule myThemeModuleParam,
      final ApplicationComponent applicationComponentParam) {

    this.provideDetailPresenterProvider =
        DoubleCheck.provider(MyThemeModule_ProvideDetailPresenterFactory.create(myThemeModuleParam));
  }

  @Override
  public void inject(MyThemeFragment myThemeFragment) {
    injectMyThemeFragment(myThemeFragment);
  }

  private MyThemeFragment injectMyThemeFragment(MyThemeFragment instance) {
    // The presenter is shared per component: a separately built DaggerMyThemeComponent has its own
    // provider and creates its own presenter.
    BaseFragment_MembersInjector.injectMPresenter(
        instance, this.provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MyThemeModule myThemeModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder myThemeModule(MyThemeModule myThemeModule) {
      // NullPointerException on null. Calling the setter a second time overwrites the module
      // stored earlier.
      this.myThemeModule = Preconditions.checkNotNull(myThemeModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public MyThemeComponent build() {
      // This fails with IllegalStateException naming the missing class when a required setter was
      // skipped.
      Preconditions.checkBuilderRequirement(myThemeModule, MyThemeModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerMyThemeComponent(myThemeModule, applicationComponent);
    }
  }
}
