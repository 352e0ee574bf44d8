/*
 * Builds a Dagger component that supplies a CircleSquareActivity with a CircleSquarePresenter.
 * Setup must follow the Builder: set the CircleSquareModule and the ApplicationComponent, then
 * call build(), which constructs the component and runs initialize(). initialize() stores a
 * DoubleCheck provider over the module's presenter factory. inject() reads it and passes the
 * presenter to BaseActivity_MembersInjector.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.CircleSquareModule;
import com.peltanix.science.injector.modules.CircleSquareModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseActivity_MembersInjector;
import com.peltanix.science.ui.club.CircleSquareActivity;
import com.peltanix.science.ui.club.CircleSquarePresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCircleSquareComponent implements CircleSquareComponent {
  /**
   * Holds one presenter per component. DoubleCheck creates the presenter on the first get() and
   * then returns the cached object.
   */
  private Provider<CircleSquarePresenter> provideDetailPresenterProvider;

  private DaggerCircleSquareComponent(CircleSquareModule circleSquareModuleParam, ApplicationComponent applicationComponent) {
    initialize(circleSquareModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CircleSquareModule circleSquareModuleParam, final ApplicationComponent applicationComponent) {
    // DoubleCheck.provider defers the factory call until the first get(), so nothing is created
    // while the component is being built.
    this.provideDetailPresenterProvider = DoubleCheck.provider(CircleSquareModule_ProvideDetailPresenterFactory.create(circleSquareModuleParam));
  }

  @Override
  public void inject(CircleSquareActivity circleSquareActivity) {
    injectCircleSquareActivity(circleSquareActivity);
  }

  private CircleSquareActivity injectCircleSquareActivity(CircleSquareActivity instance) {
    // Reusing one component for several activities gives all of them the same presenter object,
    // because the provider caches it.
    BaseActivity_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private CircleSquareModule circleSquareModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder circleSquareModule(CircleSquareModule circleSquareModule) {
      // A null argument throws NullPointerException here. A later build() then fails only if this
      // setter was never called successfully.
      this.circleSquareModule = Preconditions.checkNotNull(circleSquareModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException when either dependency is missing; the module is checked first.
     */
    public CircleSquareComponent build() {
      if (circleSquareModule == null) {
        throw new IllegalStateException(CircleSquareModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCircleSquareComponent(circleSquareModule, applicationComponent);
    }
  }
}
