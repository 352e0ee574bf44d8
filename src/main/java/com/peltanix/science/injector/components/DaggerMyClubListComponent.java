/*
 * Builds the object graph that gives MyClubListActivity its presenter. A caller gets a Builder,
 * supplies a MyClubListModule and an ApplicationComponent, then calls build. Building wires a
 * memoized provider over the module's presenter factory. Each later inject call reads that
 * provider and passes the presenter to the shared base-activity members injector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.MyClubListModule;
import com.peltanix.science.injector.modules.MyClubListModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.club.MyClubListPresenter;
import com.peltanix.science.ui.club.MyClubListActivity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Component for MyClubListActivity, injecting its presenter through the activity injector.
 */
public final class DaggerMyClubListComponent implements MyClubListComponent {
  /**
   * Assigned once during construction and wrapped by DoubleCheck, so the module factory runs only
   * on the first get. Every later get on this component returns that same presenter.
   */
  private Provider<MyClubListPresenter> provideDetailPresenterProvider;

  private DaggerMyClubListComponent(
      MyClubListModule myClubListModuleParam, ApplicationComponent applicationComponentParam) {

    initialize(myClubListModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(
      final MyClubListModule myClubListModuleParam,
      final ApplicationComponent applicationComponentParam) {

    this.provideDetailPresenterProvider =
        DoubleCheck.provider(MyClubListModule_ProvideDetailPresenterFactory.create(myClubListModuleParam));
  }

  @Override
  public void inject(MyClubListActivity myClubListActivity) {
    injectMyClubListActivity(myClubListActivity);
  }

  private MyClubListActivity injectMyClubListActivity(MyClubListActivity instance) {
    // Presenters are shared per component instance, not globally: injecting two activities through
    // one component gives both the same presenter, while two separately built components each
    // create their own.
    BaseActivity_MembersInjector.injectMPresenter(
        instance, this.provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MyClubListModule myClubListModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder myClubListModule(MyClubListModule myClubListModule) {
      this.myClubListModule = Preconditions.checkNotNull(myClubListModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public MyClubListComponent build() {
      // If the matching setter was never called, this throws IllegalStateException naming the
      // class. Null is already rejected by the setter, so a component is never built with a
      // missing module.
      Preconditions.checkBuilderRequirement(myClubListModule, MyClubListModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerMyClubListComponent(myClubListModule, applicationComponent);
    }
  }
}
