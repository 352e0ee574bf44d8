/*
 * Supplies MyResumeActivity with a MyResumePresenter created from MyResumeModule. A Builder
 * gathers the module and an ApplicationComponent, and build checks that both were given. The
 * constructor wraps the module's factory in a memoized provider. Each inject then feeds the single
 * cached presenter to the shared base-activity members injector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.MyResumeModule;
import com.peltanix.science.injector.modules.MyResumeModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.me.talent.MyResumePresenter;
import com.peltanix.science.ui.me.talent.MyResumeActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for MyResumeActivity, injecting its presenter through the activity injector.
 */
public final class DaggerMyResumeComponent implements MyResumeComponent {
  /**
   * Memoized by DoubleCheck: the first get calls the module factory, and every later get returns
   * that result.
   */
  private Provider<MyResumePresenter> provideDetailPresenterProvider;

  private DaggerMyResumeComponent(
      MyResumeModule myResumeModuleParam, ApplicationComponent applicationComponentParam) {

    initialize(myResumeModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final MyResumeModule myResumeModuleParam,
      final ApplicationComponent applicationComponentParam) {

    this.provideDetailPresenterProvider =
        DoubleCheck.provider(MyResumeModule_ProvideDetailPresenterFactory.create(myResumeModuleParam));
  }

  @Override
  public void inject(MyResumeActivity myResumeActivity) {
    injectMyResumeActivity(myResumeActivity);
  }

  private MyResumeActivity injectMyResumeActivity(MyResumeActivity instance) {
    // Injecting the same or a recreated activity through this component reuses the presenter
    // already created, rather than making a new one.
    BaseActivity_MembersInjector.injectMPresenter(
        instance, this.provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MyResumeModule myResumeModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder myResumeModule(MyResumeModule myResumeModule) {
      // This throws NullPointerException for null, so build's requirement check only ever catches
      // a setter that was never called.
      this.myResumeModule = Preconditions.checkNotNull(myResumeModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public MyResumeComponent build() {
      // A missing module or ApplicationComponent causes IllegalStateException before any
      // construction takes place.
      Preconditions.checkBuilderRequirement(myResumeModule, MyResumeModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerMyResumeComponent(myResumeModule, applicationComponent);
    }
  }
}
