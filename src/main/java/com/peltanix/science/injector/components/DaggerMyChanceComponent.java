/*
 * Supplies MyChanceActivity with its presenter. The Builder needs both a MyChanceModule and an
 * ApplicationComponent before build(). The constructor wraps the module's presenter factory in
 * DoubleCheck, and inject hands the presenter to the activity through
 * BaseActivity_MembersInjector.injectMPresenter. Because of DoubleCheck, every inject on the same
 * component gives the same presenter. Two activities injected by one component instance would
 * therefore share it.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.MyChanceModule;
import com.peltanix.science.injector.modules.MyChanceModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.me.chance.MyChancePresenter;
import com.peltanix.science.ui.me.chance.MyChanceActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for MyChanceActivity, injecting its presenter through the activity injector.
 */
public final class DaggerMyChanceComponent implements MyChanceComponent {
  private Provider<MyChancePresenter> provideDetailPresenterProvider;

  private DaggerMyChanceComponent(
      MyChanceModule myChanceModuleParam, ApplicationComponent applicationComponentParam) {

    initialize(myChanceModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final MyChanceModule myChanceModuleParam,
      final ApplicationComponent applicationComponentParam) {

    // The presenter is created on the first get, which is the first inject, not when the component
    // is built.
    this.provideDetailPresenterProvider =
        DoubleCheck.provider(MyChanceModule_ProvideDetailPresenterFactory.create(myChanceModuleParam));
  }

  @Override
  public void inject(MyChanceActivity myChanceActivity) {
    injectMyChanceActivity(myChanceActivity);
  }

  private MyChanceActivity injectMyChanceActivity(MyChanceActivity instance) {
    // Stores the presenter into the activity's mPresenter member. inject must run before any
    // activity code reads that member.
    BaseActivity_MembersInjector.injectMPresenter(
        instance, this.provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MyChanceModule myChanceModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder myChanceModule(MyChanceModule myChanceModule) {
      // A null argument throws NullPointerException here rather than later in build().
      this.myChanceModule = Preconditions.checkNotNull(myChanceModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public MyChanceComponent build() {
      Preconditions.checkBuilderRequirement(myChanceModule, MyChanceModule.class);
      // Each check throws IllegalStateException naming the missing type, so build() fails unless
      // both setters were called.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerMyChanceComponent(myChanceModule, applicationComponent);
    }
  }
}
