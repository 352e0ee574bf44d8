/*
 * Builds a Dagger component that supplies a CircleSubjectListFragment with a
 * CircleSubjectListPresenter. Through the Builder, the caller supplies a CircleSubjectListlModule
 * and an ApplicationComponent, and build() requires both before it constructs the component.
 * initialize() wraps the module's presenter factory in DoubleCheck. inject() passes the resulting
 * presenter to BaseFragment_MembersInjector, not the activity injector used for activities.
 */
package com.peltanix.science.injector.components;

import com.peltanix.science.injector.modules.CircleSubjectListlModule;
import com.peltanix.science.injector.modules.CircleSubjectListlModule_ProvideDetailPresenterFactory;
import com.peltanix.science.module.BaseFragment_MembersInjector;
import com.peltanix.science.ui.circle.communication.CircleSubjectListFragment;
import com.peltanix.science.ui.circle.communication.CircleSubjectListPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCircleSubjectListComponent implements CircleSubjectListComponent {
  /**
   * Memoized per component instance: after the first get() creates the presenter, every later
   * get() returns it.
   */
  private Provider<CircleSubjectListPresenter> provideDetailPresenterProvider;

  private DaggerCircleSubjectListComponent(CircleSubjectListlModule circleSubjectListlModuleParam, ApplicationComponent applicationComponent) {
    initialize(circleSubjectListlModuleParam, applicationComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final CircleSubjectListlModule circleSubjectListlModuleParam, final ApplicationComponent applicationComponent) {
    // The factory is only wrapped here; the presenter is first built when inject() calls get().
    this.provideDetailPresenterProvider = DoubleCheck.provider(CircleSubjectListlModule_ProvideDetailPresenterFactory.create(circleSubjectListlModuleParam));
  }

  @Override
  public void inject(CircleSubjectListFragment activity) {
    injectCircleSubjectListFragment(activity);
  }

  /**
   * Injects through BaseFragment_MembersInjector because the target is a fragment. Several
   * fragments injected by one component receive one shared presenter.
   */
  private CircleSubjectListFragment injectCircleSubjectListFragment(CircleSubjectListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, provideDetailPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private CircleSubjectListlModule circleSubjectListlModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder circleSubjectListlModule(CircleSubjectListlModule circleSubjectListlModule) {
      // Null is rejected at once with NullPointerException from Preconditions.checkNotNull.
      this.circleSubjectListlModule = Preconditions.checkNotNull(circleSubjectListlModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException naming the first missing dependency, checking the module before
     * the application component.
     */
    public CircleSubjectListComponent build() {
      if (circleSubjectListlModule == null) {
        throw new IllegalStateException(CircleSubjectListlModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCircleSubjectListComponent(circleSubjectListlModule, applicationComponent);
    }
  }
}
