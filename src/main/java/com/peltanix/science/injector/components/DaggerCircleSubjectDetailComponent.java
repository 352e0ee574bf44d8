/*
 * Builds a Dagger component that gives a CircleSubjectDetailActivity its
 * CircleSubjectDetailPresenter. The Builder has to receive both a CircleSubjectDetailModule and an
 * ApplicationComponent before build() creates the component. The component's constructor runs
 * initialize() once, which stores a DoubleCheck provider built from the module's presenter
 * factory. Each inject() call draws the presenter from that provider and hands it to
 * BaseActivity_MembersInjector for the activity.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.CircleSubjectDetailModule;
import com.peltanix.science.injector.modules.CircleSubjectDetailModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.circle.CircleSubjectDetailActivity;
import com.peltanix.science.ui.circle.CircleSubjectDetailPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCircleSubjectDetailComponent implements CircleSubjectDetailComponent {
  /**
   * Caching provider: the module's factory runs only on the first get(), and all later calls on
   * this component return that first presenter.
   */
  private Provider<CircleSubjectDetailPresenter> provideDetailPresenterProvider;

  private DaggerCircleSubjectDetailComponent(CircleSubjectDetailModule circleSubjectDetailModuleParam, ApplicationComponent applicationComponent) {
    initialize(circleSubjectDetailModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once, from the constructor, so the provider is in place before inject() can be reached
   * through a built component.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final CircleSubjectDetailModule circleSubjectDetailModuleParam, final ApplicationComponent applicationComponent) {
    this.provideDetailPresenterProvider = DoubleCheck.provider(CircleSubjectDetailModule_ProvideDetailPresenterFactory.create(circleSubjectDetailModuleParam));
  }

  @Override
  public void inject(CircleSubjectDetailActivity activity) {
    injectCircleSubjectDetailActivity(activity);
  }

  /**
   * Returns its argument; inject() does not use the result. The presenter given here is the one
   * shared by every activity injected through this component.
   */
  private CircleSubjectDetailActivity injectCircleSubjectDetailActivity(
      CircleSubjectDetailActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private CircleSubjectDetailModule circleSubjectDetailModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder circleSubjectDetailModule(CircleSubjectDetailModule circleSubjectDetailModule) {
      // Passing null throws NullPointerException immediately instead of leaving the field unset.
      this.circleSubjectDetailModule = Preconditions.checkNotNull(circleSubjectDetailModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Both checks throw IllegalStateException, and the module check comes first, so a builder with
     * neither dependency set reports only the module.
     */
    public CircleSubjectDetailComponent build() {
      if (circleSubjectDetailModule == null) {
        throw new IllegalStateException(CircleSubjectDetailModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCircleSubjectDetailComponent(circleSubjectDetailModule, applicationComponent);
    }
  }
}
